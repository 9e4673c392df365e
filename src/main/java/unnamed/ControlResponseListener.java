/*
 * Handles the reply to a remote-control request and reports it in the activity's request dialog.
 * An accepted reply with a current call switches the call to control mode and shows the accepted
 * text. Otherwise the text names the reason: a call to the user's own device, result "1" for a
 * rejection, or anything else as an error; what 7 is then queued. With no dialog, the reply is
 * only logged.
 */
package unnamed;

import android.widget.TextView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.videochatsdk.api.Call;

public class ControlResponseListener implements ControlResponseCallback {
    final VoipInCallActivity activity;

    public ControlResponseListener(VoipInCallActivity host) {
        activity = host;
    }

    @Override
    public void onControlResult(boolean accept, String result) {
        VoipInCallActivity.getLogger(activity).i("====onResponseModule====accept: " + accept);

        if (VoipInCallActivity.getDialog(activity) == null) {
            VoipInCallActivity.getLogger(activity).i("====onResponseModule====dialog is null");
        } else {
            final Call call = VoipInCallActivity.getCallManager(activity).getCurrentCall();

            // If accept is true but there is no current call, control cannot be switched, so this
            // falls to the else branch; for example, result "0" then shows the error text unless
            // the call is to the user's own device.
            if (accept && (call != null)) {
                call.switchCallType("type_control", true);
                ((TextView) VoipInCallActivity.getDialog(activity).findViewById(R.id.dialog_message))
                        .setText(activity.getString(R.string.control_request_accepted));
            }
            else {
                if (VoipInCallActivity.getInCallBean(activity).isCallSelf()) {
                    ((TextView) VoipInCallActivity.getDialog(activity).findViewById(R.id.dialog_message))
                            .setText(activity.getString(R.string.control_called_other_device));
                }
                else if ("1".equals(result)) {
                    ((TextView) VoipInCallActivity.getDialog(activity).findViewById(R.id.dialog_message))
                            .setText(activity.getString(R.string.control_request_rejected));
                }
                else {
                    ((TextView) VoipInCallActivity.getDialog(activity).findViewById(R.id.dialog_message))
                            .setText(activity.getString(R.string.control_request_error));
                }

                VoipInCallActivity.getHandler(activity).sendEmptyMessageDelayed(7, 2000);	//delay 2s to release the dialog
            }

            // The request button is disabled in both outcomes, so the dialog cannot send another
            // request while it shows the result.
            if (VoipInCallActivity.getDialog(activity) != null) {
                VoipInCallActivity.getDialog(activity).findViewById(R.id.request_permission).setClickable(false);
            }
        }
    }
}
