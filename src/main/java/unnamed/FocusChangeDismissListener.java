/*
 * Focus listener that closes the activity's type popup when the watched view loses focus.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class FocusChangeDismissListener implements View.OnFocusChangeListener {

    final ContactsDetailsActivity activity;

    public FocusChangeDismissListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only losing it dismisses the popup.
        if (!hasFocus) {
            ContactsDetailsActivity.getTypePopup(activity).dismiss();
        }
    }

}
