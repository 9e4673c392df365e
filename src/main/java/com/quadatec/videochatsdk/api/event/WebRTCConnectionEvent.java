/*
 * Reports whether the WebRTC connection is connected or disconnected, with the state given in the
 * constructor.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * WebRTC连接状态
 */
public class WebRTCConnectionEvent {

    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED
    }

    public ConnectionState connectionState;

    public WebRTCConnectionEvent(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
