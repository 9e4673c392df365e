/*
 * Animation listener for a FlexibleListView: it clears animationFinish at start, and at the end
 * drops the animation, lays the list out at the rectangle stored in normal, empties that rectangle
 * and sets animationFinish again.
 */
package unnamed;

import android.view.animation.Animation;

import com.quadatec.android.videochat.view.FlexibleListView;

public class FlexibleListAnimationListener implements Animation.AnimationListener {
	final FlexibleListView list;

	public FlexibleListAnimationListener(FlexibleListView list) {
		this.list = list;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		list.animationFinish = false;

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		list.clearAnimation();
		list.layout(list.normal.left, list.normal.top, list.normal.right,
				list.normal.bottom);
		list.normal.setEmpty();
		list.animationFinish = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// unused
	}
}
