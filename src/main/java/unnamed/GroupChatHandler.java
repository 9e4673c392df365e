/*
 * Handler for the group-chat screen that turns the result codes from the load and search tasks
 * into view updates. Code 101 follows a successful load and binds the adapter to the contact list
 * and current selection. Code 102 follows a search with matches and refreshes the list. Code 103
 * follows a load or search that found nothing and shows the clear button and list layout while
 * hiding the contact list view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;

public class GroupChatHandler extends Handler {
    final GroupChatActivity activity;

    public GroupChatHandler(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // GroupChatLoadTask sends 101 or 103 and GroupChatSearchTask sends 102 or 103; any other
        // code falls through with no effect.
        switch (msg.what) {
            case 103:// 没有数据
                GroupChatActivity.updateContactList(activity, GroupChatActivity.getContactList(activity));
                GroupChatActivity.getClearButton(activity).setVisibility(View.VISIBLE);
                GroupChatActivity.getListLayout(activity).setVisibility(View.VISIBLE);
                GroupChatActivity.getContactListView(activity).setVisibility(View.GONE);
                break;

            case 102: // 查询到数据
                GroupChatActivity.revealContacts(activity);
                GroupChatActivity.getClearButton(activity).setVisibility(View.GONE);
                GroupChatActivity.updateContactList(activity, GroupChatActivity.getContactList(activity));
                break;

            case 101:// 初始化列表数据
                GroupChatActivity.revealContacts(activity);
                GroupChatActivity.getClearButton(activity).setVisibility(View.GONE);
                // Only 101 gives the adapter both the contact list and the selected contacts and
                // attaches it to the list view; 102 and 103 go through updateContactList instead.
                GroupChatActivity.getContactAdapter(activity).setContacts(GroupChatActivity.getContactList(activity), GroupChatActivity.getSelectedContacts(activity));
                GroupChatActivity.getContactListView(activity).setAdapter(GroupChatActivity.getContactAdapter(activity));
                break;
        }
    }
}
