/*
 * Closes and clears the activity's request dialog, then sends a control request under the id given
 * at construction with true as the second argument, with the reply going to
 * controlResponseListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.call.VoipInCallActivity;

public class RequestClickListener implements View.OnClickListener {
    final VoipInCallActivity activity;
    final String requestId;

    public RequestClickListener(VoipInCallActivity host, String reqId) {
        activity = host;
        requestId = reqId;
    }

	@Override
	public void onClick(View view) {
        VoipInCallActivity.getDialog(activity).dismiss();
        VoipInCallActivity.setDialog(activity, (Dialog) null);
        CustomMessageManager.getInstance().requestControl(requestId, true, activity.controlResponseListener);
	}
}
