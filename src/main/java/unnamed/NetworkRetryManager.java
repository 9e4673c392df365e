/*
 * Singleton that pulls the account's incoming call records from the remote call service and stores
 * them in the local history database. retry queues a LoadCallHistoryTask on the thread pool, which
 * fills devices and then calls syncCallHistory. syncCallHistory rebuilds mHistoryContactList from
 * stored history and sets sync_data from its newest entry. It then fetches remote calls after that
 * time and builds a ContactHistoryInfo for each one, using isDeletedLocally,
 * getContactNameByNumber and getUserPicture. The instance fields hold this state between runs.
 */
package unnamed;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.android.videochat.dialpadcalllog.bean.HistoryContacts;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NetworkRetryManager {
    private static NetworkRetryManager _this;
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", getClass().getSimpleName());
    /**
     * Holds the first stored entry of each history contact, sorted newest first. It is rebuilt
     * only when stored contacts exist; otherwise it keeps its previous entries.
     */
    private List<ContactHistoryInfo> mHistoryContactList = new ArrayList();
    /**
     * Together with selectionClause, restricts the Contacts Data query to phone-number rows, where
     * data1 holds the number.
     */
    private final String[] selectionArgs = new String[]{"vnd.android.cursor.item/phone_v2"};
    private final String selectionClause = "mimetype = ? ";
    /**
     * Package-private so LoadCallHistoryTask can fill it. syncCallHistory reads it to mark calls
     * from the user's own devices with device type "1".
     */
    List<Device> devices;
    private final String[] projection = new String[]{"_id", "data1", "raw_contact_id", "display_name", "contact_id"};
    /**
     * Lower time bound for the remote history query, as a decimal millisecond timestamp string.
     */
    private String sync_data;
    private String mUserNumber;

    private NetworkRetryManager() {
    }

    public static synchronized NetworkRetryManager getInstance() {
        NetworkRetryManager networkRetryManager;
        synchronized (NetworkRetryManager.class) {
            if (_this == null) {
                _this = new NetworkRetryManager();
            }
            networkRetryManager = _this;
        }
        return networkRetryManager;
    }

    // Looks the name up in the synced contacts first, then in the local address book.
    private String getContactNameByNumber(String number) {
        String contactName = "";
        // Null input, or input shorter than 11 characters, returns "" without any lookup.
        if (number != null && number.length() >= 11) {
            List<ContactNumerInfo> syncedContacts = ContactDataManager.getInstance().queryContactsByPhoneLike(number);
            if (syncedContacts != null && syncedContacts.size() > 0) {
                for (ContactNumerInfo info : syncedContacts) {
                    if (info.getDisPlayName() != null && info.getDisPlayName().length() > 0) {
                        return info.getDisPlayName();
                    }
                }
                // If the synced contacts have any match, the address book is never consulted, even
                // when every match has an empty name.
                return "";
            }
            Cursor cursor = null;
            try {
                cursor = MyApplication.getInstance().getContentResolver().query(ContactsContract.Data.CONTENT_URI, this.projection, this.selectionClause, this.selectionArgs, null);
                // Scans every phone row in the address book, comparing the input with each number
                // after NumberFormatter.format. The first match wins. On an exception the stack
                // trace is printed and "" is returned.
                while (cursor.moveToNext()) {
                    String phone = cursor.getString(cursor.getColumnIndex("data1"));
                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    if (TextUtils.equals(number, NumberFormatter.format(phone))) {
                        contactName = displayName;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contactName;
    }

    /**
     * Returns "" when the service reports no device info. Otherwise it starts from null and walks
     * every entry. The last non-null entry with a bound device id or a non-empty device list sets
     * the result, with a null picture stored as "". If no entry qualifies, the result is null.
     */
    private String getUserPicture(String user) {
        String otherUserUrl = "";
        UserDeviceInfo[] ret = LetvCallManager.getInstance().getUserDeviceByPhone(new String[]{user}, MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId()).userDeviceInfos;
        if (ret == null) {
            return otherUserUrl;
        }
        if (ret.length == 0) {
            return otherUserUrl;
        }
        this.logger.d("user devices length = " + ret.length);
        otherUserUrl = null;
        int i = 0;
        while (i < ret.length) {
            if (ret[i] != null) {
                if ((ret[i].bindInfo != null && !TextUtils.isEmpty(ret[i].bindInfo.devId)) || (ret[i].devies != null && ret[i].devies.size() > 0)) {
                    otherUserUrl = ret[i].picture;
                    if (otherUserUrl == null) {
                        otherUserUrl = "";
                    }
                }
                this.logger.d("picture: " + otherUserUrl);
                i++;
            } else {
                i++;
            }
        }
        return otherUserUrl;
    }

    /**
     * Synchronized, so overlapping retry tasks run one at a time over the shared fields.
     */
    final synchronized void syncCallHistory() {
        try {
            HistoryCallResult result;
            if (MyApplication.isInitialized()) {
                this.mUserNumber = LetvAccountHelper.getInstance().getAccountPhone();
            } else {
                this.mUserNumber = MyApplication.getInstance().getUserAccount();
            }
            this.logger.d("==mUserNumber==" + this.mUserNumber);
            // With no account number nothing is fetched or saved.
            if (!TextUtils.isEmpty(this.mUserNumber)) {
                List<HistoryContacts> contacts = ContactHistoryHelper.getInstance().getHistoryContacts(this.mUserNumber);
                if (contacts != null && contacts.size() > 0) {
                    if (this.mHistoryContactList.size() > 0) {
                        this.mHistoryContactList.clear();
                    }
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i) != null) {
                            // Only element 0 of each stored contact's history list is kept.
                            this.mHistoryContactList.add(contacts.get(i).getContactHistoryInfoList().get(0));
                        }
                    }
                    // Sorting newest first makes index 0 the latest stored record, which becomes
                    // the sync start point below.
                    Collections.sort(this.mHistoryContactList, new CallHistoryComparator(this));
                }
                if (this.mHistoryContactList.size() > 0) {
                    this.sync_data = this.mHistoryContactList.get(0).getData();
                } else {
                    // With no stored history, the window starts seven days back (604800000 ms = 7
                    // × 24 × 3600 × 1000). At a current time of 1000000000000 ms, sync_data is
                    // "999395200000".
                    this.sync_data = String.valueOf(System.currentTimeMillis() - 604800000);
                }
                this.logger.d("==data==" + this.sync_data);
                // Long.valueOf needs sync_data to be numeric. A non-numeric stored value throws
                // here, and the outer catch ends the sync with nothing saved.
                this.logger.d("==data==" + new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Long.valueOf(this.sync_data)));
                // Requests only incoming calls after sync_data for this account, with
                // CallState.IGNORE as the state filter.
                result = LetvCallManager.getInstance().getHistoryCall(this.mUserNumber, this.sync_data, HistoryCallInfo.CallDirection.IN, HistoryCallInfo.CallState.IGNORE);
                if (result != null && result.historyCallStatus == HistoryCallResult.HistoryCallStatus.OK) {
                    List<HistoryCallInfo> historyCallInfoList = result.historyCallInfoList;
                    if (historyCallInfoList != null && historyCallInfoList.size() > 0) {
                        List<ContactHistoryInfo> contactHistoryInfoList = new ArrayList();
                        for (HistoryCallInfo c : historyCallInfoList) {
                            // Calls from a number whose local entry is marked deleted (negative
                            // video type) are skipped.
                            if (isDeletedLocally(c.callerNum)) {
                                this.logger.d("it is deleted in local! " + c.callerNum);
                            } else {
                                ContactHistoryInfo contactHistoryInfo = new ContactHistoryInfo();
                                contactHistoryInfo.setAccount_phone_number(this.mUserNumber);
                                contactHistoryInfo.setOther_phone_number(c.callerNum);
                                contactHistoryInfo.setVideo_type(c.callType == HistoryCallInfo.CallType.VIDEO ? 1 : 0);
                                contactHistoryInfo.setData(c.callStartTime);
                                contactHistoryInfo.setCalltype(String.valueOf(3));
                                contactHistoryInfo.setOther_devid(c.callerDevId);
                                contactHistoryInfo.setOther_address(PhoneLocator.lookupLocation(c.callerNum));
                                // A caller number equal to the account's own means a call from
                                // another device on the same account. A call from this app's own
                                // device id is dropped entirely.
                                if (this.mUserNumber.equals(c.callerNum)) {
                                    if (TextUtils.equals(c.callerDevId, MyApplication.getInstance().getAppDeviceId())) {
                                        continue;
                                    } else {
                                        contactHistoryInfo.setOther_name(c.callerModelName);
                                        // Device type defaults to "0" and becomes "1" only when a
                                        // loaded device with the same id has deviceType 1.
                                        contactHistoryInfo.setOther_device_type(String.valueOf(0));
                                        if (this.devices != null && this.devices.size() > 0) {
                                            for (Device device : this.devices) {
                                                if (device.deviceId.equals(c.callerDevId)) {
                                                    if (device.deviceType == 1) {
                                                        contactHistoryInfo.setOther_device_type(String.valueOf(1));
                                                    } else {
                                                        contactHistoryInfo.setOther_device_type(String.valueOf(0));
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    contactHistoryInfo.setOther_name(getContactNameByNumber(c.callerNum));
                                }
                                // Every kept record costs one remote device query for its picture.
                                contactHistoryInfo.setOther_user_url(getUserPicture(c.callerNum));
                                contactHistoryInfoList.add(contactHistoryInfo);
                            }
                        }
                        this.logger.d("==contactHistoryInfoList.size()==" + contactHistoryInfoList.size());
                        // Nothing is written when every call was skipped.
                        if (contactHistoryInfoList.size() > 0) {
                            ContactHistoryHelper.getInstance().saveHistoryList(contactHistoryInfoList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only at the first entry in mHistoryContactList with the same number and returns true
     * just when its video type is negative. It returns false when the list is empty, so it depends
     * on syncCallHistory having rebuilt the list first.
     */
    private boolean isDeletedLocally(String callerNum) {
        boolean z = false;
        if (this.mHistoryContactList != null && this.mHistoryContactList.size() != 0) {
            for (ContactHistoryInfo contactHistoryInfo : this.mHistoryContactList) {
                if (contactHistoryInfo.getOther_phone_number() != null && contactHistoryInfo.getOther_phone_number().equals(callerNum)) {
                    if (contactHistoryInfo.getVideo_type() < 0) {
                        z = true;
                    }
                    return z;
                }
            }
        }
        return false;
    }

    /**
     * Returns at once; loading devices and syncing happen on a pool thread.
     */
    public void retry() {
        ThreadPoolManager.getInstance().execute(new LoadCallHistoryTask(this));
    }
}
