/*
 * Callback interface through which the WebRTC layer reports, per session ID, SDP creation and
 * setting, ICE candidates, connect, disconnect and close, errors, and ICE failure. Stats and
 * free-form messages carry no session ID. getCandidateList is the only member that returns data: a
 * list of protocol Candidate objects.
 */
package com.quadatec.videochatsdk.inner;

import com.letv.lesignal.LeProtoSignal;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.StatsReport;

//webrtc发出的事件，供上层使用
public interface WebrtcEvent {

    void onWebrtcCreateSDP(final String sessionID, final String sdp, final boolean isOffer);

    void onWebrtcSetSDP(String sessionID, String sdp, boolean isOffer);

    void onWebrtcCandidate(String sessionID, final IceCandidate candidate);

    void onWebrtcClose(String sessionID);

    void onWebrtcConnected(String sessionID, boolean isConnection);

    void onWebrtcDisconnected(String sessionID);

    void onWebrtcError(String sessionID, int code, String errorMessage);

    void onWebrtcStats(StatsReport[] reports);

    void onWebrtcMessageEvent(String message);

    void onGetIceFailed(String errorMessage);

    List<LeProtoSignal.Candidate> getCandidateList();
}
