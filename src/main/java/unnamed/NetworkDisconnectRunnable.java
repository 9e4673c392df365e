/*
 * Runs on the UI thread when the network drops during a call. It shows the reconnect pending
 * message and clears the reconnecting flag. If the call never became active, it also records a
 * failed outgoing call, shows the network-unavailable status and queues what 1 two seconds later.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper.HistoryStatus;

class NetworkDisconnectRunnable implements Runnable {
    final VoipCallEventListener listener;

    NetworkDisconnectRunnable(VoipCallEventListener host) {
        listener = host;
    }

	@Override
	public void run() {
        // Both fragment uses are null-checked, so this still runs when no fragment is attached.
        if (VoipInCallActivity.getFragment(listener.activity) != null) {
            VoipInCallActivity.getFragment(listener.activity).setPendingMessage(listener.activity.getString(R.string.pending_message_reconnect));
        }

        VoipInCallActivity.setReconnecting(listener.activity, false);

        // An active call is not ended here; only an attempt that never reached the active state is
        // closed.
        if (!MyApplication.callActive) {
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(listener.activity), HistoryStatus.CALL_OUT_FAIL);

            if (VoipInCallActivity.getFragment(listener.activity) != null) {
                VoipInCallActivity.getFragment(listener.activity).showStatus(R.string.call_network_not_available);
            }

            VoipInCallActivity.getHandler(listener.activity).sendEmptyMessageDelayed(1, 2000);
        }
	}
}
