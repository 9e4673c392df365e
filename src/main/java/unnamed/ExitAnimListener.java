/*
 * Wraps another listener for the exit animation. Touch on the blur layout is blocked while the
 * animation runs. At the end, only if the helper reports touch enabled, it runs the wrapped
 * listener's end callback, restores touch, clears the exit set's listeners and cancels the
 * helper's animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.call.answer.AnswerFragmentAnimHelper;

public class ExitAnimListener extends AnimatorListenerAdapter {
    final AnswerFragmentAnimHelper helper;
    final AnimatorListenerAdapter adapter;

    public ExitAnimListener(AnswerFragmentAnimHelper helper, AnimatorListenerAdapter adapter) {
        this.helper = helper;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnswerFragmentAnimHelper.getLogUtils(helper).i("startExitAnim onAnimationEnd getCancelEndIsAble " + helper.isTouchEnabled());
        if (helper.isTouchEnabled()) {
            adapter.onAnimationEnd(animation);
            AnswerFragmentAnimHelper.getBlurLayout(helper).setTouchAble(true);
            // Clearing the listeners keeps this wrapper and the wrapped adapter from firing again
            // if the same exit set is started later.
            AnswerFragmentAnimHelper.getExitAnimSet(helper).removeAllListeners();
            helper.cancelAnim();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AnswerFragmentAnimHelper.getBlurLayout(helper).setTouchAble(false);
    }
}
