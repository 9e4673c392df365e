/*
 * Closes the contact menu dialog when its cancel text is tapped, without calling any
 * ContactMenuListener method.
 */
package unnamed;

import android.view.View;

class ContactMenuCancelClickListener implements View.OnClickListener {
    final ContactMenuDialog dialog;

    ContactMenuCancelClickListener(ContactMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
