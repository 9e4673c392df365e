/*
 * Finishes the call activity on every message it receives, ignoring what, so any message sent to
 * it, delayed or not, closes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.call.OpenVoipCallActivity;

public class FinishHandler extends Handler {
    final OpenVoipCallActivity activity;

    public FinishHandler(OpenVoipCallActivity host) {
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.finish();
    }
}
