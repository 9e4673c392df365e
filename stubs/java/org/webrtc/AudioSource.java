package org.webrtc;

/**
 * Stand-in for the WebRTC library's microphone source; nothing is recorded.
 */
public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
