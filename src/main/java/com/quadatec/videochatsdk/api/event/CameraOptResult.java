/*
 * Reports the outcome of a camera operation: an open, a switch, an error, a freeze or a first
 * frame. bOk tells success, and error holds a message.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 摄像头打开、切换的返回结果
 */
public class CameraOptResult {
    public boolean bOk;
    public CameraOpt opt;
    public String error;

    public enum CameraOpt {
        CAMERA_OPEN,
        CAMERA_SWITCH,
        CAMERA_ON_ERROR,
        CAMERA_ON_FREEZED,
        CAMERA_ON_FIRST_FRAME
    }

    /**
     * Prints all three fields, and a null opt or error prints as the text null.
     */
    @Override
    public String toString() {
        return " bOk=" + bOk
                + " opt=" + opt
                + " error=" + error;
    }
}
