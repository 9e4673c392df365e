package org.webrtc;

/**
 * Stand-in for the WebRTC library's capturer base: a named device that is capturing or not.
 * There is no camera or screen here, so no frame is ever taken.
 */
public class VideoCapturer {
    final String name;
    boolean capturing;

    VideoCapturer(String name) {
        this.name = name;
    }

    void startCapture() {
        capturing = true;
    }

    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    public void dispose() {
        capturing = false;
    }
}
