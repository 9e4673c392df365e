/*
 * Listens to the answer screen's enter animation. Touch on the blur layout is turned off when the
 * animation starts. At the end it is turned back on only if the helper reports touch enabled. In
 * that case the background is also dimmed to 0.6 alpha in power save mode or when phoneState is 3.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.call.answer.AnswerFragmentAnimHelper;

public class EnterAnimListener extends AnimatorListenerAdapter {
    final AnswerFragmentAnimHelper helper;

    public EnterAnimListener(AnswerFragmentAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AnswerFragmentAnimHelper.getLogUtils(helper).i("enterAnimSet onAnimationEnd getCancelEndIsAble " + helper.isTouchEnabled() + ", Y: " + AnswerFragmentAnimHelper.getBlurLayout(helper).getTranslationY());
        // If touch is disabled, the layout stays untouchable after the enter animation.
        if (helper.isTouchEnabled()) {
            AnswerFragmentAnimHelper.getLogUtils(helper).i("getEnterAnimSettouchable true");
            AnswerFragmentAnimHelper.getBlurLayout(helper).setTouchAble(true);
            if (helper.isPowerSaveMode() || helper.phoneState == 3) {
                AnswerFragmentAnimHelper.getBackgroundView(helper).setAlpha(0.6F);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        AnswerFragmentAnimHelper.getLogUtils(helper).i("getEnterAnimSettouchable false, Y: " + AnswerFragmentAnimHelper.getBlurLayout(helper).getTranslationY());
        // Blocks touches so the user cannot swipe while the layout is still sliding in.
        AnswerFragmentAnimHelper.getBlurLayout(helper).setTouchAble(false);
    }
}
