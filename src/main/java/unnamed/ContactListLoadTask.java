/*
 * Background task that reloads the contact list of ContactsBlackListActivity. It queries contacts
 * of type -1 and gives each one a sort key and, if it has no usable avatar URL, a background
 * colour. It then sorts the list with the activity's comparator and posts message 0 to the
 * activity's handler. The activity's list is rebuilt in place, so the handler must not read it
 * until that message arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.contacts.ContactsBlackListActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.BlackInfo;

import java.util.Collections;
import java.util.List;

public class ContactListLoadTask implements Runnable {

    final ContactsBlackListActivity activity;

    public ContactListLoadTask(ContactsBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The block-list query result is only logged; the contact list below comes from
        // ContactDataManager.
        List<BlackInfo> blackInfos = LetvCallManager.getInstance().queryBlackInfo().blackInfoList;
        if (blackInfos != null) {
            ContactsBlackListActivity.getLogger(activity).d("==blackInfos size==" + blackInfos.size());
            for (BlackInfo blackInfo : blackInfos) {
                ContactsBlackListActivity.getLogger(activity).d("==blackUid==" + blackInfo.blackUid);
            }
        }
        List<ContactNumerInfo> tempConstactList = ContactDataManager.getInstance().queryContactsByType(-1);
        // The list is cleared before the null or empty check, so an empty query result leaves the
        // screen with no contacts.
        ContactsBlackListActivity.getContacts(activity).clear();
        if (tempConstactList != null && tempConstactList.size() > 0) {
            ContactsBlackListActivity.getContacts(activity).addAll(tempConstactList);
            for (ContactNumerInfo contactNumerInfo : (List<ContactNumerInfo>) ContactsBlackListActivity.getContacts(activity)) {
                if (!TextUtils.isEmpty(contactNumerInfo.getDisPlayName())) {
                    String str = PinyinConverter.getInstance().toPinyin(contactNumerInfo.getDisPlayName());
                    if (str != null && !"".equals(str)) {
                        str = str.toUpperCase();
                        // The whole upper-cased string is stored as the sort key. For example, a
                        // converted name "wang" is stored as "WANG", and one that starts with "1"
                        // gets "#". An empty name or an empty conversion leaves the key unset.
                        if (str.substring(0, 1).matches("[A-Z]")) {
                            contactNumerInfo.setSortLetters(str);
                        } else {
                            // 非拉丁字符或非英文均为 #
                            contactNumerInfo.setSortLetters("#");
                        }
                    }
                }
                // set avatar color displayed when no Avatar
                String accountUrl = contactNumerInfo.getAccount_user_url();
                // Contacts whose URL is empty or equals the fixed comma-joined URL string take the
                // next colour from the activity.
                if (TextUtils.isEmpty(accountUrl)
                        || ("http://i1.cdn.example/img/201207/30/tx298.png,http://i0.cdn.example/img/201207/30/tx200.png,http://i0.cdn.example/img/201207/30/tx70.png,http://i3.cdn.example/img/201207/30/tx50.png").equals(accountUrl)) {
                    contactNumerInfo.setBackgoundColor(ContactsBlackListActivity.takeNextColor(activity));
                }
            }
            // 根据a-z进行排序源数据
            Collections.sort(ContactsBlackListActivity.getContacts(activity), ContactsBlackListActivity.getDataHelper(activity));
            ContactsBlackListActivity.refreshColors(activity);
        }
        ContactsBlackListActivity.getLogger(activity).d("mConstactList:" + ContactsBlackListActivity.getContacts(activity).size());

        // Removing pending message 0 before sending it means repeated loads queue only one
        // refresh.
        ContactsBlackListActivity.getHandler(activity).removeMessages(0);
        ContactsBlackListActivity.getHandler(activity).sendEmptyMessage(0);
    }

}
