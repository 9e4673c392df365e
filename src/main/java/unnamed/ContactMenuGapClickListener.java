/*
 * Dismisses the contact menu dialog when its v_actionbar_gap view is tapped, so tapping the space
 * above the options closes it.
 */
package unnamed;

import android.view.View;

class ContactMenuGapClickListener implements View.OnClickListener {
    final ContactMenuDialog dialog;

    ContactMenuGapClickListener(ContactMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
