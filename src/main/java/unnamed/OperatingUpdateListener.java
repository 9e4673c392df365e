/*
 * Animator update listener that asks the helper to recompute the bottom margin on each frame, but
 * only for the ANSWER operation; for any other operation the updates do nothing.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.quadatec.android.videochat.call.answer.AnswerFragmentAnimHelper;
import com.quadatec.android.videochat.call.answer.AnswerFragmentAnimHelper.PhoneOperating;

public class OperatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AnswerFragmentAnimHelper helper;
    final PhoneOperating operating;

    public OperatingUpdateListener(AnswerFragmentAnimHelper helper, PhoneOperating operating) {
        this.helper = helper;
        this.operating = operating;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (operating == PhoneOperating.ANSWER) {
            helper.updateBottomMargin();
        }
    }
}
