/*
 * Runs SettingFragment's work on the handler's thread, chosen by msg.what: -1 shows the avatar, 2
 * calls logout, 3 ends the wait for login, 4 shows the no-update toast and 5 opens the message
 * dialog with that same text. LoadPhotoTask, LogoutConfirmListener, WaitLoginTask and
 * UpdateCheckListener post these codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.imageutil.ImageLoader;

class SettingMessageHandler extends Handler {
	final SettingFragment owner;

	SettingMessageHandler(SettingFragment paramSettingFragment) {
		this.owner = paramSettingFragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			this.owner.logger.d("==mPicUrl==" + this.owner.picUrl);
			// picUrl is loaded only if it is non-empty, differs from the first entry of the
			// comma-separated literal and does not contain tx298.png; any other value, including
			// the initial empty string, gets the default portrait.
			if (!TextUtils.isEmpty(this.owner.picUrl)
					&& (!"http://i1.img.example/img/201207/30/tx298.png,http://i0.img.example/img/201207/30/tx200.png,http://i0.img.example/img/201207/30/tx70.png,http://i3.img.example/img/201207/30/tx50.png"
							.split(",")[0].equals(this.owner.picUrl))
					&& (!this.owner.picUrl.contains("tx298.png"))) {
				ImageLoader.getInstance().loadImage(
						this.owner.picUrl,
						this.owner.avatarImage, true);
				return;
			}
			this.owner.avatarImage.setImageResource(R.drawable.default_head_portrait);
			return;
		case 2:
			this.owner.logout();
			return;
		case 3:
			if (!TextUtils.isEmpty(MyApplication.getInstance().getUserAccount()))
			{
				MainTabActivity.needRefresh = false;
				this.owner.refreshUserInfo();
				return;
			}
			MainTabActivity.needRefresh = true;
			return;
		case 4:
			this.owner.logger.d("CANNCLE_DIALOG");
			ToastHelper.getInstance().show(
					this.owner.getActivity().getApplication(),
					this.owner.getString(R.string.check_update_off), 0);
			break;
		case 5:
			SettingFragment.openMessageDialog(this.owner, R.string.check_update_off);
			break;
		}
		
	}
}
