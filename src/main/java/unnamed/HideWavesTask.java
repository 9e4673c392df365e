/*
 * Runnable that moves the given alphabet waves view to its hidden state, so the transition can be
 * deferred by scheduling this task.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;

public class HideWavesTask implements Runnable{
    final AlphabetWavesView view;
    public HideWavesTask(AlphabetWavesView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.transitionToHidden();
    }
}
