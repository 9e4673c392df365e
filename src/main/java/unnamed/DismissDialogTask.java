/*
 * Restores the remote control activity's control bar, then closes its dialog if one exists and is
 * still showing.
 */
package unnamed;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class DismissDialogTask implements Runnable {
    final RemoteControlActivity activity;

    public DismissDialogTask(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RemoteControlActivity.setControlBarVisible(activity, true);
        // The null and isShowing checks let the task run safely when no dialog was created or it
        // is already closed.
        if (RemoteControlActivity.getDialog(activity) != null && RemoteControlActivity.getDialog(activity).isShowing()) {
            RemoteControlActivity.getDialog(activity).dismiss();
        }
    }
}
