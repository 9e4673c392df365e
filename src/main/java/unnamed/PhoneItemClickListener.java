/*
 * Item click handler for the contact's number list. It ignores rapid repeat clicks, then opens the
 * copy dialog or places a call, depending on the flag at the same index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class PhoneItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsDetailsActivity activity;

    public PhoneItemClickListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long time = System.currentTimeMillis();
        // ignore clicks that come within 400 ms of the previous one
        if ((time - ContactsDetailsActivity.getLastClickTime(activity)) >= 400) {
            // Only accepted clicks update the time. For example, with the last accepted click at
            // 1000 ms, clicks at 1300 and 1390 are both ignored, and one at 1400 goes through.
            ContactsDetailsActivity.setLastClickTime(activity, time);

            // Flag "0" opens the copy dialog with false, and flag "1" calls the number with 0. A
            // null flag or any other value does nothing.
            if (ContactsDetailsActivity.getVoipFlags(activity).get(position) != null && ((String) ContactsDetailsActivity.getVoipFlags(activity).get(position)).equals("0")) {
                ContactsDetailsActivity.showCopyDialogFor(activity, (String) ContactsDetailsActivity.getPhoneNumbers(activity).get(position), false);
            } else if ("1".equals((String) ContactsDetailsActivity.getVoipFlags(activity).get(position))) {
                ContactsDetailsActivity.placeCallFor(activity, (String) ContactsDetailsActivity.getPhoneNumbers(activity).get(position), 0);
            }
        }
    }

}
