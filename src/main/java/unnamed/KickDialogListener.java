/*
 * Clears MainTabActivity's kick-dialog state, meaning both the stored dialog and its shown flag,
 * before starting login again.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The kicked-off dialog's button: it closes the dialog and signs in again.
 */
public class KickDialogListener implements DialogInterface.OnClickListener {
	final MainTabActivity activity;

	public KickDialogListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored dialog may already be null. The shown flag is reset either way.
		if (MainTabActivity.getKickDialog(activity) != null) {
			MainTabActivity.getKickDialog(activity).dismiss();
			MainTabActivity.setKickDialog(activity, null);
		}
		MainTabActivity.setKickDialogShown(activity, false);
		MainTabActivity.startLoginFor(activity);
	}
}
