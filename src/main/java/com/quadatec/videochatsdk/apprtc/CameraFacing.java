package com.quadatec.videochatsdk.apprtc;

/**
 * Which camera a call opens or shows.
 */
public enum CameraFacing {
    CAMERA_FACING_FRONT,
    CAMERA_FACING_BACK
}
