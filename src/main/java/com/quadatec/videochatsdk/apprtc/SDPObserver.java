/*
 * Passes each created offer or answer through preferCodec when the client asks for it, stores the
 * result on the shared PeerConnectionClient, and applies it as the local description with this
 * same observer. The client's sdp_opt field links the create and set callbacks. It is set to
 * sdp_set_local just before the set call and returned to sdp_idle by both set callbacks, so they
 * can tell a local set from any other. Create failures only notify events.
 */
package com.quadatec.videochatsdk.apprtc;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * The client's SDP callbacks: a created offer or answer gets the preferred codecs and becomes the
 * local description; once a local description is set, the events hear of it and the gathered
 * local candidates follow.
 */
class SDPObserver implements SdpObserver {
    private static final String TAG = "SDPObserver";
    private final PeerConnectionClient client;

    SDPObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onCreateSuccess(SessionDescription origSdp) {
        String sdpDescription = origSdp.description;
        if (client.preferIsac) {
            sdpDescription = PeerConnectionClient.preferCodec(sdpDescription, "ISAC", true);
        }
        // H264 is preferred only on a video call; an audio-only call skips this rewrite even when
        // preferH264 is set.
        if (client.videoCallEnabled && client.preferH264) {
            sdpDescription = PeerConnectionClient.preferCodec(sdpDescription, "H264", false);
        }
        SessionDescription sdp = new SessionDescription(origSdp.type, sdpDescription);
        // Stored before the set call so that onSetSuccess and onSetFailure can hand this same
        // description to events.
        client.localSdp = sdp;
        if (client.events != null) {
            client.events.onLocalCreateSdp(sdp, true);
        }
        if (client.peerConnection != null && !client.isError) {
            PeerConnectionClient.log.d(TAG, "Set local SDP from " + sdp.type);
            // Must be set before setLocalDescription, because the set callbacks read it to decide
            // whether this was a local set.
            client.sdp_opt = PeerConnectionClient.SdpOpt.sdp_set_local;
            client.peerConnection.setLocalDescription(this, sdp);
        }
    }

    @Override
    public void onSetSuccess() {
        if (client.peerConnection == null || client.isError) {
            return;
        }
        if (client.sdp_opt == PeerConnectionClient.SdpOpt.sdp_set_local) {
            client.sdp_opt = PeerConnectionClient.SdpOpt.sdp_idle;
            if (client.events != null) {
                client.events.onLocalDescription(client.localSdp, true);
            }
            client.localCandidateShot();
        } else {
            client.sdp_opt = PeerConnectionClient.SdpOpt.sdp_idle;
        }
        // Candidates are drained only once both descriptions exist, whichever of the two sets
        // finished last.
        if (client.peerConnection.getLocalDescription() != null && client.peerConnection.getRemoteDescription() != null) {
            client.drainCandidates();
        }
    }

    @Override
    public void onCreateFailure(String error) {
        PeerConnectionClient.log.e(TAG, "createSDP error: " + error);
        if (client.events != null) {
            client.events.onLocalCreateSdp(null, false);
        }
    }

    @Override
    public void onSetFailure(String error) {
        PeerConnectionClient.log.e(TAG, "setSDP error: " + error);
        // A failed local set goes to events with false. Any other failed set, or a local one with
        // no events, is reported as a client error.
        if (client.sdp_opt == PeerConnectionClient.SdpOpt.sdp_set_local && client.events != null) {
            client.events.onLocalDescription(client.localSdp, false);
        } else {
            client.reportError("setSDP error: " + error);
        }
        client.sdp_opt = PeerConnectionClient.SdpOpt.sdp_idle;
    }
}
