/*
 * Dismisses the dialog on a back-key press only when cancelable is true, and returns true for
 * every key, so all key events stop here.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnBackKeyListener implements DialogInterface.OnKeyListener { final DialogManager manager; final boolean cancelable; DismissOnBackKeyListener(DialogManager manager, boolean cancelable) { this.manager = manager; this.cancelable = cancelable; } public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { if(this.cancelable && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) { dialog.dismiss(); } return true; } }
