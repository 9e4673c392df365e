/*
 * Click handler that asks the account helper singleton to add an account using the stored
 * activity, then dismisses the dialog it was built for.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final DialogManager owner;
    final Activity activity;
    final Dialog dialog;

    DialogClickListener(DialogManager owner, Activity activity, Dialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LetvAccountHelper.getInstance().addAccount(activity);

        // Close User Prompt
        dialog.dismiss();
    }
}
