package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * The splash's phases: 1 starts the local contact sync, 2 waits for it (once a second, as many
 * times as the retry count allows), 3 opens the main screen.
 */
@SuppressLint("HandlerLeak")
public class SplashHandler extends Handler {
	final LaunchActivity activity;

	public SplashHandler(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				LaunchActivity.startLocalSync(activity);
				sendEmptyMessage(2);
				break;
			case 2:
				if (LaunchActivity.isSyncDone(activity) || LaunchActivity.decrementRetryCount(activity) <= 0) {
					sendEmptyMessage(3);
				} else {
					sendEmptyMessageDelayed(2, 1000);
				}
				break;
			case 3:
				LaunchActivity.getLogger(activity).d("splash done, open the main screen");
				LaunchActivity.openMainTab(activity);
				break;
			default:
				break;
		}
	}
}
