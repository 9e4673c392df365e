/*
 * Handler bound to an alphabet waves view. Message 0 puts the view into select mode and pops its
 * alphabet; any other message code throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;

@SuppressLint("HandlerLeak")
public class AlphabetHandler extends Handler {
    final AlphabetWavesView view;

    public AlphabetHandler(AlphabetWavesView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The select flag is set before popAlphabet runs, so that call already finds the
                // view in select mode.
                this.view.mInSelect = true;
                this.view.popAlphabet();
                return;
            default:
                // An unexpected message code fails loudly instead of being dropped without notice.
                throw new RuntimeException("Unknown message " + message);
        }
    }
}
