/*
 * Click handler for the cancel button of the permission dialog: it dismisses the dialog, clears
 * the shared PermissionUtils.settingsDismissed flag and optionally finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener
{

	final Dialog dialog;
	final boolean finishOnDismiss;
	final Activity activity;

	DismissClickListener(Dialog dialog, boolean finishOnDismiss, Activity activity)
	{
		this.dialog = dialog;
		this.finishOnDismiss = finishOnDismiss;
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		// Reset so that the next PermissionUtils.showPermissionDialog call returns false.
		PermissionUtils.settingsDismissed = false;
		if (finishOnDismiss)
		{
			activity.finish();
		}
	}
}
