package org.webrtc;

/**
 * Stand-in for the SDK's screen capturer of its WebRTC build (for remote control); it takes no
 * frame.
 */
public class ScreenCapturerAndroid extends VideoCapturer {
    private final CameraEventsHandler eventsHandler;

    public interface CameraEventsHandler extends VideoCapturerAndroid.CameraEventsHandler {
    }

    private ScreenCapturerAndroid(String name, CameraEventsHandler eventsHandler) {
        super(name);
        this.eventsHandler = eventsHandler;
    }

    public static ScreenCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        return new ScreenCapturerAndroid(name, eventsHandler);
    }

    @Override
    void startCapture() {
        super.startCapture();
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(0);
        }
    }
}
