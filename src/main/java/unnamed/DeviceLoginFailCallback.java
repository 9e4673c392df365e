package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * Back on the sign-in dialog: without an account the app cannot go on, so it closes.
 */
public class DeviceLoginFailCallback implements DialogInterface.OnKeyListener {
	final MainTabActivity activity;

	public DeviceLoginFailCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			activity.finish();
			return true;
		}
		return false;
	}
}
