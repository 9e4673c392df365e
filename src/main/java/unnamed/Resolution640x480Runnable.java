/*
 * Logs and sets the call manager's video resolution to 640x480; unlike level 1 in
 * VideoResolutionRunnable, it leaves the activity's bitrate unchanged.
 */
package unnamed;

import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.VideoResolution;

public class Resolution640x480Runnable implements Runnable {
    final VoipInCallActivity activity;

    public Resolution640x480Runnable(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void run() {
        VoipInCallActivity.getLogger(activity).d("VideoResolution.RESOLUTION_640X480");
        LetvCallManager.getInstance().setVideoReso(VideoResolution.RESOLUTION_640X480);
	}
}
