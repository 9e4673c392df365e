/*
 * Clears the manager's alertDialog reference when that dialog is cancelled, so getAlertDialog then
 * returns null.
 */
package unnamed;

import android.content.DialogInterface;

class AlertDialogCancelListener implements DialogInterface.OnCancelListener { final DialogManager manager; AlertDialogCancelListener(DialogManager manager) { this.manager = manager; } public void onCancel(DialogInterface dialog) { manager.alertDialog = null; } }
