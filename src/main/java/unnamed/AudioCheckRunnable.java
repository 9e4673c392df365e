/*
 * Posts what 5 to the in-call activity's handler, so the work is done on that handler's thread
 * rather than on the caller's.
 */
package unnamed;

import com.quadatec.android.videochat.call.VoipInCallActivity;

public class AudioCheckRunnable implements Runnable {
    final VoipInCallActivity activity;

    public AudioCheckRunnable(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void run() {
        VoipInCallActivity.getHandler(activity).sendEmptyMessage(5);
	}
}
