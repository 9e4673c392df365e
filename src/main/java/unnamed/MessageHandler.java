package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The main screen's session messages: 100 shows the kicked-off dialog with the time in obj,
 * 101 signs in again.
 */
@SuppressLint("HandlerLeak")
public class MessageHandler extends Handler {
	final MainTabActivity activity;

	public MessageHandler(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				activity.showKickDialog(String.valueOf(msg.obj));
				break;
			case 101:
				MainTabActivity.startLoginFor(activity);
				break;
			default:
				break;
		}
	}
}
