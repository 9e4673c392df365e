/*
 * Marks the licence as not accepted and finishes LaunchActivity. Unlike the touch-outside path, it
 * leaves the shown flag as it is.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * Declining the licence closes the app.
 */
public class LicenceCancelListener implements View.OnClickListener {
	final LaunchActivity activity;

	public LicenceCancelListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LaunchActivity.setLicenceAccepted(activity, false);
		activity.finish();
	}
}
