/*
 * Opens the details screen for a tapped blacklist row, passing along the contact at that position
 * in the activity's list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.ContactsBlackListActivity;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

import java.io.Serializable;

public class BlacklistItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsBlackListActivity activity;

    public BlacklistItemClickListener(ContactsBlackListActivity contactsBlackListActivity) {
        this.activity = contactsBlackListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows at or past the list size, such as a footer, are ignored; with 3 contacts, position
        // 3 does nothing.
        if (position < ContactsBlackListActivity.getContacts(activity).size()) {
            Intent intent = new Intent();
            // The contact goes in as a Serializable extra under the same contactinfo key the
            // fragment uses for contact details.
            intent.putExtra("contactinfo", (Serializable) ContactsBlackListActivity.getContacts(activity).get(position));
            intent.setClass(activity, ContactsDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
