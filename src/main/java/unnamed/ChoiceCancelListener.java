/*
 * Drops the manager's choiceDialog reference on cancel, so the next showChoiceDialog call builds a
 * fresh dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ChoiceCancelListener implements DialogInterface.OnCancelListener { final DialogManager manager; ChoiceCancelListener(DialogManager manager) { this.manager = manager; } public void onCancel(DialogInterface dialog) { manager.choiceDialog = null; } }
