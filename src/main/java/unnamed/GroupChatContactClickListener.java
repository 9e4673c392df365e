/*
 * Click listener for the list of already selected group-chat contacts: tapping an entry removes
 * that contact from the selection by display name and phone number, then refreshes the activity's
 * selection view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

public class GroupChatContactClickListener implements AdapterView.OnItemClickListener {
    final GroupChatActivity activity;

    public GroupChatContactClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is looked up in the selected-contacts list, not in the full contact list.
        ContactNumerInfo item = GroupChatActivity.getSelectedContacts(activity).get(position);
        String displayName = item.getDisPlayName();
        String phoneNumber = item.getPhoneNumber();
        activity.removeSelected(displayName, phoneNumber);
        GroupChatActivity.refreshSelection(activity);
    }
}
