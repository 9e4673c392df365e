/*
 * Gives the result of a device unbind request. UNBIND_CHECK_PASS is the passing case, and the
 * others name token, parameter or database errors.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 设备解绑结果
 */
public class DevUnBindRespEvent {

    public enum DevUnBindResult {
        UNBIND_CHECK_PASS,
        UNBIND_TOKEN_INVALID,
        UNBIND_TOKEN_EXPIRE,
        UNBIND_PARAM_ERROR,
        UNBIND_DB_ERROR
    }

    public DevUnBindResult result;
}
