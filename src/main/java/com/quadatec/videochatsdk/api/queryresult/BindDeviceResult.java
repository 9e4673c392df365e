package com.quadatec.videochatsdk.api.queryresult;

/**
 * Answer of the device bind request, with a message for the log.
 */
public class BindDeviceResult {
    public BindDevStatus bindDevStatus;
    public String message;

    public BindDeviceResult(BindDevStatus bindDevStatus, String message) {
        this.bindDevStatus = bindDevStatus;
        this.message = message;
    }

    public enum BindDevStatus {
        OK,
        ERROR_PARAM,
        ERROR_NETWORK,
        ERROR_JSON,
        BIND_FAILED,
        ERROR_UNKNOW
    }
}
