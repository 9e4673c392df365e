/*
 * Pairs a call id with an int error code, both set in the constructor. toString gives "callId=a,
 * err=0" for the arguments ("a", 0).
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 通话结果
 */
public class CallResultEvent {
    public String callId;
    public int err;

    public CallResultEvent(String callId, int err) {
        this.callId = callId;
        this.err = err;
    }

    @Override
    public String toString() {
        return "callId=" + callId + ", err=" + err;
    }
}
