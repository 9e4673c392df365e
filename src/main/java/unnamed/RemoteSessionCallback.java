/*
 * Reacts to call-state events for the remote control activity. A reconnect request simulates a tap
 * on the quit control, a lost network shows a toast and schedules handler message 1 after 2000 ms,
 * and a regained network cancels that message. A phone call while inBackground is set stops the
 * call and service and sends message 1 at once.
 */
package unnamed;

import android.widget.Toast;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class RemoteSessionCallback implements CallStateCallback {
    final RemoteControlActivity activity;

    public RemoteSessionCallback(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reconnect() {
        activity.findViewById(R.id.control_quit).performClick();
    }

    @Override
    public boolean isProximityEnabled() {
        //not need Proximity
        return false;
    }

    @Override
    public void onNetworkLost() {
        RemoteControlActivity.getLogger(activity).e("network disconnect!");
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
        if(!MyApplication.inBackground) {
            // Removing first keeps a single delayed message 1 pending when the network drops
            // repeatedly.
            RemoteControlActivity.getHandler(activity).removeMessages(1);
            RemoteControlActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void onNetworkAvailable() {
        RemoteControlActivity.getLogger(activity).i("network connected!");
        // Cancels the delayed message 1 if the network returns within the 2000 ms.
        RemoteControlActivity.getHandler(activity).removeMessages(1);
    }

    @Override
    public void onPhoneCallStarted() {
        if (MyApplication.inBackground) {
            RemoteControlActivity.stopCallAndService(activity);
            // With the flag cleared, later network losses schedule message 1 again.
            MyApplication.inBackground = false;
            RemoteControlActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
