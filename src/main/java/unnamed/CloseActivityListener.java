/*
 * Click handler that dismisses the remote-control activity's dialog and then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class CloseActivityListener implements View.OnClickListener {

    final RemoteControlActivity activity;

    public CloseActivityListener(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it is not left showing over a finishing
        // activity.
        RemoteControlActivity.getDialog(activity).dismiss();
        activity.finish();
    }
}
