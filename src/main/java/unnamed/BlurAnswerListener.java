/*
 * When the answer animation ends, logs the event and calls onAnswer on the layout's listener. With
 * no listener set, it only logs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.call.answer.ScrollableBlurFrameLayout;

public class BlurAnswerListener extends AnimatorListenerAdapter {
    final ScrollableBlurFrameLayout layout;

    public BlurAnswerListener(ScrollableBlurFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.logUtils.i("onTouchEvent 上滑接听1, onBlurAnswer...");
        if (layout.mListener != null) {
            layout.mListener.onAnswer();
        }
    }
}
