/*
 * Resolutions accepted by the manager's video and screen resolution setters.
 */
package com.quadatec.videochatsdk.api;

public enum VideoResolution {
    RESOLUTION_1280X720,
    RESOLUTION_640X480,
    RESOLUTION_320X240,
    RESOLUTION_640X360
}
