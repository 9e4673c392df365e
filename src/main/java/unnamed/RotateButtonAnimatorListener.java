/*
 * Animator listener that keeps a RotateImageButton's isPlaying flag in step with its rotation and
 * chains a queued rotation. Start sets isPlaying; end either runs the buffered goal through
 * AnimatorRun or clears isPlaying. Cancel and repeat only log, and only when isDebug is set.
 */
package unnamed;

import android.animation.Animator;

import com.quadatec.android.videochat.view.RotateImageButton;

public class RotateButtonAnimatorListener implements Animator.AnimatorListener {

	final RotateImageButton button;

	public RotateButtonAnimatorListener( RotateImageButton button ) {
		this.button = button;
	}

	@Override
	public void onAnimationCancel( Animator animation ) {
		if( button.isDebug ){
			button.logUtils.d( "--onAnimationCancel--" );
		}

	}

	@Override
	public void onAnimationEnd( Animator animation ) {
		if( button.isDebug ){
			button.logUtils.d( "--onAnimationEnd--" );
		}

		// A buff_goal of -1000 means no buffered target; isHaveEvent is cleared before chaining,
		// so the next end does not run the same request again.
		if( button.isHaveEvent == true && Math.abs( button.buff_goal - -1000 ) > 0 ){
			button.isHaveEvent = false;

			// isPlaying stays true while the chained animation runs; the flag is cleared only when
			// there is no angle left to turn.
			if( Math.abs( button.mCurrentDegree - button.buff_goal ) > 0 ){
				button.AnimatorRun( button.buff_goal, button.buff_current );
			}

			else{
				//mCurrentDegree==buff_goal，无角度变化，所以直接退出
				button.isPlaying = false;

			}
		}
		else{
			button.isPlaying = false;
		}

	}

	@Override
	public void onAnimationRepeat( Animator animation ) {
		if( button.isDebug ){
			button.logUtils.d( "--onAnimationRepeat--" );
		}

	}

	@Override
	public void onAnimationStart( Animator animation ) {
		if( button.isDebug ){
			button.logUtils.d( "--onAnimationStart--" );
		}

		button.isPlaying = true;
	}

}
