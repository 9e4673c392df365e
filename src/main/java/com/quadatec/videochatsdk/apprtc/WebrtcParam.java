package com.quadatec.videochatsdk.apprtc;

/**
 * Settings given to Webrtc.init.
 */
public class WebrtcParam {
    public CameraFacing facing;
}
