/*
 * Signals that a camera was plugged in or out, through cameraPlugStatus.
 */
package com.quadatec.videochatsdk.api.event;

public class CameraPlugEvent {
    public enum CameraPlugStatus {
        CameraPlugIn,
        CameraPlugOut
    }

    public CameraPlugStatus cameraPlugStatus;
}
