/*
 * A Runnable whose run does nothing; it only keeps a reference to the in-call activity.
 */
package unnamed;

import com.quadatec.android.videochat.call.VoipInCallActivity;

public class NoOpRunnable implements Runnable {
    final VoipInCallActivity activity;

    public NoOpRunnable(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void run() {}
}
