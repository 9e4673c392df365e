package org.webrtc;

import android.content.Context;
import android.opengl.EGLContext;

/**
 * Stand-in for the WebRTC library's factory: peer connections, sources, tracks and streams.
 */
public class PeerConnectionFactory {
    private Options options;

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
    }

    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio, boolean initializeVideo,
            boolean videoHwAcceleration, EGLContext renderEGLContext) {
        return true;
    }

    public static void initializeFieldTrials(String fieldTrialsInitString) {
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints,
            PeerConnection.Observer observer) {
        // The configuration and constraints are ignored, so ICE servers and policies have no
        // effect here, unlike the library, which applies them to the new connection.
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public void dispose() {
    }
}
