/*
 * Runs once after the answer screen's first global layout: it unregisters itself and then starts
 * the enter float animation through the activity's animation helper.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.quadatec.android.videochat.call.answer.AnswerActivity;

public class AnswerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AnswerActivity activity;
    final ViewTreeObserver observer;

    public AnswerLayoutListener(AnswerActivity host, ViewTreeObserver treeObserver) {
        activity = host;
        observer = treeObserver;
    }

	@Override
	public void onGlobalLayout() {
        // A ViewTreeObserver that is no longer alive throws on removal, so the current observer is
        // fetched again from the root layout and the listener is removed from that one.
        if (!observer.isAlive()) {
            ViewTreeObserver observer = AnswerActivity.getRootLayout(activity).getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
        } else {
            observer.removeOnGlobalLayoutListener(this);
        }

        AnswerActivity.getAnimHelper(activity).startEnterFloatAnim();
	}
}
