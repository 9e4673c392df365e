package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the in-call panel has moved in, shows the message that waited for it.
 */
public class ShowAnimationListener extends AnimatorListenerAdapter {
    final VoipInCallFragment fragment;

    public ShowAnimationListener(VoipInCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.pendingMessage != null && fragment.callback != null) {
            fragment.callback.onShowMessage(fragment.pendingMessage, true);
            fragment.pendingMessage = null;
        }
    }
}
