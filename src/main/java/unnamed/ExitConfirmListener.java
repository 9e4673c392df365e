/*
 * Handles the cancel-labelled positive button of SettingFragment's exit dialog: it clears
 * MainTabActivity.needRefresh and dismisses the dialog through SettingFragment.closeDialog,
 * without logging out.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.MainTabActivity;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final SettingFragment fragment;

	ExitConfirmListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	public void onClick(DialogInterface dialogInterface, int paramInt) {
		MainTabActivity.needRefresh = false;
		SettingFragment.closeDialog(fragment, dialogInterface);
	}
}
