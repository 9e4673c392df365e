/*
 * Background task that looks up the contact id for the current name and phone number and stores it
 * on the contact info.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class LookupContactIdTask implements Runnable {

    final ContactsDetailsActivity activity;

    public LookupContactIdTask(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (ContactsDetailsActivity.getContactInfo(activity).getDisPlayName() != null && ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber() != null) {
                String result = ContactDataManager.getInstance().
                        getContactIdByName(ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber(), ContactsDetailsActivity.getContactInfo(activity).getDisPlayName());
                // An empty result keeps any existing id, so a failed lookup never erases one.
                if (!TextUtils.isEmpty(result)) {
                    ContactsDetailsActivity.getContactInfo(activity).setContactId(result);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed lookup ends the task without
            // stopping its thread.
            e.printStackTrace();
        }
    }

}
