/*
 * Runnable that, when run, asks the given AppRTCAudioManager to choose between the earpiece and
 * the speaker for audio output.
 */
package unnamed;

import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager;

public class AudioDeviceUpdater implements Runnable {
    final AppRTCAudioManager audioManager;

    public AudioDeviceUpdater(AppRTCAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void run() {
        AppRTCAudioManager.runSelectEarpieceOrSpeaker(audioManager);
    }
}
