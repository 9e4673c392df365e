package unnamed;

import android.view.View;

import com.quadatec.android.videochat.DialogActivity;

/**
 * The device picker's button: it closes the picker without a call.
 */
public class DevicePositiveListener implements View.OnClickListener {
	final DialogActivity activity;

	public DevicePositiveListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogActivity.dismiss(activity);
	}
}
