/*
 * Carries the scaling type for remote video when the video size changes.
 */
package com.quadatec.videochatsdk.api.event;

import com.quadatec.videochatsdk.api.VideoScalingType;

public class VideoSizeChange {
    public VideoScalingType remoteScalingType;

}
