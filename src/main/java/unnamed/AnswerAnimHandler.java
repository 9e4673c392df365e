/*
 * Handler that starts the second or third wave animation of the given AnswerControlView for
 * messages whose what is 2 or 3; any other what is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.view.AnswerControlView;

public class AnswerAnimHandler extends Handler {
	final AnswerControlView view;

	public AnswerAnimHandler(AnswerControlView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			view.mWave2.startAnimation(view.mAnimationSet2);
			break;
		case 3:
			view.mWave3.startAnimation(view.mAnimationSet3);
			break;
		default:
			break;
		}
	}

}
