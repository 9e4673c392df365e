/*
 * Gives a short haptic tap for the remote-control activity. It first fetches the AudioManager and
 * the Vibrator if they are missing and stores them back on the activity. It then switches audio to
 * MODE_NORMAL, cancels any running vibration, vibrates for 50 ms and restores the earlier mode.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class VibrateFeedbackRunnable implements Runnable {

    final RemoteControlActivity activity;

    public VibrateFeedbackRunnable(RemoteControlActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        if (RemoteControlActivity.getAudioManager(activity) == null) {
            RemoteControlActivity.setAudioManager(activity, (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        }
        if (RemoteControlActivity.getVibrator(activity) == null) {
            RemoteControlActivity.setVibrator(activity, (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        }
        // The current mode is captured so the temporary switch to MODE_NORMAL can be undone
        // afterwards.
        int mode = RemoteControlActivity.getAudioManager(activity).getMode();
        RemoteControlActivity.getAudioManager(activity).setMode(AudioManager.MODE_NORMAL);
        // Cancelling first means a new tap replaces any vibration still running instead of
        // overlapping it.
        RemoteControlActivity.getVibrator(activity).cancel();
        RemoteControlActivity.getVibrator(activity).vibrate(50L);
        RemoteControlActivity.getAudioManager(activity).setMode(mode);
    }
}
