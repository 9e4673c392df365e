/*
 * Shows a short toast on the remote control activity for a given string resource, replacing the
 * brush-disabled id with the brush-closed text.
 */
package unnamed;

import android.widget.Toast;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class ShowToastTask implements Runnable {
    final RemoteControlActivity activity;
    final int messageResId;

    public ShowToastTask(RemoteControlActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        int resId = messageResId;
        // Only openbrush_action_disable is remapped; every other id is shown unchanged.
        if (messageResId == R.string.openbrush_action_disable) {
            resId = R.string.openbrush_close;
        }
        Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
    }

}
