/*
 * Runnable that asks the remote control activity to recompute its video size when run.
 */
package unnamed;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class RemoteControlRefreshTask implements Runnable {
    final RemoteControlActivity activity;
    public RemoteControlRefreshTask(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RemoteControlActivity.adjustVideoSize(activity);
    }
}
