/*
 * Connects call-state callbacks to the in-call activity. reconnect is forwarded, and proximity is
 * reported as enabled only for a video-muted call without a Bluetooth profile. Network loss is
 * handled on the UI thread, and network return marks the activity as reconnecting.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.VoipInCallActivity;

public class VoipCallEventListener implements CallStateCallback {
    final VoipInCallActivity activity;

	private VoipCallEventListener(VoipInCallActivity host) {
        activity = host;
    }

	public VoipCallEventListener(VoipInCallActivity host, VoipCallHandler handler) {
        this(host);
    }

    @Override
    public void reconnect() {
        activity.reconnect();
    }

	@Override
	public boolean isProximityEnabled() {
        VoipInCallActivity.getLogger(activity).i("==mIsVideoMute====: " + VoipInCallActivity.isVideoMuted(activity));
        return (VoipInCallActivity.isVideoMuted(activity) && (!VoipInCallActivity.getAudioManager(activity).hasBluetoothProfile()));
	}

	@Override
	public void onNetworkLost() {
        VoipInCallActivity.getLogger(activity).i("network disconnected!");

        // The disconnect handling updates views, so it is posted to the UI thread instead of
        // running on the callback's thread.
        activity.runOnUiThread(new NetworkDisconnectRunnable(this));
	}

	@Override
	public void onNetworkAvailable() {
        // NetworkDisconnectRunnable resets this flag to false when the network drops again.
        VoipInCallActivity.setReconnecting(activity, true);
	}

	@Override
	public void onPhoneCallStarted() {
        // A phone call starting during an active call releases it; any delayed what 1 is removed
        // and one is sent at once, so the end is handled now rather than after a pending delay.
        if (MyApplication.callActive) {
            VoipInCallActivity.releaseCall(activity);
            VoipInCallActivity.getHandler(activity).removeMessages(1);
            VoipInCallActivity.getHandler(activity).sendEmptyMessage(1);
        }
	}
}
