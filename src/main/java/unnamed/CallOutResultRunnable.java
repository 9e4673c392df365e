/*
 * Ends an outgoing call attempt on the in-call screen. It records a history entry whose status
 * depends on whether the call became active, shows the given result code as the status, and queues
 * what 1 two seconds later. When the network is unavailable, it also opens a dialog activity with
 * a confirm choice and a network-settings choice.
 */
package unnamed;

import android.content.Intent;

import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper.HistoryStatus;

public class CallOutResultRunnable implements Runnable {
    final VoipInCallActivity activity;
    final int resultCode;

    public CallOutResultRunnable(VoipInCallActivity host, int code) {
        activity = host;
        resultCode = code;
    }

	@Override
	public void run() {
        // callActive is set true by VoipCallHandler's what 4, which also starts the timer, so true
        // here means the timer is running and the attempt is logged as CALL_OUT_OK.
        if (MyApplication.callActive) {
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(activity), HistoryStatus.CALL_OUT_OK);
            VoipInCallActivity.getFragment(activity).stopTimer();
        }
        else {
            CallHistoryRecorder.recordIncomingCall(VoipInCallActivity.getInCallBean(activity), HistoryStatus.CALL_OUT_FAIL);
        }

        VoipInCallActivity.getFragment(activity).showStatus(resultCode);
        // The 2000 ms delay keeps the status visible before what 1 is handled; VoipCallHandler
        // handles it by clearing callActive and finishing the activity.
        VoipInCallActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000);

        if (!NetworkChecker.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
            Intent intent = new Intent(activity, DialogActivity.class);
            intent.putExtra("DIALOG_TITLE", activity.getResources().getString(R.string.call_network_not_available));
            intent.putExtra("DIALOG_POSITIVE", activity.getResources().getString(R.string.sure));
            intent.putExtra("DIALOG_NEGATIVE", activity.getResources().getString(R.string.set_network_text));
            intent.putExtra("DIALOG_STATUS", "0");
            activity.startActivity(intent);
        }
	}
}
