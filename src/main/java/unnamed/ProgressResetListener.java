/*
 * Hides the web page activity's progress bar when an animation ends and sets its value back to
 * zero.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quadatec.android.videochat.WebPageActivity;

public class ProgressResetListener extends AnimatorListenerAdapter
{
    final WebPageActivity activity;
    
	public ProgressResetListener(WebPageActivity webPageActivity) {
		super();
		activity = webPageActivity;
	}

    public void onAnimationEnd(Animator animator)
    {
    	WebPageActivity.getProgressBar(activity).setVisibility(View.GONE);
        // Resetting to 0 after hiding means the bar starts empty when onPageStarted makes it
        // visible again.
        WebPageActivity.getProgressBar(activity).setProgress(0);
    }
}
