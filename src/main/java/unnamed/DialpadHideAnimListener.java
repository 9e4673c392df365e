/*
 * Tracks the keypad hide animation: it sets the host's animating flag at start, clears it at end,
 * and then parks the view below the list. The y offset is the item height plus the tab height in
 * pixels; HIDE_AND_CLEAR also makes the view GONE, while HIDE_NOT_CLEAR adds 4 dp. For example,
 * 150 px plus 100 px gives y = 250, or 258 at density 2.0 for the not-clear case. The state itself
 * was already chosen by hideDialpad.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import com.quadatec.android.videochat.R;

class DialpadHideAnimListener extends AnimatorListenerAdapter {
    final DialpadFragment owner;
    final View view;

    DialpadHideAnimListener(DialpadFragment owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animating = false;
        // Fragment.getResources throws when the fragment is not attached, so positioning is
        // skipped without an activity.
        if (owner.getActivity() == null || view == null) {
            return;
        }
        Resources resources = owner.getResources();

        if (owner.state == DialpadState.HIDE_AND_CLEAR) {
            view.setY(resources.getDimensionPixelSize(R.dimen.download_history_item_height)
                    + resources.getDimensionPixelSize(R.dimen.tab_height));
            view.setVisibility(View.GONE);
        } else if (owner.state == DialpadState.HIDE_NOT_CLEAR) {
            float extraHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());

            view.setY(resources.getDimensionPixelSize(R.dimen.download_history_item_height)
                    + resources.getDimensionPixelSize(R.dimen.tab_height)
                    + extraHeight);
        }
    }
    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
        super.onAnimationStart(animation);
    }
}
