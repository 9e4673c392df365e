/*
 * Tells whether a camera exists, and isLocal flags whether the check concerns the local side.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 是否存在摄像头的判断
 */
public class CameraHasEvent {
    public boolean isLocal;
    public boolean exist;

    public CameraHasEvent(boolean isLocal, boolean exist) {
        this.isLocal = isLocal;
        this.exist = exist;
    }
}
