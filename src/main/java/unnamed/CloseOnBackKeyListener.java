/*
 * Key listener for a ContactsDetailsActivity dialog that closes the dialog when back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class CloseOnBackKeyListener implements DialogInterface.OnKeyListener {

    final ContactsDetailsActivity activity;

    public CloseOnBackKeyListener(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's down event dismisses the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Returning true for every key consumes all key events, including the back key's up event,
        // so the dialog's default key handling never runs.
        return true;
    }

}
