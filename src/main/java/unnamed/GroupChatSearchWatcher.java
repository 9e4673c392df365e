/*
 * Text watcher on the group-chat search box that chooses how to search after each edit; the two
 * earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;

public class GroupChatSearchWatcher implements TextWatcher {
    final GroupChatActivity activity;

    public GroupChatSearchWatcher(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text made only of digits searches phone numbers, for example '138'; any other non-empty
        // text, such as 'li' or '13a', searches display names.
        if (ContactUtils.isDigits(editable.toString())) {
            activity.queryContacts(editable.toString(), true);
            GroupChatActivity.getLogger(activity).d("by phone  :" + editable);
        } else if (editable != null && !"".equals(editable) && editable.length() > 0) {
            activity.queryContacts(editable.toString(), false);
            GroupChatActivity.getLogger(activity).d("by name :" + editable);
        } else if ("".equals(editable) || editable == null || editable.length() == 0) {
            // Clearing the box reloads all contacts rather than searching for an empty keyword.
            GroupChatActivity.startLoadingContacts(activity);
            GroupChatActivity.getLogger(activity).d("shou all contact :" + GroupChatActivity.getContactList(activity).size());
        }
    }
}
