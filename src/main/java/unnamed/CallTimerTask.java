/*
 * Loops while the fragment's isRunning flag is set, recomputing durationMillis from startTime
 * about once a second and nudging the fragment's uiHandler with what 1 so the shown time can be
 * redrawn.
 */
package unnamed;

public class CallTimerTask implements Runnable {
    final VoipInCallFragment host;

    public CallTimerTask(VoipInCallFragment fragment) {
        host = fragment;
    }

	@Override
	public void run() {
        while (host.isRunning) {
            try {
                host.durationMillis = System.currentTimeMillis() - host.startTime;
                // Dropping any queued what 1 first keeps at most one redraw message pending if the
                // UI thread falls behind.
                host.uiHandler.removeMessages(1);
                host.uiHandler.sendEmptyMessage(1);
                Thread.sleep(1000);
            }
            catch (Exception exc) {
                exc.printStackTrace();
            }
        }
	}
}
