package unnamed;

import com.quadatec.videochatsdk.api.event.AudioLevelEvent;

/**
 * Receives the SDK's AudioLevelEvent from CallEventManager.
 */
public interface AudioLevelListener {
    void onAudioLevel(AudioLevelEvent event);
}
