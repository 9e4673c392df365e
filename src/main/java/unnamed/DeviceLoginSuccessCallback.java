package unnamed;

import android.view.View;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The device-account sheet's sign-in button: it adds the phone's own account.
 */
public class DeviceLoginSuccessCallback implements View.OnClickListener {
	final MainTabActivity activity;

	public DeviceLoginSuccessCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.gotoLogin = true;
		LetvAccountHelper.getInstance().addAccount(activity);
	}
}
