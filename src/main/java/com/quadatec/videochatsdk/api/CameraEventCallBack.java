package com.quadatec.videochatsdk.api;

/**
 * USB camera plug states, as InnerCallManager reports them.
 */
public interface CameraEventCallBack {
    int CAMERA_PLUG_IN = 1;
    int CAMERA_PLUG_OUT = 0;
}
