package unnamed;

import android.view.View;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * Agreeing to the licence: with "don't ask again" checked the choice is kept, so the next start
 * skips the dialog; then the splash goes on.
 */
public class LicenceAgreeListener implements View.OnClickListener {
	final LaunchActivity activity;

	public LicenceAgreeListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LaunchActivity.setLicenceAccepted(activity, true);
		if (LaunchActivity.checkAgreeChecked(activity)) {
			AccountPrefs.getInstanceWithContext(activity).setCatChoice(true);
		}
		LaunchActivity.getHandler(activity).sendEmptyMessage(1);
	}
}
