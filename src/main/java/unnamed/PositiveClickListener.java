package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.quadatec.android.videochat.DialogActivity;

/**
 * The confirm dialog's positive button: it opens the network settings and closes the dialog.
 */
public class PositiveClickListener implements View.OnClickListener {
	final DialogActivity activity;

	public PositiveClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		DialogActivity.dismiss(activity);
	}
}
