package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * Cancelling the licence dialog by touching outside it counts as declining.
 */
public class LicenceTouchOutListener implements DialogInterface.OnCancelListener {
	final LaunchActivity activity;

	public LicenceTouchOutListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LaunchActivity.setLicenceShown(activity, false);
		LaunchActivity.setLicenceAccepted(activity, false);
		activity.finish();
	}
}
