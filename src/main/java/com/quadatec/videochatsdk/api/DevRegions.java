/*
 * Device region values; InitParams keeps its region as a String instead.
 */
package com.quadatec.videochatsdk.api;

public enum DevRegions {
    REGION_CN,
    REGION_US
}
