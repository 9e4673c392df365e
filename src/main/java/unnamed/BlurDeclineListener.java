/*
 * When the decline animation ends, logs the event and calls onDecline on the layout's listener.
 * With no listener set, it only logs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.call.answer.ScrollableBlurFrameLayout;

public class BlurDeclineListener extends AnimatorListenerAdapter {
    final ScrollableBlurFrameLayout layout;

    public BlurDeclineListener(ScrollableBlurFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.logUtils.i("onTouchEvent 下滑挂断, onBlurDecline...");
        if (layout.mListener != null) {
            layout.mListener.onDecline();
        }
    }
}
