/*
 * Flips the view's mShowingPrimary flag each time an animation it listens to ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;

public class ToggleFlipListener extends AnimatorListenerAdapter {
    final AlphabetWavesView view;
    public ToggleFlipListener(AlphabetWavesView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The flag changes only at the end, so during the animation it still holds its old value.
        view.mShowingPrimary = !view.mShowingPrimary;
    }
}
