package unnamed;

import android.view.View;

/**
 * Closes the menu when the gap view is tapped.
 */
class DialogDismissListener3 implements View.OnClickListener {
    final ContactMenuDialog dialog;

    DialogDismissListener3(ContactMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
