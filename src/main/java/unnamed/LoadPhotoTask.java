/*
 * Runs on the thread pool to choose SettingFragment's avatar URL. It reads the stored push token
 * into userImageUrl and keeps its first comma-separated part as picUrl; when the token is empty,
 * it asks the account helper to fetch one through LoadPhotoCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;

class LoadPhotoTask implements Runnable {
	final SettingFragment fragment;

	LoadPhotoTask(SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		this.fragment.userImageUrl = MyApplication.getInstance().getPushToken();
		this.fragment.logger
				.d("MyApplication.getInstance().getMyPhotoURL()::"
						+ this.fragment.userImageUrl);
		if (TextUtils.isEmpty(this.fragment.userImageUrl)) {
			this.fragment.logger.d("userImageUrl = null");
			LetvAccountHelper.getInstance().fetchUrl(new LoadPhotoCallback(this));
		} else {
			this.fragment.logger.d("mUserImageUrl!=null");
			if (this.fragment.userImageUrl.contains(",")) {
				this.fragment.picUrl = this.fragment.userImageUrl
						.split(",")[0];
			} else {
				this.fragment.picUrl = this.fragment.userImageUrl;
			}
		}
		// On both branches this follows directly, so the handler's -1 case shows whatever picUrl
		// holds when it runs.
		this.fragment.handler.sendEmptyMessage(-1);
	}
}
