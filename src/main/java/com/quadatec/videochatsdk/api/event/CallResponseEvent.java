/*
 * Carries the callee's answer to a call. It holds accept or deny, an error reason, the callee's
 * mic, camera and device type, and a per-device list of version mismatches. The nested enums
 * classify the answer, the error and each mismatch.
 */
package com.quadatec.videochatsdk.api.event;

import com.quadatec.videochatsdk.api.CallDevType;

import java.util.List;

public class CallResponseEvent {
    public String callId;    /*通话标识  */
    public String callee;    /*responser的账号 */
    public String calleeDevId; /*responser的设备编号*/
    public CallResponse response; /* ACCECPT,DENY */
    public CallResponseErr callResponseError;//错误原因
    public boolean hasMic;
    public boolean hasCamera;
    public CallDevType callDevType;//通话设备类型
    /**
     * Each entry pairs a device id and its version with the kind of mismatch, and the field stays
     * null until assigned.
     */
    public List<MisMatchVersion> listMisMatch;

    public enum CallResponse {
        ACCECPT,
        DENY
    }

    public enum VersionMisMatchType {
        VERSION_LATER, // 升级
        VERSION_LOWER,// 降级
        VERSION_ERROR   //版本号有问题
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * event, as in event.new MisMatchVersion().
     */
    public class MisMatchVersion {
        public VersionMisMatchType misMatchType;
        public String deviceId;
        public String version;
    }

    /**
     * CALL_RSP_OK marks a successful call, and the other values name why the call failed.
     */
    public enum CallResponseErr {

        // 通话成功
        CALL_RSP_OK,
        // 状态校验错误
        CALLEE_ILLEGAL,
        // 没有可呼叫的设备
        CALLEE_RSP_NO_CALLABLE_DEVICE,
        // 对方响应超时，没有应答
        CALLEE_RSP_TIMEOUT,
        // 对方正在忙
        CALLEE_RSP_BUSY,
        // 对方未知错误
        CALLEE_UNKNOW_ERROR,
        // 对方没有可以通话的设备
        CALLEE_RSP_NO_BINDS_DEVICE,
        // 对方版本不兼容
        CALLEE_VERSION_INCOMPATIBLE,
        // 对方Version格式错误
        VERSION_BAD_FORMAT,
        // 对方没有绑定设备
        NOT_BIND_DEV_FOR_PHONE,
        // 对方不允许接收
        IN_BLACKLIST

    }
}
