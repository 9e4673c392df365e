package com.quadatec.videochatsdk.api.queryresult;

/**
 * Answer of the device unbind request, with a message for the log.
 */
public class UnbindDeviceResult {
    public UnbindDevStatus unbindDevStatus;
    public String message;

    public UnbindDeviceResult(UnbindDevStatus unbindDevStatus, String message) {
        this.unbindDevStatus = unbindDevStatus;
        this.message = message;
    }

    public enum UnbindDevStatus {
        OK,
        ERROR_PARAM,
        ERROR_NETWORK,
        ERROR_JSON,
        UNBIND_FAILED,
        ERROR_UNKNOW
    }
}
