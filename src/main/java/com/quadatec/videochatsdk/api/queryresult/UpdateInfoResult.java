package com.quadatec.videochatsdk.api.queryresult;

/**
 * Answer of the device info update.
 */
public enum UpdateInfoResult {
    OK,
    ERROR_NETWORK,
    ERROR_UNKNOW
}
