/*
 * Passes each click to DialogActivity.dismiss with the activity captured at construction, making
 * the view a close area.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.DialogActivity;

/**
 * A touch outside the dialog closes it.
 */
public class DeviceDismissListener implements View.OnClickListener {
	final DialogActivity activity;

	public DeviceDismissListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogActivity.dismiss(activity);
	}
}
