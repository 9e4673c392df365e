/*
 * Background task that logs the activity's current contact info and saves it through
 * ContactDataManager.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class SaveContactInfoTask implements Runnable {

    final ContactsDetailsActivity activity;

    public SaveContactInfoTask(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactsDetailsActivity.getLogger(activity).d("--mInfo--" + ContactsDetailsActivity.getContactInfo(activity).toString());
        // The contact info is read when the task runs, so any changes made before that are
        // included.
        ContactDataManager.getInstance().saveContact(ContactsDetailsActivity.getContactInfo(activity), 1);
    }

}
