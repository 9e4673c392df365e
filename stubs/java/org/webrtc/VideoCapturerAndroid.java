package org.webrtc;

import android.hardware.Camera;

import com.quadatec.videochatsdk.api.VideoResolution;

/**
 * Stand-in for the SDK's camera capturer of its WebRTC build. The cameras are the ones Android's
 * Camera API reports; the capturer opens one by name and switches between them, and takes no frame.
 */
public class VideoCapturerAndroid extends VideoCapturer {
    private final CameraEventsHandler eventsHandler;
    private final CameraFacingCallback facingCallback;
    private int id;
    private VideoResolution resolution;

    public interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(int cameraId);

        void onFirstFrameAvailable();

        void onCameraHasException();

        void onCameraHasException(RuntimeException e);
    }

    public interface CameraFacingCallback {
        void switchCameraFacing(Camera.CameraInfo info);
    }

    private VideoCapturerAndroid(int id, CameraEventsHandler eventsHandler, CameraFacingCallback facingCallback) {
        super(getDeviceName(id));
        this.id = id;
        this.eventsHandler = eventsHandler;
        this.facingCallback = facingCallback;
    }

    /**
     * Null when no camera has that name.
     */
    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler, CameraFacingCallback facingCallback) {
        for (int i = 0; i < getDeviceCount(); i++) {
            if (getDeviceName(i).equals(name)) {
                return new VideoCapturerAndroid(i, eventsHandler, facingCallback);
            }
        }
        return null;
    }

    public static int getDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    public static String getDeviceName(int index) {
        if (index < 0 || index >= getDeviceCount()) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    public static String getNameOfFrontFacingDevice() {
        return getNameOfDevice(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static String getNameOfBackFacingDevice() {
        return getNameOfDevice(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static String getNameOfDevice(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < getDeviceCount(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return getDeviceName(i);
            }
        }
        return null;
    }

    public Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info;
    }

    @Override
    void startCapture() {
        super.startCapture();
        // Only onCameraOpening is sent, and onFirstFrameAvailable never follows, while the library
        // reports it when the first frame arrives.
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(id);
        }
    }

    public void activeStarCapture() {
        startCapture();
    }

    public void activeStopCapture() {
        capturing = false;
    }

    /**
     * Moves to the next camera; false when there is only one.
     */
    public boolean switchCamera(Runnable switchDoneEvent) {
        if (getDeviceCount() < 2) {
            return false;
        }
        id = (id + 1) % getDeviceCount();
        if (facingCallback != null) {
            facingCallback.switchCameraFacing(getCameraInfo());
        }
        // The done callback runs at once on the caller's thread, whereas the library runs it on
        // its camera thread once the switch is finished.
        if (switchDoneEvent != null) {
            switchDoneEvent.run();
        }
        return true;
    }

    public boolean setVideoResolution(VideoResolution resolution) {
        this.resolution = resolution;
        return true;
    }
}
