/*
 * Dismisses the manager's current alertDialog when the mask view behind the alert is clicked.
 */
package unnamed;

import android.view.View;

class AlertDismissListener implements View.OnClickListener { final DialogManager manager; AlertDismissListener(DialogManager manager) { this.manager = manager; } public void onClick(View v) { manager.alertDialog.dismiss(); } }
