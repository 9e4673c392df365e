/*
 * Callback contract for a signalling client. Each of the twelve handlers that take a LeProtoSignal
 * argument receives one parsed message type, such as echo, call, stop, candidate, video resolution
 * or device bind. onLeLogin and onLeError instead receive an int code with a text.
 */
package com.letv.lesignal;

public interface LeSignalEvent {
	public void onLeEcho(LeProtoSignal.Echo m);
	public void onLeEchoConfirm(LeProtoSignal.EchoConfirm m);
	public void onLeCall(LeProtoSignal.Call m);
	public void onLeCallResponse(LeProtoSignal.CallResponse m);
	public void onLeStop(LeProtoSignal.Stop m);
	public void onLeCandidate(LeProtoSignal.Candidate m);
	public void onLeAvSig(LeProtoSignal.VideoAudioSignal m);
	public void onLeVideoResolution(LeProtoSignal.VideoResolution m);
	public void onLeVideoResolutionRes(LeProtoSignal.VideoResolutionRes m);
	public void onLeDevBindResp(LeProtoSignal.UidDevBindResp m);
	public void onLeUidDevUnBindResp(LeProtoSignal.UidDevUnBindResp m);
	public void onLeEndPointCustom(LeProtoSignal.EndpointCustom m);
	public void onLeLogin(int ref, String msg);
	public void onLeError(int ref, String msg);
	public String getMistrustCallSession();
	public int getRefCount();
}
