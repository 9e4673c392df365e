/*
 * Click listener for the full group-chat contact list that toggles a contact's selection through
 * its row checkbox. A checked row is unchecked. Checking is refused with a toast when the row is
 * the user's own account or when three contacts are already selected. After each tap the selection
 * size and each selected name and number are logged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;
import com.quadatec.android.videochat.util.ToastTypeEnum;
import com.quadatec.android.videochat.R;

public class GroupChatItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChatActivity activity;

    public GroupChatItemClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.group_check_cb);

        if (GroupChatActivity.getSelectedContacts(activity) != null) {
            // The checkbox state, not the selection list, decides which way the toggle goes.
            if (checkBox.isChecked()) {
                activity.toggleContact(position, checkBox, false);
            } else {
                // The account is compared with the row's phone number from the full contact list,
                // so the user cannot add themselves.
                if (MyApplication.getInstance().getUserAccount().equals(GroupChatActivity.getContactList(activity).get(position).getPhoneNumber())) {
                    ToastHelper.getInstance().show(activity, activity.getString(R.string.group_add_myself), ToastTypeEnum.CHOICE_PIC.value());
                    return;
                } else {
                    // The limit is three: with 2 selected a tap selects a third, and with 3
                    // selected the next tap only shows the full toast.
                    if (GroupChatActivity.getSelectedContacts(activity).size() < 3) {
                        activity.toggleContact(position, checkBox, true);
                    } else {
                        GroupChatActivity.getLogger(activity).d("full!!!!!!!");
                        ToastHelper.getInstance().show(activity, activity.getString(R.string.group_chat_full), ToastTypeEnum.CHOICE_PIC.value());
                    }
                }
            }
            GroupChatActivity.getLogger(activity).d("Group chat size ：" + GroupChatActivity.getSelectedContacts(activity).size());

            for (int i = 0; i < GroupChatActivity.getSelectedContacts(activity).size(); i++) {
                GroupChatActivity.getLogger(activity).d("vop ：" + GroupChatActivity.getSelectedContacts(activity).get(i).getDisPlayName() + GroupChatActivity.getSelectedContacts(activity).get(i).getPhoneNumber());
            }
        } else {
            GroupChatActivity.getLogger(activity).d("********");
        }
    }
}
