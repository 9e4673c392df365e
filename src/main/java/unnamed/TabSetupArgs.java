package unnamed;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The main screen's update check result: a newer version opens the update dialog.
 */
public class TabSetupArgs implements UpdateCheckCallback {
	final MainTabActivity activity;

	public TabSetupArgs(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateChecked(boolean update, UpdateInfo info) {
		if (update && info != null) {
			MainTabActivity.showUpdateDialogFor(activity, true, info.getFileUrl(), info.getUpdateType(),
					info.getDescription(), info.getVersionName(), info.getPackageSize());
		}
	}
}
