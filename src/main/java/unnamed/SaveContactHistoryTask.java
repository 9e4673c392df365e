/*
 * Background task that refreshes the stored history names for the given contact's phone number and
 * display name.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

public class SaveContactHistoryTask implements Runnable {

    final ContactsDetailsActivity activity;
    final ContactNumerInfo contact;

    public SaveContactHistoryTask(ContactsDetailsActivity activity, ContactNumerInfo info) {
        this.activity = activity;
        this.contact = info;
    }

    @Override
    public void run() {
        // Uses the contact passed in, not the activity's current contact info.
        ContactHistoryHelper.getInstance().refreshOtherNames(contact.getPhoneNumber(), contact.getDisPlayName());
    }

}
