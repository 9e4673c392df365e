/*
 * Callback that reports a WebRTC peer connection's new ICE connection state.
 */
package com.quadatec.videochatsdk.inner;

import org.webrtc.PeerConnection.IceConnectionState;

public interface IceConnectionStateListener {
    void iceConnectionStateChange(IceConnectionState newState);
}
