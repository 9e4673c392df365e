/*
 * Each instance is bound to one dialog at construction, so setting it on a view makes clicks there
 * close exactly that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

/**
 * Closes the given dialog on any click of the view.
 */
public class CopyDialogCancelClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;
    final Dialog dialog;

    public CopyDialogCancelClickListener(ContactsDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
