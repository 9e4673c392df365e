package unnamed;

import android.view.View;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The profile dialog's button: the account is there but its number is not, so it is fetched.
 */
public class DeviceAccountLoginSuccessCallback implements View.OnClickListener {
	final MainTabActivity activity;

	public DeviceAccountLoginSuccessCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainTabActivity.clearSessionOf(activity);
	}
}
