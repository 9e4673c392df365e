/*
 * Refreshes device capabilities and photos for contacts that have no contact id. Numbers
 * containing '#' go to ContactDataManager.updateDeviceFeatures in a single call. Plain phone
 * numbers are looked up through getUserDeviceByPhone, one request per partition of 50. For each
 * usable result, the collected feature strings are stored on the matching contact, and the photo
 * URL is written both to the contact and to chat history. If any contact was collected, chat
 * history is notified at the end.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;

import de.ralrenor.sardine.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFetchTask implements Runnable {
    final SyncManager manager;
    final List contacts;

    public DeviceInfoFetchTask(SyncManager manager, List contacts){
        this.manager = manager;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        List<ContactNumerInfo> phones = new ArrayList<>();
        List<ContactNumerInfo> hashConcats = new ArrayList<>();
        for (ContactNumerInfo numerInfo : (List<ContactNumerInfo>) contacts) {
            // Contacts that already have a contact id are skipped entirely.
            if (TextUtils.isEmpty(numerInfo.getContactId())) {
                if (numerInfo.getPhoneNumber().contains("#")) {
                    hashConcats.add(numerInfo);
                } else {
                    phones.add(numerInfo);
                }
            }
        }

        //deal with device# properties contacts
        ContactDataManager.getInstance().updateDeviceFeatures(hashConcats);

        // Plain numbers are sent to the server in partitions built with a size of 50, one request
        // per partition.
        List<ContactNumerInfo>[] phonesList = new ArrayUtils<ContactNumerInfo>().partition(phones, 50);
        for (List<ContactNumerInfo> SubNumberInfoList : phonesList) {
            String[] subPhones = new String[SubNumberInfoList.size()];
            for (int i = 0; i < SubNumberInfoList.size(); i++) {
                subPhones[i] = SubNumberInfoList.get(i).getPhoneNumber();
            }
            UserDeviceResult userDeviceResult = LetvCallManager.getInstance()
                    .getUserDeviceByPhone(subPhones, MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId());

            // A null result, a non-OK status or an empty info array skips the whole partition,
            // with no retry.
            if (userDeviceResult != null && userDeviceResult.userDeviceStatus == UserDeviceResult.UserDeviceStatus.OK &&
                    userDeviceResult.userDeviceInfos != null && userDeviceResult.userDeviceInfos.length > 0) {
                // Results are matched to contacts by index: info i is applied to the i-th number
                // sent in this partition.
                for (int i = 0; i < userDeviceResult.userDeviceInfos.length; i++) {
                    UserDeviceInfo userDeviceInfo = userDeviceResult.userDeviceInfos[i];
                    // An entry with neither a bound device id nor any device in its list has
                    // nothing to store and is skipped.
                    if(userDeviceInfo==null || ((userDeviceInfo.bindInfo==null || TextUtils.isEmpty(userDeviceInfo.bindInfo.devId)) && (userDeviceInfo.devies == null || userDeviceInfo.devies.size() <= 0))){
                        continue;
                    }
                    StringBuilder deviceFeatures = new StringBuilder("");
                    if (userDeviceInfo.devies != null && userDeviceInfo.devies.size() > 0) {
                        for (UserDeviceInfo.DeviceInfo devices : userDeviceInfo.devies) {
                            // A feature string is appended only if the builder does not already
                            // contain it, so repeats collapse. For example, devices reporting
                            // "ab", "ab" and "c" give "abc".
                            if(!TextUtils.isEmpty(devices.supportFeature)&&!deviceFeatures.toString().contains(devices.supportFeature)) {
                                deviceFeatures.append(devices.supportFeature);
                            }
                        }
                    }

                    // the collected device features are kept in data_2
                    SubNumberInfoList.get(i).setData_2(deviceFeatures.toString());
                    // The same picture URL updates both the contact's photo and the chat history
                    // entry keyed by the phone number the server returned.
                    String picURL = userDeviceInfo.picture;
                    ContactDataManager.getInstance().updateUserPhoto(SubNumberInfoList.get(i), picURL);
                    ContactHistoryHelper.getInstance().updateOtherUserUrl(userDeviceInfo.phone, picURL);
                }
            }
        }
        // The notification fires whenever any contact was collected, even if every server query
        // returned nothing usable.
        if (hashConcats.size() > 0 || phones.size() > 0) {
            ChatHistoryNotifier.getInstance().notifyHistoryChanged();
        }
    }
}
