/*
 * Dialog button handler in the remote-control activity, with two outcomes. During an active call
 * it asks the current call to switch type, shows a toast and finishes the activity two seconds
 * later through handler code 1. Otherwise it finishes the activity at once and stops the call and
 * service. The dialog is dismissed in both cases.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class SwitchCallTypeListener implements View.OnClickListener {

    final RemoteControlActivity activity;
    final Dialog dialog;

    public SwitchCallTypeListener(RemoteControlActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.callActive) {
            // The current call is assumed non-null whenever MyApplication.callActive is true.
            RemoteControlActivity.getCallManager(activity).getCurrentCall().switchCallType("type_call", true);
            Toast.makeText(activity, activity.getString(R.string.tip_request_switch_call_type),
                    Toast.LENGTH_SHORT).show();
            // Code 1 makes RemoteControlHandler finish the activity, here after 2000 ms.
            RemoteControlActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000L);
        } else {
            RemoteControlActivity.getHandler(activity).sendEmptyMessage(1);
            RemoteControlActivity.stopCallAndService(activity);
        }
        dialog.dismiss();
    }
}
