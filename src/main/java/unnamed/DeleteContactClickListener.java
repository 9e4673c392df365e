/*
 * Click handler for the delete confirmation in ContactsDetailsActivity. It deletes the current
 * contact, reports success, dismisses the shared alert dialog and leaves the screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class DeleteContactClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;

    public DeleteContactClickListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ContactsDetailsActivity.getContactInfo(activity) != null) {
            int result = 0;
            ContactsDetailsActivity.getLogger(activity).d("user delete contact name: " + ContactsDetailsActivity.getContactInfo(activity).getDisPlayName() + " contact id: " + ContactsDetailsActivity.getContactInfo(activity).getContactId());
            // With no contact id, the contact is deleted by phone number and name; with an id, it
            // is only marked deleted. LookupContactIdTask is what fills in that id.
            if (TextUtils.isEmpty(ContactsDetailsActivity.getContactInfo(activity).getContactId())) {
                result = ContactDataManager.getInstance().deleteContactByPhoneAndName(ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber(), ContactsDetailsActivity.getContactInfo(activity).getDisPlayName());
            } else {
                result = ContactDataManager.getInstance().markDeletedByContactId(ContactsDetailsActivity.getContactInfo(activity).getContactId());
            }
            // Only a positive count gives the toast and the result code 100 with the contact's
            // "id" extra. A zero result still closes the dialog and goes back.
            if (result > 0) {
                Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("id", ContactsDetailsActivity.getContactInfo(activity).getId());
                activity.setResult(100, intent);
                ContactsDetailsActivity.showContactInfo(activity, ContactsDetailsActivity.getContactInfo(activity));
            }
        }

        // This runs even when there is no contact info, so the dialog always closes and
        // onBackPressed is always called.
        if (DialogManager.getInstance().getAlertDialog() != null) {
            DialogManager.getInstance().getAlertDialog().dismiss();
        }
        activity.onBackPressed();
    }

}
