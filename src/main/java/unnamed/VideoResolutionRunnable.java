/*
 * Maps a resolution level to an activity bitrate and a call manager video resolution, with the
 * bitrate doubling at each step: 0 gives 30 and 320x240, 1 gives 60 and 640x480, 2 gives 120 and
 * 1280x720.
 */
package unnamed;

import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.VideoResolution;

public class VideoResolutionRunnable implements Runnable {
    final VoipInCallActivity activity;
    final int resolution;

    public VideoResolutionRunnable(VoipInCallActivity host, int reso) {
        activity = host;
        resolution = reso;
    }

	@Override
	public void run() {
        // Any other level matches no case, so, for example, 3 or -1 leaves both the bitrate and
        // the resolution as they were.
        switch (resolution) {
            case 0:
                VoipInCallActivity.setBitrate(activity, 30);
                VoipInCallActivity.getLogger(activity).d("set RESOLUTION_320X240");
                LetvCallManager.getInstance().setVideoReso(VideoResolution.RESOLUTION_320X240);
                break;
            case 1:
                VoipInCallActivity.setBitrate(activity, 60);
                VoipInCallActivity.getLogger(activity).d("set RESOLUTION_640X480");
                LetvCallManager.getInstance().setVideoReso(VideoResolution.RESOLUTION_640X480);
                break;
            case 2:
                VoipInCallActivity.setBitrate(activity, 120);
                VoipInCallActivity.getLogger(activity).d("set RESOLUTION_1280X720");
                LetvCallManager.getInstance().setVideoReso(VideoResolution.RESOLUTION_1280X720);
                break;
        }
	}
}
