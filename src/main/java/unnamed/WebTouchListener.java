package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * A touch on the boot page stops the splash from moving on by itself: the user reads the page
 * and leaves it with back.
 */
public class WebTouchListener implements View.OnTouchListener {
	final LaunchActivity activity;

	public WebTouchListener(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			LaunchActivity.getHandler(activity).removeMessages(3);
			LaunchActivity.getHandler(activity).removeMessages(2);
			LaunchActivity.getHandler(activity).removeMessages(1);
		}
		return false;
	}
}
