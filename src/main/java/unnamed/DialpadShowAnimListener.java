/*
 * Tracks the keypad show animation: it sets animating and makes the view visible at start, then at
 * end clears animating, marks the host OPEN and resets the view's y to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DialpadShowAnimListener extends AnimatorListenerAdapter {

    final DialpadFragment owner;
    final View view;

    DialpadShowAnimListener(DialpadFragment owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animating = false;
        // When the host is detached or has no activity, state keeps its hidden value even though
        // the animation ran.
        if (owner.getActivity() == null || owner.isDetached() || (view == null)) {
            return;
        }
        owner.state = DialpadState.OPEN;
        view.setY(0);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
        if (view != null) {
            // A view left GONE by HIDE_AND_CLEAR must be visible for the show animation to be
            // seen.
            view.setVisibility(View.VISIBLE);
        }
    }
}
