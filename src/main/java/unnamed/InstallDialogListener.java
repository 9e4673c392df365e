package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The plug-in install dialog's button: it closes the dialog.
 */
public class InstallDialogListener implements DialogInterface.OnClickListener {
	final MainTabActivity activity;

	public InstallDialogListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
