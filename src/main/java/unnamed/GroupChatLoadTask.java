/*
 * Background load for the group-chat screen. It stores the VOIP contacts query result as the
 * activity's contact list. When that list is non-empty it sorts it, keeps it as the cached list
 * that searches filter, and posts 101; a null or empty result posts 103.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;

public class GroupChatLoadTask implements Runnable {
    final GroupChatActivity activity;

    public GroupChatLoadTask(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GroupChatActivity.setContactList(activity, ContactDataManager.getInstance().queryVoipContacts(true));
        if ((GroupChatActivity.getContactList(activity) != null && GroupChatActivity.getContactList(activity).size() > 0)) {
            GroupChatActivity.sortContactList(activity);
            // The cache is set after sorting, so later searches start from sorted contacts.
            GroupChatActivity.setCachedContactList(activity, GroupChatActivity.getContactList(activity));
            GroupChatActivity.getHandler(activity).sendEmptyMessage(101);
            GroupChatActivity.getLogger(activity).d("mConstactList:" + GroupChatActivity.getContactList(activity).size());
        } else {
            GroupChatActivity.getLogger(activity).d("not have contact list ");
            GroupChatActivity.getHandler(activity).sendEmptyMessage(103);
        }
    }
}
