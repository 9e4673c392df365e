/*
 * Fills in a call history entry with details about the other party and saves it. run looks up a
 * location for the number and then resolves a display name. That name comes from the user's device
 * list when the number is the user's own, and otherwise from the contacts store. The device lookup
 * also sets pictureUrl and deviceType as side effects, which run reads afterwards, so
 * resolveOtherName must come before those reads. Nothing is looked up or saved when the entry has
 * no phone number.
 */
package unnamed;

import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;

import java.util.List;

public class ContactInfoLoader implements Runnable {
    private final String tag = ContactInfoLoader.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    /**
     * Stays 0 unless findDeviceName(true) matches a device in a devies list; run stores it only
     * when it is positive.
     */
    private int deviceType = 0;
    /**
     * Set only by findDeviceName; null or empty makes run repeat the device lookup just for the
     * picture.
     */
    private String pictureUrl;
    private ContactHistoryInfo contact;
    private String phoneNumber;

    public ContactInfoLoader(ContactHistoryInfo contact) {
        this.contact = contact;
        phoneNumber = this.contact.getOther_phone_number();
    }

    /**
     * Returns the first non-empty display name among contacts matching the number, or an empty
     * string. A null number or one shorter than 11 characters skips the query, so a 7-digit number
     * gives an empty string.
     */
    private String findContactName(String number) {
        String name;

        if (number != null && number.length() >= 11) {
            List<ContactNumerInfo> infos = ContactDataManager.getInstance().queryContactsByPhoneLike(number);

            name = "";
            if (infos != null && infos.size() > 0) {
                for (ContactNumerInfo info : infos) {
                    if ((info.getDisPlayName() != null) && (info.getDisPlayName().length() > 0)) {
                        name = info.getDisPlayName();
                        break;
                    }
                }
            }
        }
        else {
            name = "";
        }

        return name;
    }

    /**
     * Looks for the device list entry tied to the history's other device id. A matching bindInfo
     * devId gives the picture and, when needName is set, the bound devName or, if that is empty,
     * its devMode. Otherwise an entry with a non-empty devies list gives its picture, and with
     * needName the inner device whose devId matches gives deviceType and a name, using devMode
     * when devName is null or empty. Returns an empty string for a null or empty result and null
     * when no entry supplies a name.
     */
    private String findDeviceName(boolean needName) {
        UserDeviceInfo[] deviceInfos =
                LetvCallManager.getInstance().getUserDeviceByPhone(new String[] {phoneNumber},
                        MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId()).userDeviceInfos;
        String name = null;

        if (deviceInfos == null) {
            name = "";
        } else if (deviceInfos.length == 0) {
            name = "";
        } else {
            logger.d("user devices length = " + deviceInfos.length);

            // The outer loop has no break, so a later qualifying entry overwrites the pictureUrl
            // and name set by an earlier one.
            for (int i = 0; i < deviceInfos.length; i++) {
                if (deviceInfos[i] != null) {
                    if (deviceInfos[i].bindInfo != null && !TextUtils.isEmpty(deviceInfos[i].bindInfo.devId)
                            && deviceInfos[i].bindInfo.devId.equals(contact.getOther_devid())) {
                        pictureUrl = deviceInfos[i].picture;

                        // Normalised to an empty string so run's emptiness check and the stored
                        // URL see a string rather than null.
                        if (pictureUrl == null) {
                            pictureUrl = "";
                        }

                        logger.d("picture: " + pictureUrl);

                        if (needName) {
                            if (!TextUtils.isEmpty(deviceInfos[i].bindInfo.devName)) {
                                name = deviceInfos[i].bindInfo.devName;
                            } else {
                                name = deviceInfos[i].bindInfo.devMode;
                            }
                        }
                    } else if (deviceInfos[i].devies != null && deviceInfos[i].devies.size() > 0) {
                        pictureUrl = deviceInfos[i].picture;

                        if (pictureUrl == null) {
                            pictureUrl = "";
                        }

                        logger.d("picture: " + pictureUrl);

                        if (needName) {
                            List<UserDeviceInfo.DeviceInfo> info = deviceInfos[i].devies;
                            String deviceId = contact.getOther_devid();

                            for (int j = 0; j < info.size(); j++) {
                                if (info.get(j).devId.equals(deviceId)) {
                                    deviceType = info.get(j).devType.value();

                                    logger.d("dev type: " + deviceType);

                                    if (info.get(j).devName != null) {
                                        if (info.get(j).devName.equals("")) {
                                            name = info.get(j).devMode;
                                        } else {
                                            name = info.get(j).devName;
                                        }
                                    } else {
                                        name = info.get(j).devMode;
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return name;
    }

    /**
     * Device names are tried only when the other number equals the signed-in user's own phone.
     * selfPhone comes from the account helper once the application is initialised, and from
     * AccountUtil otherwise.
     */
    private void resolveOtherName() {
        String selfPhone = MyApplication.isInitialized() ? LetvAccountHelper.getInstance().getAccountPhone()
                : AccountUtil.getPhone(MyApplication.getInstance().getAppContext());

        if (selfPhone.equals(phoneNumber)) {
            contact.setOther_name(findDeviceName(true));
        }

        // Falls back to the contacts search when the device lookup was skipped or gave null or an
        // empty string.
        if ((contact.getOther_name() == null) || "".equals(contact.getOther_name())) {
            contact.setOther_name(findContactName(phoneNumber));
        }
    }

	@Override
	public void run() {
        String address = null;

        if (phoneNumber != null) {
            // From Marshmallow on, the location lookup needs READ_CALL_LOG; without it address
            // stays null and that null is still stored.
            if (PermissionUtils.isMarshmallowOrLater()) {
                if (PermissionUtils.hasPermission(MyApplication.getInstance(), android.Manifest.permission.READ_CALL_LOG)) {
                    address = PhoneLocator.lookupLocation(phoneNumber);
                } else {
                    logger.d("no have permission.READ_CALL_LOG");
                }
            } else {
                address = PhoneLocator.lookupLocation(phoneNumber);
            }

            logger.d("==address==" + address);

            contact.setOther_address(address);

            resolveOtherName();

            // Runs the device lookup once more only to find a picture; the returned name is
            // discarded, and deviceType is untouched because needName is false.
            if ((pictureUrl == null) || "".equals(pictureUrl)) {
                findDeviceName(false);
            }

            contact.setOther_user_url(pictureUrl);

            if (deviceType > 0) {
                contact.setOther_device_type(String.valueOf(deviceType));
            }

            ContactHistoryHelper.getInstance().saveHistory(contact);
        }
	}
}
