/*
 * Click listener that dismisses the dialog it was built with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class CloseDialogClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;
    final Dialog dialog;

    public CloseDialogClickListener(ContactsDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closing the dialog is the only action; the activity reference is held but not read.
        dialog.dismiss();
    }

}
