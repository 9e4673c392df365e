/*
 * Reports a signalling timeout for the call named by callId.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 信令超时
 */
public class SignalTimeoutEvent {

    public String callId;

}
