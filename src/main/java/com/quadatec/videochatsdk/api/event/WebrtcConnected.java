/*
 * Signals a successful WebRTC connection for the call named by callId.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * WebRTC连接成功
 */
public class WebrtcConnected {
    public String callId;
}
