/*
 * Touch listener that dismisses its dialog on the first touch event it receives.
 */
package unnamed;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class CloseDialogTouchListener implements View.OnTouchListener {

    final ContactsDetailsActivity activity;
    final Dialog dialog;

    public CloseDialogTouchListener(ContactsDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.dismiss();
        // Any touch action dismisses the dialog, including the initial down event, and returning
        // true consumes the event.
        return true;
    }

}
