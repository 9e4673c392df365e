/*
 * Receives the result of the check started by SettingFragment.startUpdate and decides what the
 * user sees. A needed update hides the progress dialog and opens UpdateDialogActivity with the
 * update details, setting MyApplication.connected so onResume shows the badge. A no-package answer
 * clears that flag and hides the badge, and a null result is treated as a timeout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.android.videochat.util.ToastTypeEnum;

class UpdateCheckListener implements UpdateCheckCallback {
	final SettingFragment fragment;

	UpdateCheckListener(SettingFragment paramSettingFragment) {
		this.fragment = paramSettingFragment;
	}

	public void onUpdateChecked(boolean isNeeded, UpdateInfo updateInfo) {
		if (updateInfo != null) {
			String upgradeType = updateInfo.getUpdateType();
			String fileUrl = updateInfo.getFileUrl();
			String version = updateInfo.getVersionName();
			String md5 = updateInfo.getMd5();
			String description = updateInfo.getDescription();
			String packageSize = updateInfo.getPackageSize();
			// When isNeeded is false and the type is not UPDATE_NOAPK, nothing changes.
			if (isNeeded) {
				this.fragment.hideDialog();
				Intent intent = new Intent(this.fragment.getActivity(),
						UpdateDialogActivity.class);
				intent.putExtra("fileUrl", fileUrl);
				intent.putExtra("upgradeType", upgradeType);
				intent.putExtra("description", description);
				intent.putExtra("apkVersion", version);
				intent.putExtra("fileMd5", md5);
				intent.putExtra("packageSize", packageSize);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.fragment.startActivity(intent);
				MyApplication.connected = true;
			} else if ((!isNeeded)
					&& (DialogTypeEnum.UPDATE_NOAPK.value().equals(upgradeType))) {
				MyApplication.connected = false;
				this.fragment.updateBadge.setVisibility(View.INVISIBLE);
				// Answers within 2000 ms of the upgrade tap post message 4 one second later, e.g.
				// tap at 10000, answer at 11200: 1200 < 2000, so the toast shows at about 12200;
				// later answers toast at once and record updateTipTime.
				if (System.currentTimeMillis() - this.fragment.updateClickTime < 2000L)
				{
					this.fragment.logger.d("logg time "
							+ (System.currentTimeMillis() - this.fragment.updateClickTime));
					this.fragment.handler.sendEmptyMessageDelayed(4, 1000L);
					return;
				} else {
					ToastHelper.getInstance().show(
							this.fragment.getActivity().getApplication(),
							this.fragment.getString(R.string.check_update_off),
							0);
					this.fragment.updateTipTime = System.currentTimeMillis();
				}
			}
		} else {
			this.fragment.logger.d("-----------------TIMEOUT----------TIMEOUT----------------");
			this.fragment.hideDialog();
			ToastHelper.getInstance().show(this.fragment.getActivity().getApplication(), this.fragment.getString(R.string.connected_timeout), ToastTypeEnum.CHOICE_PIC.value());
		}
	}
}
