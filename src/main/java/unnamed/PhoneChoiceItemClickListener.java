/*
 * Item listener for a list of phone numbers in a dialog. It calls the chosen number and closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

import java.util.List;

public class PhoneChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsDetailsActivity activity;
    final List items;
    /**
     * Fixed when the listener is built, and passed to placeCallFor for whichever item is clicked.
     */
    final int position;
    final Dialog dialog;

    public PhoneChoiceItemClickListener(ContactsDetailsActivity activity, List items, int position, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
        // The item at the clicked index must be a String, or the cast fails.
        ContactsDetailsActivity.placeCallFor(activity, (String) items.get(index), position);
        dialog.dismiss();
    }
}
