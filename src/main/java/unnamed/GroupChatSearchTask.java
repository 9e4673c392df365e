/*
 * Background search for the group-chat screen that filters the cached contact list by a keyword.
 * Each cached contact whose phone number (when byPhone is set) or display name contains the
 * keyword is appended to the given contacts list. That list then becomes the activity's contact
 * list and is sorted, with 102 posted when it has entries and 103 when it is empty.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class GroupChatSearchTask implements Runnable {
    final GroupChatActivity activity;
    /**
     * Matches are appended to this list, so it must accept add, and any entries it already holds
     * stay in the result.
     */
    final List contacts;
    final boolean byPhone;
    final String keyword;

    public GroupChatSearchTask(GroupChatActivity activity, List contacts, boolean byPhone, String keyword) {
        this.activity = activity;
        this.contacts = contacts;
        this.byPhone = byPhone;
        this.keyword = keyword;
    }

    @Override
    public void run() {

        GroupChatActivity.getLogger(activity).d(GroupChatActivity.getCachedContactList(activity).size() + "getContact:" + contacts.size());

        // The cache filled by GroupChatLoadTask is the source, so each search runs over the full
        // loaded set rather than over the previous results.
        for (int i = 0; i < GroupChatActivity.getCachedContactList(activity).size(); i++) {
            ContactNumerInfo contactNumerInfo = GroupChatActivity.getCachedContactList(activity).get(i);
            if (byPhone) {
                if (null != keyword) {
                    // Matching is a case-sensitive substring test: keyword '138' matches
                    // '13800001111' and '0138'. A null keyword matches nothing, which leads to
                    // 103.
                    if (contactNumerInfo.getPhoneNumber().contains(keyword)) {
                        contacts.add(contactNumerInfo);
                        GroupChatActivity.getLogger(activity).d("phone:" + keyword);
                    }
                }
            } else {
                if (null != keyword) {
                    if (contactNumerInfo.getDisPlayName().contains(keyword)) {
                        contacts.add(contactNumerInfo);
                        GroupChatActivity.getLogger(activity).d("name:" + keyword);
                    }
                }
            }
        }
        GroupChatActivity.setContactList(activity, contacts);
        if (GroupChatActivity.getContactList(activity).size() > 0) {
            GroupChatActivity.getLogger(activity).d("search list size :" + GroupChatActivity.getContactList(activity).size());
            GroupChatActivity.sortContactList(activity);
            GroupChatActivity.getHandler(activity).sendEmptyMessage(102);

        } else {
            GroupChatActivity.getLogger(activity).d("search is null");
            GroupChatActivity.getHandler(activity).sendEmptyMessage(103);
        }
    }
}
