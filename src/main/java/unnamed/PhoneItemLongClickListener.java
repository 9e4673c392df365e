/*
 * Long-click listener that opens the copy dialog for the pressed number.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class PhoneItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactsDetailsActivity activity;

    public PhoneItemLongClickListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long ind) {
        String number = (String) ContactsDetailsActivity.getPhoneNumbers(activity).get(position);
        ContactsDetailsActivity.showCopyDialogFor(activity, number,true);
        // Returning true marks the long press as handled, so no normal click follows it.
        return true;
    }

}
