/*
 * Dialog button handler that dismisses the dialog and then finishes the InfoActivity it was built
 * with.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.InfoActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {

	final InfoActivity activity;
	
	public FinishActivityListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
