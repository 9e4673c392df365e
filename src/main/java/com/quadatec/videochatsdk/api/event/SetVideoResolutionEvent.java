/*
 * Reports whether setting a local or remote video resolution succeeded, and which resolution was
 * set.
 */
package com.quadatec.videochatsdk.api.event;

import com.quadatec.videochatsdk.api.VideoResolution;

/**
 * 设置分辨率回调
 */
public class SetVideoResolutionEvent {
    public boolean success;
    public boolean isRemote;
    public VideoResolution type;

    /**
     * Set type before calling this, because type.toString() is called directly and a null type
     * throws NullPointerException.
     */
    @Override
    public String toString() {
        return " isRemote=" + isRemote
                + " VideoResolution=" + type.toString()
                + " success=" + success;
    }
}
