/*
 * Handles the yes-labelled button of SettingFragment's exit dialog by queuing a logout and
 * flagging the host for a fresh login.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.MainTabActivity;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingFragment fragment;

	LogoutConfirmListener(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		// The logout itself runs later, when the handler processes message 2; reLogin is set only
		// while the fragment is attached.
		fragment.handler.sendEmptyMessage(2);
		PreferenceUtils.saveLoginState(fragment.getActivity(), true);
		MainTabActivity activity = (MainTabActivity) fragment.getActivity();
		if (activity != null) {
			activity.reLogin = true;
		}
		SettingFragment.closeDialog(fragment, dialogInterface);
	}
}
