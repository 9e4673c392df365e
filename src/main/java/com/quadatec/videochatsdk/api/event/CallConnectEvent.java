/*
 * Reports a call's connection status, keyed by callId and tag, as one of four CallConnectStatus
 * values.
 */
package com.quadatec.videochatsdk.api.event;

public class CallConnectEvent {

    public String callId;
    public String tag;

    public enum CallConnectStatus {
        BUSY,    // 忙
        IDLE,        // 空闲
        TIMEOUT, // 连接超时
        ERROR  //其它异常
    }


    public CallConnectStatus callConnectStatus;
}
