/*
 * Dismisses the choice dialog, if one exists, when its cancel text is clicked, while keeping the
 * reference for reuse.
 */
package unnamed;

import android.view.View;

class ChoiceDismissListener implements View.OnClickListener { final DialogManager manager; ChoiceDismissListener(DialogManager manager) { this.manager = manager; } public void onClick(View v) { if(manager.choiceDialog != null) { manager.choiceDialog.dismiss(); } } }
