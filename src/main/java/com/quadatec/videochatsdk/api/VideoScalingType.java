/*
 * Two scaling modes, returned by the manager's getRemoteVideoScalingType.
 */
package com.quadatec.videochatsdk.api;

public enum VideoScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL
}
