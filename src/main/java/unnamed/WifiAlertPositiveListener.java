/*
 * Handles the answer button of the no-Wi-Fi prompt from CallLauncher.launchIntent: it dismisses
 * the dialog, starts the prepared call intent with the stored context, and then lets the launcher
 * finish the source activity when asked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class WifiAlertPositiveListener implements DialogInterface.OnClickListener{
    final boolean finishAfter;
    final Activity activity;
    final Intent intent;
    final Context context;
    final CallLauncher launcher;
    WifiAlertPositiveListener(CallLauncher launcher, Context context, Intent intent, Activity activity, boolean finishAfterLaunch) {
        this.launcher = launcher;
        this.context = context;
        this.intent = intent;
        this.activity = activity;
        this.finishAfter = finishAfterLaunch;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        context.startActivity(intent);
        // Finishing comes after startActivity, so the source closes only once the call screen has
        // been requested.
        launcher.finishIfNeeded(activity, finishAfter);
    }
}
