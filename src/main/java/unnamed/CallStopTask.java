/*
 * Maps the stop reason of a call-stop event to a message shown on the remote control activity,
 * packaged as a Runnable. Hung-up and room-closed reasons are also logged at debug level with the
 * same string. Break, cancel, timeout and stat-error reasons only show their string, and any other
 * reason shows nothing.
 */
package unnamed;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;
import com.quadatec.videochatsdk.api.event.CallStopEvent;

public class CallStopTask implements Runnable {
    final RemoteControlActivity activity;
    final CallStopEvent event;

    public CallStopTask(RemoteControlActivity activity, CallStopEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // Reasons are compared by reference against the CallStopReason constants, so a null
        // stopReason matches no branch and nothing is shown.
        if (event.stopReason == CallStopEvent.CallStopReason.HUNGUP) {
            RemoteControlActivity.getLogger(activity).d(activity.getResources().getString(R.string.call_hungup));
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.call_hungup));
        } else if (event.stopReason == CallStopEvent.CallStopReason.CLOSE) {
            RemoteControlActivity.getLogger(activity).d(activity.getResources().getString(R.string.close_room));
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.close_room));
        } else if (event.stopReason == CallStopEvent.CallStopReason.BREAKE) {
            // BREAKE is reported to the user as a network problem.
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.network_problem));
        } else if (event.stopReason == CallStopEvent.CallStopReason.CANCEL) {
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.cancel_room));
        } else if (event.stopReason == CallStopEvent.CallStopReason.TIMEOUT) {
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.time_out));
        } else if (event.stopReason == CallStopEvent.CallStopReason.STAT_ERROR) {
            RemoteControlActivity.showMessage(activity, activity.getString(R.string.call_error));
        }

    }
}
