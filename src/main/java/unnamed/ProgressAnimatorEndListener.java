/*
 * Clears the web page activity's progress-animating flag when an animation ends. This lets
 * WebPageChromeClient start a progress animation for the next progress update.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.WebPageActivity;

public class ProgressAnimatorEndListener extends AnimatorListenerAdapter
{
    final WebPageActivity activity;
    
	public ProgressAnimatorEndListener(WebPageActivity webPageActivity) {
		super();
		activity = webPageActivity;
	}

    public void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        WebPageActivity.setProgressAnimating(activity, false);
    }
}
