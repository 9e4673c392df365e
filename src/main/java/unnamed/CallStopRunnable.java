/*
 * Reacts to a call-stop event on the in-call screen: it stops the duration timer, shows a status
 * string chosen by the stop reason and queues what 1 two seconds later, so the status stays
 * visible before the call is ended.
 */
package unnamed;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper.HistoryStatus;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent.CallStopReason;

public class CallStopRunnable implements Runnable {
    final VoipInCallActivity activity;
    final CallStopEvent stopEvent;

    public CallStopRunnable(VoipInCallActivity host, CallStopEvent event) {
        activity = host;
        stopEvent = event;
    }

	@Override
	public void run() {
        // Stopped first so the shown duration no longer advances while the final status is on
        // screen.
        VoipInCallActivity.getFragment(activity).stopTimer();

        // HUNGUP and CLOSE are also logged, and BREAKE only changes the status; only CANCEL,
        // TIMEOUT and STAT_ERROR write a CALL_OUT_FAIL history entry.
        if (stopEvent.stopReason == CallStopReason.HUNGUP) {
            VoipInCallActivity.getLogger(activity).d(activity.getResources().getString(R.string.call_status_hungup));
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_hungup);
        }
        else if (stopEvent.stopReason == CallStopReason.CLOSE) {
            VoipInCallActivity.getLogger(activity).d(activity.getResources().getString(R.string.call_status_offline));
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_offline);
        }
        else if (stopEvent.stopReason == CallStopReason.BREAKE) {
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_interrupted);
        }
        else if (stopEvent.stopReason == CallStopReason.CANCEL) {
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_cancel);
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(activity), HistoryStatus.CALL_OUT_FAIL);
        }
        else if (stopEvent.stopReason == CallStopReason.TIMEOUT) {
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_timeout);
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(activity), HistoryStatus.CALL_OUT_FAIL);
        }
        else if (stopEvent.stopReason == CallStopReason.STAT_ERROR) {
            VoipInCallActivity.getFragment(activity).showStatus(R.string.call_status_nologged);
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(activity), HistoryStatus.CALL_OUT_FAIL);
        }

        // This sits outside the branches, so what 1 is queued for every reason, including one that
        // matches no branch and leaves the status unchanged.
        VoipInCallActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000);
	}
}
