package unnamed;

import android.view.View;

/**
 * Closes the menu from the cancel text, with the same effect as tapping the gap.
 */
class DialogCancelListener2 implements View.OnClickListener {
    final ContactMenuDialog dialog;

    DialogCancelListener2(ContactMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
