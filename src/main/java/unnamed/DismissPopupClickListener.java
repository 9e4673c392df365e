/*
 * Click listener that closes the alert dialog held by DialogManager.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class DismissPopupClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;

    public DismissPopupClickListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check covers the case where DialogManager holds no dialog.
        if (DialogManager.getInstance().getAlertDialog() != null) {
            DialogManager.getInstance().getAlertDialog().dismiss();
        }
    }

}
