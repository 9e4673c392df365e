/*
 * Passes PeerConnection callbacks into PeerConnectionClient's fields and events listener. ICE
 * state changes map to the connected and disconnected callbacks or to an error report, and each
 * change is then reported as it is. A remote stream with exactly one video track is attached to
 * remoteRender. A data channel opened by the peer is stored and watched by the client's shared
 * observer.
 */
package com.quadatec.videochatsdk.apprtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.VideoRenderer;

/**
 * The client's peer connection callbacks: local candidates (held back until the local description
 * is set), ICE state, the remote stream and the data channel that the caller opens.
 */
class PCObserver implements PeerConnection.Observer {
    private static final String TAG = "PCObserver";
    private final PeerConnectionClient client;

    PCObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // While the bucket exists, candidates are held in it; once the client sets it to null,
        // they go straight to events.
        if (client.localCandidateBucket != null) {
            client.localCandidateBucket.add(candidate);
        } else if (client.events != null) {
            client.events.onIceCandidate(candidate);
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        PeerConnectionClient.log.d(TAG, "IceConnectionState: " + newState);
        // Without a listener, state changes are only logged, and even FAILED is not reported.
        if (client.events == null) {
            return;
        }
        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            client.events.onIceConnected();
        } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
            client.events.onIceDisconnected();
        } else if (newState == PeerConnection.IceConnectionState.FAILED) {
            // After the error report, onIceConnectionChange below still runs with FAILED.
            client.reportError("ICE connection failed.");
        }
        client.events.onIceConnectionChange(newState);
    }

    @Override
    public void onAddStream(MediaStream stream) {
        // A stream that arrives after the connection is gone or after an error is ignored.
        if (client.peerConnection == null || client.isError) {
            return;
        }
        // A stream with no video track or several video tracks is not rendered.
        if (stream.videoTracks.size() == 1) {
            client.remoteVideoTrack = stream.videoTracks.get(0);
            // The track's enabled state follows renderVideo as it is when the stream arrives.
            client.remoteVideoTrack.setEnabled(client.renderVideo);
            if (client.remoteRender != null) {
                // The renderer is attached only if remoteRender is already set at this point.
                client.remoteVideoTrack.addRenderer(new VideoRenderer(client.remoteRender));
            }
        }
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        PeerConnectionClient.log.d(TAG, "New data channel " + dataChannel.label());
        // Set before the observer is registered, because that observer reads client.dataChannel in
        // onStateChange.
        client.dataChannel = dataChannel;
        dataChannel.registerObserver(client.dataChannelObserver);
    }
}
