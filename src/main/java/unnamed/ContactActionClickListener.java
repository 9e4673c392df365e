/*
 * Click listener for a dialog entry that sends the stored target string to SmsShareHelper.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class ContactActionClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;
    /**
     * Passed unchanged to shareBySms as the value to share.
     */
    final String target;
    final Dialog dialog;

    public ContactActionClickListener(ContactsDetailsActivity activity, String target, Dialog dialog) {
        this.activity = activity;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shares the target by SMS through SmsShareHelper, and then closes the dialog.
        SmsShareHelper.getInstance().shareBySms(activity, target);
        dialog.dismiss();
    }

}
