/*
 * Background task that queries the call service for the devices behind the contact's phone
 * numbers. It builds one avatar URL and a feature string with one "#"-separated entry per number.
 * It also saves each bound user's picture to the history store, then hands both values to
 * ApplyDeviceInfoTask on the UI thread. Nothing is posted unless the status is OK and at least one
 * device info came back.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo.DeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult.UserDeviceStatus;

public class QueryUserDeviceTask implements Runnable {

    final ContactsDetailsActivity activity;

    public QueryUserDeviceTask(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String phoneNumberList[] = null;
        // Several numbers are stored as one "#"-joined string, and the query needs them as
        // separate array entries.
        if (ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber().contains("#")) {
            phoneNumberList = ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber().split("#");
        } else {
            phoneNumberList = new String[]{ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber()};
        }
        // This is a blocking network query, which is why the task runs off the UI thread.
        final UserDeviceResult userDeviceResult = LetvCallManager.getInstance().
                getUserDeviceByPhone(phoneNumberList, MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId());
        // A null result or a status other than OK ends the task without changing the contact.
        if (userDeviceResult != null && userDeviceResult.userDeviceStatus == UserDeviceStatus.OK) {
            String pictureUrl = "";
            StringBuilder featuresBuilder = new StringBuilder("");

            if (userDeviceResult.userDeviceInfos != null && userDeviceResult.userDeviceInfos.length > 0) {
                for (int i = 0; i < userDeviceResult.userDeviceInfos.length; i++) {
                    UserDeviceInfo deviceInfo = userDeviceResult.userDeviceInfos[i];
                    // A null entry stops the loop, so later entries are never read.
                    if (deviceInfo == null) {
                        break;
                    }
                    if ((deviceInfo.bindInfo != null && !TextUtils.isEmpty(deviceInfo.bindInfo.devId))
                            || (deviceInfo.devies != null && deviceInfo.devies.size() > 0)) {
                        // The first bound entry sets the URL, even if its picture is empty. If
                        // that picture is null, the URL stays null and ApplyDeviceInfoTask leaves
                        // the avatar unchanged.
                        if ("".equals(pictureUrl)) {
                            pictureUrl = deviceInfo.picture;
                        }
                        ContactHistoryHelper.getInstance().updateOtherUserUrl(deviceInfo.phone, deviceInfo.picture);
                    }

                    // collect each device's distinct features; "null" marks a number without any
                    StringBuilder supportFeatureBuilder = new StringBuilder("");
                    if (deviceInfo.devies != null && deviceInfo.devies.size() > 0) {
                        for (DeviceInfo device : deviceInfo.devies) {
                            if (!TextUtils.isEmpty(device.supportFeature) && !supportFeatureBuilder.toString().contains(device.supportFeature)) {
                                supportFeatureBuilder.append(device.supportFeature);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(supportFeatureBuilder.toString())) {
                        featuresBuilder.append(supportFeatureBuilder.toString());
                    } else {
                        featuresBuilder.append("null");
                    }
                    // "#" separates entries but does not follow the last one. For example,
                    // features "A", "A", "B" on the first number and none on the second give
                    // "AB#null".
                    if (i < userDeviceResult.userDeviceInfos.length - 1) {
                        featuresBuilder.append("#");
                    }
                }
                final String supportFeatures = featuresBuilder.toString();
                // Passing this task lets ApplyDeviceInfoTask reach the same activity.
                activity.runOnUiThread(new ApplyDeviceInfoTask(this, pictureUrl, supportFeatures));
            }
        }
    }

}
