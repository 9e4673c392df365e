/*
 * Checks for a user account up to 50 times, sleeping 200 ms after each empty check (about 10 s),
 * and posts message 3 only when a check finds one; after 50 empty checks it posts nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;

class WaitLoginTask implements Runnable {
	final SettingFragment fragment;

	WaitLoginTask(SettingFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		int i;
		for (i = 0; (i < 50)
				&& (TextUtils.isEmpty(MyApplication.getInstance()
						.getUserAccount())); i++) {
			try {
				Thread.sleep(200L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (i < 50) {
			this.fragment.handler.sendEmptyMessage(3);
		}

	}
}
