/*
 * Click handler for the settings button of the permission dialog: it dismisses the dialog, opens
 * this app's system settings page, optionally finishes the activity and sets the shared
 * settingsDismissed flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener
{

	final Dialog dialog;
	final boolean finishOnOpen;
	final Activity activity;
	

	OpenSettingsClickListener(Dialog dialog, Activity activity, boolean finish)
	{
		this.dialog = dialog;
		this.activity = activity;
		this.finishOnOpen = finish;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		PermissionUtils.openAppSettings(activity);
		if(finishOnOpen)
		{
			activity.finish();
		}
		
		PermissionUtils.settingsDismissed = true;
	}
}
