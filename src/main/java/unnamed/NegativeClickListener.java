package unnamed;

import android.view.View;

import com.quadatec.android.videochat.DialogActivity;

/**
 * The confirm dialog's negative button: it closes the dialog.
 */
public class NegativeClickListener implements View.OnClickListener {
	final DialogActivity activity;

	public NegativeClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogActivity.dismiss(activity);
	}
}
