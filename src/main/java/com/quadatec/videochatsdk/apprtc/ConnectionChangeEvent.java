package com.quadatec.videochatsdk.apprtc;

/**
 * Posted on the bus when the peer connection fails.
 */
public class ConnectionChangeEvent {
    public PeerConnectionClient.ConnectionState state;
}
