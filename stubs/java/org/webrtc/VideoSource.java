package org.webrtc;

/**
 * Stand-in for the WebRTC library's video source: it starts and stops its capturer.
 */
public class VideoSource {
    private final VideoCapturer capturer;

    VideoSource(VideoCapturer capturer) {
        this.capturer = capturer;
        capturer.startCapture();
    }

    public void stop() {
        capturer.capturing = false;
    }

    public void restart() {
        capturer.startCapture();
    }

    public void dispose() {
        capturer.capturing = false;
    }
}
