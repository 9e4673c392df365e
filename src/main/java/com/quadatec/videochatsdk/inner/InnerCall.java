/*
 * Runs one audio or video call through its status lifecycle. It ties together the signalling
 * manager, the Webrtc instance and call stack read from InnerCallManager, and a CallTask that is
 * given this object as its trigger and reports back through onTrigger. A caller starts with
 * startCall or startCallSelf, which starts WebRTC and moves to CONNECTING; on an ERR_OK trigger
 * the local SDP is sent and any buffered ICE candidates follow, while a callee answers through
 * reply and sends its response on the same trigger. Status changes that go through
 * callStatusChange arm or clear one main-thread timeout; when it fires, the call stops and a
 * SignalTimeoutEvent is posted.
 */
package com.quadatec.videochatsdk.inner;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.lesignal.LeProtoSignal;
import com.letv.leutil.LeUtils;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.CallDevType;
import com.quadatec.videochatsdk.api.CallTrace;
import com.quadatec.videochatsdk.api.event.CallResultEvent;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.SignalTimeoutEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;
import com.quadatec.videochatsdk.util.AppRTCUtils;
import com.quadatec.videochatsdk.util.BusProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.StatsReport;

/**
 * The same object receives status, task, ICE and WebRTC callbacks. Most fields are public and are
 * read from outside the instance; onWebrtcClose, for example, reads another call's currentStatus
 * and isDelayAnswer.
 */
public class InnerCall implements CallStatusListener, CallTask.CallTaskTrigger,
        IceConnectionStateListener, WebrtcEvent {

    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", InnerCall.class.getSimpleName());
    /**
     * Singleton through which every outgoing signal (call, response, candidate, hang-up, break,
     * app data) is sent.
     */
    private LeSignalManager mLeSignalManager = LeSignalManager.getInstance();
    private InnerCallManager lcm;
    /**
     * webrtc and callStack are read from the manager once, in the constructor.
     */
    Webrtc webrtc;
    private CallStacks callStack;

    /**
     * stop() sets this to null, after which reply and __startCall both return -1.
     */
    public CallTask task;
    public CallTrace trace;
    //外部控制的call状态
    public Call.CallStatus currentStatus;

    public String callId;
    /**
     * Set when login finishes while ACTIVE and cleared by onWebrtcConnected; while it is set,
     * onSafeCheck asks WebRTC to re-offer whenever ICE is not connected.
     */
    private boolean bNewSignal = false;
    public boolean videoCallEnabled;
    public String caller;
    public String callerDevid;
    public String callerIconUrl;
    public String callee;

    /**
     * Left null for a plain call by number made through startCall(String).
     */
    public String[] calleeDevids;

    /**
     * Handed out by reference from getCandidateList, so changes to this list are visible to
     * whoever holds it.
     */
    protected List<LeProtoSignal.Candidate> remoteCandidates;
    /**
     * Remote offer that reply or the delayed answer in onWebrtcClose passes to startAnswer.
     */
    protected String sdpOffer;
    /**
     * Chooses the signal sent in onTrigger, whether local candidates are buffered, and which
     * timestamp WAITINGRESPONSE counts its timeout from.
     */
    public boolean isCallee;

    public CallDevType remote_devType;
    public boolean remote_hasCamera = false;
    public boolean remote_hasMic = false;
    public String remoteVersion;

    /**
     * Written by reply and sent in the callee's response, both on denial and on the trigger after
     * an accept.
     */
    public boolean isAccept = false;

    /**
     * Remote-control mode flags passed to setWebRtcCallType; getCallTag writes "controller" as the
     * inverse of isController.
     */
    public boolean isControl, isController;
    /**
     * Set by reply when another call is still stacked; onWebrtcClose clears it and starts the
     * answer once the stacked call is closed.
     */
    public boolean isDelayAnswer = false;

    /** 死亡时间点 **/
    private final long CONNECTING_DEAD_TIME = 45 * 1000;
    /**
     * This budget covers the state before WAITINGRESPONSE too: a caller in CONNECTING at 0 ms who
     * reaches WAITINGRESPONSE at 5000 ms is re-armed for 45000 - 5000 = 40000 ms.
     */
    private final long WAITING_DEAD_TIME = 45 * 1000;
    /**
     * ESTABLISHING starts when the callee accepts; the ACTIVE limit is armed only when ICE
     * disconnects during ACTIVE.
     */
    private final long ESTABLISHING_DEAD_TIME = 15 * 1000;
    private final long ACTIVE_DEAD_TIME = 35 * 1000;
    /**
     * Limit for the callee's WAITING_ECHO_CONFIRM state, after which its WAITINGRESPONSE budget is
     * counted.
     */
    private final long WAITING_ECHO_CONFIRM_TIME_DEAD_TIME = 10 * 1000;

    /** currentStatus状态相互转换的时间变量 **/
    private long connecting_time = 0;
    /**
     * Zero means no start time is recorded; both are reset on IDLE or STOP and cleared after
     * WAITINGRESPONSE uses them.
     */
    private long echo_confirm_time = 0;

    /**
     * True only while dead_runnable runs its stop; setDeadCountDown does nothing then, so the stop
     * cannot re-arm the timeout.
     */
    AtomicBoolean isDyingCall = new AtomicBoolean(false);

    /**
     * Becomes true only after the caller's sendCall; until then the caller's local candidates are
     * buffered.
     */
    private AtomicBoolean isSendCall = new AtomicBoolean(false);

    /** 呼叫超时Handler **/
    private Handler deadHandler;
    /** 呼叫倒计时时间点回调 **/
    private Runnable dead_runnable = new Runnable() {
        @Override
        public void run() {
        	logUtils.d("dead_runnable stop: currentStatus="+currentStatus);
            // Blocks setDeadCountDown for the duration of the stop below.
            isDyingCall.compareAndSet(false, true);
            // The peer is told in CONNECTING, ESTABLISHING or ACTIVE, and when a caller times out
            // in WAITINGRESPONSE; a callee in WAITINGRESPONSE or WAITING_ECHO_CONFIRM stops
            // without a break signal.
            boolean notifyPeer = false;
            if (currentStatus == Call.CallStatus.CONNECTING
                    || currentStatus == Call.CallStatus.ACTIVE
                    || currentStatus == Call.CallStatus.ESTABLISHING) {
                notifyPeer = true;
            }
            if(!(isCallee) && currentStatus == Call.CallStatus.WAITINGRESPONSE) {
                notifyPeer = true;
            }
            if(notifyPeer) signalTimeoutStop(true);
            else signalTimeoutStop(false);
            isDyingCall.compareAndSet(true, false);

            // Posted whatever signalTimeoutStop returned, including -8 when the call was already
            // STOP.
            SignalTimeoutEvent mEvent = new SignalTimeoutEvent();
            mEvent.callId = InnerCall.this.callId;
            BusProvider.post(mEvent);
        }
    };

    /**
     * Set to null by sendBufferCandidate once flushed.
     */
    private LinkedList<IceCandidate> localCandidateBuffer;

    public InnerCall() {
        super();
        remoteCandidates = new ArrayList<>();
        lcm = InnerCallManager.getInstance();
        webrtc = lcm.webrtc;
        callStack = lcm.callStack;

        trace = new CallTrace();
        task = new CallTask(this);
        // Bound to the main looper, so dead_runnable always runs on the main thread, whichever
        // thread arms it.
        deadHandler = new Handler(Looper.getMainLooper());
        localCandidateBuffer = new LinkedList<>();
    }

    /**
     * Returns 0 on success; -1 when a dependency is null; the loginAsync result if it is non-zero;
     * -2 unless the status is IDLE; -5 when calling oneself; -6 while another call is active; or
     * the non-zero startCall result.
     */
    private synchronized int __startCall(String callee, String callerIconUrl, String[] devids) {
        logUtils.d("__startCall: "
                +" calleePhone="+callee
                +" devIds="+devids
                +" callerIconUrl="+callerIconUrl
                +" lcm.isLogin="+lcm.isLogin());
        int ret = -1;

        if (task == null || trace == null || lcm == null) {
            logUtils.e("task: " + task + " trace: " + trace + " lcm: " + lcm);
            return -1;
        }

        // The task is started before any check, so every failure exit reaches task.cancel below to
        // undo it.
        task.start();

        do {
            // When already logged in the task is told at once; otherwise it waits for a login
            // result, which onLoginFinish forwards.
            if (lcm.isLogin()) {
                task.onLoginFinish(true);
            } else {
                ret = lcm.loginAsync();
                if(ret != 0) {
                    break;
                }
            }

            if (this.currentStatus == Call.CallStatus.STOP) {
                ret = -2;
                break;
            }

            if (this.currentStatus != Call.CallStatus.IDLE) {
                ret = -2;
                break;
            }
            
            // startCallSelf passes a null callee, so this check is false there; it checks its own
            // device ids instead.
            if (this.caller.equals(callee)) {
                ret = -5;
                break;
            }
            
            if (lcm.getActiveCall() != null) {
                // Current call not finished
                ret = -6;
                break;
            }

            // A null callee makes a call to the caller's own devices: callee becomes the caller,
            // and callerIconUrl is not stored.
            if (callee == null) {
                this.calleeDevids = devids;
                this.callee = this.caller; //startCall self
            } else {
                this.callee = callee; //normal call
                this.calleeDevids = devids;
                this.callerIconUrl = callerIconUrl;
            }

            // The second argument is true for an audio-only call.
            trace.startTrace(true, (!videoCallEnabled));
            trace.onCall2(callId, caller, callerDevid, this.callee,
                    this.calleeDevids);

            webrtc.setWebRtcCallType(isControl, isController);
            ret = webrtc.startCall(this, this.callId, this.videoCallEnabled);
            if (ret != 0) {
                task.onWebrtcError(ret);
                break;
            }

            // callStatusChange runs only on a real change, so repeating the same status does not
            // re-arm the timeout; the field is then set unconditionally.
            if (this.currentStatus != Call.CallStatus.CONNECTING) {
                callStatusChange(Call.CallStatus.CONNECTING);
            }
            this.currentStatus = Call.CallStatus.CONNECTING;
            ret = 0;
            return ret;
        } while (false);

        task.cancel();
        logUtils.d("__startCall failed with err=" + ret);
        return ret;
    }

    /**
     * Sends every buffered candidate in arrival order, then drops the buffer, so a second call
     * sends nothing.
     */
    private void sendBufferCandidate() {
        logUtils.d("InnerCall.sendBufferCandidate: " + "+" + " localCandidateBuffer="+ (localCandidateBuffer !=null?localCandidateBuffer.size():"null"));
        if (localCandidateBuffer != null) {
            for (IceCandidate iceCandidate : localCandidateBuffer) {
                mLeSignalManager.sendCandidate(callId, iceCandidate.sdpMid,
                        iceCandidate.sdpMLineIndex, iceCandidate.sdp, caller,
                        callee);

                if (trace != null) {
                    trace.onLocalCandidate(iceCandidate.sdp);
                }
            }
            localCandidateBuffer = null;
        }
    }

    /**
     * Removes any pending timeout before posting, so at most one is pending and the new delay
     * replaces the old one.
     */
    private void setDeadCountDown(long millisecondsInFuture) {
        if (isDyingCall.get()) return;

        logUtils.d("setDeadCountDown delayMillis :" + millisecondsInFuture);
        if (deadHandler != null) {
            deadHandler.removeCallbacks(dead_runnable);
            deadHandler.postDelayed(dead_runnable, millisecondsInFuture);
        }
    }

    private void stopDeadCountDown() {
        logUtils.d("stopDeadCountDown");
        if (deadHandler != null) {
            deadHandler.removeCallbacks(dead_runnable);
        }
    }

    /**
     * Builds the tag sent with the call or response. For example, on a phone with isControl and
     * isController both true it holds "isTV":false, "call_type":"remote_control" and
     * "controller":false. A JSONException is only printed, and the keys already put are still
     * returned.
     */
    String getCallTag() {
        JSONObject tag = new JSONObject();
        try {
            if (AppRTCUtils.isPhone()) {
                tag.put("caller", caller);
                tag.put("callerdevid", callerDevid);
                tag.put("isTV", false);
            } else {
                tag.put("caller", caller);
                tag.put("callerdevid", callerDevid);
                tag.put("isTV", true);
            }
            
            tag.put("hascamera", lcm.hasCamera());
            // Always reported as true, whatever the device has.
            tag.put("hasmic", true);
            tag.put("devmodel", Build.MODEL);
            tag.put("caller_icon_url", callerIconUrl);
            if (isControl) {
                tag.put("call_type", "remote_control");
                tag.put("controller", !isController);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tag.toString();
    }

    /**
     * Only records timestamps and arms or clears the timeout; it never sets currentStatus, which
     * each caller assigns after calling it.
     */
    @Override
    public void callStatusChange(Call.CallStatus newCallStatus) {
        logUtils.d("callStatusChange newCallStatus :" + newCallStatus);
        if (newCallStatus == Call.CallStatus.IDLE || newCallStatus == Call.CallStatus.STOP) {
            connecting_time = 0;
            echo_confirm_time = 0;
            stopDeadCountDown();
            return;
        }

        //connecting 状态倒计时
        if (newCallStatus == Call.CallStatus.CONNECTING) {
            connecting_time = System.currentTimeMillis();
            setDeadCountDown(CONNECTING_DEAD_TIME);
            return;
        }

        //waiting 状态倒计时
        if (newCallStatus == Call.CallStatus.WAITING_ECHO_CONFIRM) {
            echo_confirm_time = System.currentTimeMillis();
            setDeadCountDown(WAITING_ECHO_CONFIRM_TIME_DEAD_TIME);
            return;
        }
        if (newCallStatus == Call.CallStatus.WAITINGRESPONSE) {

            // A caller counts from CONNECTING and a callee from WAITING_ECHO_CONFIRM; a callee
            // 2000 ms into echo confirm gets 45000 - 2000 = 43000 ms.
            if (!isCallee && connecting_time != 0) { //是呼叫方,前一个状态是 CONNECTING
                logUtils.d("System.currentTimeMillis() - connecting_time :"+ (System.currentTimeMillis() - connecting_time));
                setDeadCountDown(WAITING_DEAD_TIME - (System.currentTimeMillis() - connecting_time));
                connecting_time = 0;
            } else if(isCallee && echo_confirm_time != 0) { //是被叫方, 前一个状态是 WAITING_ECHO_CONFIRM
                logUtils.d("System.currentTimeMillis() - echo_confirm_time :"+ (System.currentTimeMillis() - echo_confirm_time));
                setDeadCountDown(WAITING_DEAD_TIME - (System.currentTimeMillis() - echo_confirm_time));
                echo_confirm_time = 0;
            }else {
                // No timeout change here: any countdown already pending keeps running.
                logUtils.e("callStatusChange error : iscallee="+ isCallee +",echo_confirm_time="+echo_confirm_time+",connecting_time="+connecting_time);
            }
        } else if (newCallStatus == Call.CallStatus.ESTABLISHING) { //establishing 状态倒计时
            setDeadCountDown(ESTABLISHING_DEAD_TIME);
        } else if (newCallStatus == Call.CallStatus.ACTIVE) { //active 状态停止倒计时
            // ACTIVE clears the timeout; it is armed again only by an ICE disconnect in
            // iceConnectionStateChange.
            stopDeadCountDown();
        }
    }

    @Override
    public List<LeProtoSignal.Candidate> getCandidateList() {
        logUtils.d("getCandidateList remoteCandidates=" + remoteCandidates.size());
        return remoteCandidates;
    }

    public Call.CallStatus getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public void iceConnectionStateChange(PeerConnection.IceConnectionState newState) {
        logUtils.d("iceConnectionStateChange newState :" + newState);
        if (currentStatus == Call.CallStatus.ACTIVE) {
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                setDeadCountDown(ACTIVE_DEAD_TIME);
                BusProvider.post(new WebRTCConnectionEvent(WebRTCConnectionEvent.ConnectionState.DISCONNECTED));
            } else if (newState == PeerConnection.IceConnectionState.CONNECTED){ //onWebrtcConnected会调用
                stopDeadCountDown();
                BusProvider.post(new WebRTCConnectionEvent(WebRTCConnectionEvent.ConnectionState.CONNECTED));
            }

        }
    }

    @Override
    public void onGetIceFailed(String errMsg) {
        logUtils.d("InnerCall.onGetIceFailed session=" + errMsg);
        if (task != null) {
            task.onGetIceFailed();
        }
    }

    /**
     * Forwards the login result to the task. A login finishing during an ACTIVE call marks the
     * signalling as new, so a connection that is down gets a re-offer.
     */
    public void onLoginFinish(boolean succ) {
        if (task != null) {
            task.onLoginFinish(succ);
        }
        logUtils.d("onLoginFinish:  currentStatus=" + currentStatus
                + " webrtc.isIceConnected()="+webrtc.isIceConnected());
        if(currentStatus == Call.CallStatus.ACTIVE) {
            bNewSignal = true;
            onSafeCheck();
        }
    }

    /**
     * Re-offers only when bNewSignal is set and ICE is not connected. It is reached after a login
     * while ACTIVE and after each WebRTC disconnect.
     */
    void onSafeCheck() { // Check if signaling quits unexpected
        logUtils.d("onSafeCheck:  bNewSignal=" + bNewSignal + " webrtc.isIceConnected()="+webrtc.isIceConnected());
        if(null != webrtc && bNewSignal && !webrtc.isIceConnected()) {
            webrtc.reOffer();
        }
    }

    @Override
    public void onTrigger(CallTask.CallTaskError err) {
        logUtils.d("InnerCall.onTrigger callId=" + callId + " err=" + err);

        if (err == CallTask.CallTaskError.ERR_OK) {
            String calltag = getCallTag();
            logUtils.d(calltag);
            String sdp = webrtc.getLocalSdp();

            if(!isCallee) {
                mLeSignalManager.sendCall(callId, callee, sdp, calleeDevids, calltag,
                         "1.1.50", null);
                // Set before the flush, so candidates produced from now on go out directly and
                // never touch the buffer that the flush sets to null.
                isSendCall.set(true);
                sendBufferCandidate();
            } else {
                mLeSignalManager.sendUserCallResponse(callId, sdp,calltag, "1.1.50",
                        remoteVersion,trace, caller, callee, isAccept);
            }
            CallMistrust.getInstance().set(callId,true);
        } else {
            // Cleanup runs only when trace, callStack and webrtc are all present; the status is
            // set to STOP and the event is posted either way.
            if (trace != null && callStack != null && webrtc != null) {
                trace.onCallTaskError(err);
                callStack.removeCall(this);
                webrtc.stop(callId);
            }
            if (this.currentStatus != Call.CallStatus.STOP) {
                callStatusChange(Call.CallStatus.STOP);
            }
            this.currentStatus = Call.CallStatus.STOP;
            postCallResultEvent(err); // post event
        }
    }

    @Override
    public void onWebrtcCandidate(String session, IceCandidate iceCandidate) {

        if (!isSendCall.get() && !isCallee) { //请求没有发出的时候,把ice候选人添加到 localCandidateBuffer
            logUtils.d("onWebrtcCandidate:localCandidateBuffer add candidate");
            localCandidateBuffer.add(iceCandidate);
        } else {
            mLeSignalManager.sendCandidate(callId, iceCandidate.sdpMid,
                    iceCandidate.sdpMLineIndex, iceCandidate.sdp,
                    caller, callee);

            if (trace != null) {
                trace.onLocalCandidate(iceCandidate.sdp);
            }
        }
    }

    @Override
    public synchronized void onWebrtcClose(String session) {
        logUtils.d("InnerCall.onWebrtcClose session=" + session);
        final InnerCall topCall = callStack.getTopCall();
        if (topCall == null) {
            return;
        }
        if (topCall.currentStatus != Call.CallStatus.ESTABLISHING) {
            return;
        }
        if (topCall.isDelayAnswer) {
            topCall.isDelayAnswer = false;
            logUtils.d("start answer now ......");
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // The answer runs on a new thread and repeats reply's direct path: start the
                    // task, report login done, then startAnswer, with a failure handed to the
                    // task.
                    topCall.task.start();
                    topCall.task.onLoginFinish(true);
                    if (webrtc != null) {
                        int ret = webrtc
                                .startAnswer(topCall, topCall.callId,
                                        topCall.sdpOffer, topCall.videoCallEnabled);
                        if (ret != 0) {
                            topCall.task.onWebrtcError(ret);
                        }
                    }
                }
            }).start();

        } else {
            return;
        }

    }

    @Override
    public synchronized void onWebrtcConnected(String session, boolean bReconnect) {
        logUtils.d("InnerCall.onWebrtcConnected session=" + session);
        if (!bReconnect) {
            if (this.currentStatus != Call.CallStatus.ACTIVE) {
                callStatusChange(Call.CallStatus.ACTIVE);
            }
            this.currentStatus = Call.CallStatus.ACTIVE;
        }
        // Routed through iceConnectionStateChange, so the timeout is cleared and CONNECTED is
        // posted only while the status is ACTIVE.
        iceConnectionStateChange(PeerConnection.IceConnectionState.CONNECTED);
        bNewSignal = false;
        if (trace != null) {
            trace.onIceConnected();
        }
    }

    @Override
    public synchronized void onWebrtcCreateSDP(String session, String strSdp,
                                               boolean bSucc) {
        logUtils.d("InnerCall.onWebrtcCreateSDP session=" + session
                + " strSdp=" + strSdp
                + " bSucc=" + bSucc);
        if(!bSucc && task != null) {
            task.onWebrtcFinish(bSucc);
        }
    }

    @Override
    public void onWebrtcDisconnected(String session) {
        logUtils.d("InnerCall.onWebrtcDisconnected session=" + session);
        iceConnectionStateChange(PeerConnection.IceConnectionState.DISCONNECTED);
        onSafeCheck();
    }

    @Override
    public synchronized void onWebrtcError(String session, int code, String msg) {
        logUtils.d("InnerCall.onWebrtcError session=" + session + " code=" + code
                + " reason=" + msg);
        if (task != null) {
            task.onWebrtcFinish(false);
        }
    }

    @Override
    public void onWebrtcMessageEvent(String message) {
        logUtils.d("onWebrtcMessageEvent: " + message);
        BusProvider.getInstance().post(new DataChannelMessageEvent(callId, message));
    }

    @Override
    public synchronized void onWebrtcSetSDP(String session, String strSdp, boolean bSucc) {
        logUtils.d("InnerCall.onWebrtcSetSDP session=" + session
                + " strSdp=" + strSdp
                + " bSucc=" + bSucc);
        if(null != task) {
            task.onWebrtcFinish(bSucc);
        }
    }

    @Override
    public void onWebrtcStats(StatsReport[] reports) {
        if (trace != null) {
            trace.onWebrtcStats(reports);
        }
    }

    /**
     * Maps task errors to result codes, e.g. ERR_GETICE_FAILED gives -15; ERR_OK and any error not
     * listed give 0, and then no CallResultEvent is posted.
     */
    void postCallResultEvent(CallTask.CallTaskError err) {
        logUtils.d("InnerCall.postCallResultEvent err=" + err);
        int ret = 0;
        switch (err) {
            case ERR_LOGIN_TIMOUT:
                ret = -12;
                break;
            case ERR_WEBRTC_TIMOUT:
                ret = -10;
                break;
            case ERR_LOGIN_FAILED:
                ret = -11;
                break;
            case ERR_WEBRTC_FAILED:
                ret = -7;
                break;
            case ERR_WEBRTC_PENDING:
                ret = -14;
                break;
            case ERR_GETICE_FAILED:
                ret = -15;
                break;
            default:
                ret = 0;
                break;
        }
        if (ret != 0) {
            logUtils.d("InnerCall.postCallResultEvent callId=" + callId + " err=" + err
                    + " ret=" + ret);
            BusProvider.post(new CallResultEvent(this.callId, ret));
        }
    }

    /**
     * Returns -1 when a dependency is null, -3 when not logged in, -2 unless the status is
     * WAITINGRESPONSE, the startAnswer error on a failed direct answer, and 0 otherwise.
     */
    public synchronized int reply(boolean accept) {
        logUtils.d("reply isControl: " + isControl + " isController: " + isController);

        int ret = -2;
        if (lcm == null || callStack == null || webrtc == null || task == null) {
            logUtils.e("lcm: " + lcm + " callStack: " + callStack + " webrtc: " + webrtc + " task: " + task);
            return -1;
        }

        if (!lcm.isLogin()) {
            ret = -3;
            return ret;
        }
        if (this.currentStatus == Call.CallStatus.STOP) {
            ret = -2;
            return ret;
        }
        // After a first reply the status has left WAITINGRESPONSE, so a second reply returns -2.
        if (this.currentStatus != Call.CallStatus.WAITINGRESPONSE) {
            ret = -2;
            return ret;
        }

        this.isAccept = accept;
        if (true == accept) {
            if (this.currentStatus != Call.CallStatus.ESTABLISHING) {
                callStatusChange(Call.CallStatus.ESTABLISHING);
            }
            logUtils.d("reply : accepted new call");
            this.currentStatus = Call.CallStatus.ESTABLISHING;

            // With a call already stacked, the accepted call is not answered here. isDelayAnswer is
            // set before the bottom call is removed, stopped and hung up, so the onWebrtcClose of
            // that stop starts the answer. The method still returns 0 in this case.
            if (true == callStack.isCallStacked()) {
                //stop the bottom call first, answer after it is closed
                InnerCall bottomCall = callStack.getBottomCall();

                logUtils.d("reply : need stop first call,then start newcall :" + bottomCall.callId);
                this.isDelayAnswer = true;
                callStack.removeCall(bottomCall);
                webrtc.stop(bottomCall.callId);
                mLeSignalManager.sendHangUpStop(bottomCall.callId, bottomCall.trace, bottomCall.caller, bottomCall.callee);
            } else {
                // No call is stacked, so the answer starts at once with login already reported
                // done.
                task.start();
                task.onLoginFinish(true);

                webrtc.setWebRtcCallType(isControl, isController); //设置远程控制通道参数
                ret = webrtc.startAnswer(this, this.callId, this.sdpOffer, this.videoCallEnabled);
                if (ret != 0) {
                    task.onWebrtcError(ret);
                    return ret;
                }
            }
        }
        // A denial removes this call, moves it to STOP and sends a response with empty SDP and tag
        // and accept false.
        if (!accept) {
            logUtils.d("reply : deny new call");
            callStack.removeCall(this);
            if (this.currentStatus != Call.CallStatus.STOP) {
                callStatusChange(Call.CallStatus.STOP);
            }
            this.currentStatus = Call.CallStatus.STOP;

            mLeSignalManager.sendUserCallResponse(callId, "","", "1.1.50",
                    remoteVersion,trace, caller, callee, accept);
        }
        // Returned for a denial and for an accepted call whose answer is delayed.
        return 0;
    }

    /**
     * Returns -2 unless the call is ACTIVE and logged in, and 0 once the data is handed to the
     * signalling manager.
     */
    public int sendAppCustom(String appCustom) {
        // Message id is the call id followed by the current milliseconds, e.g. "c1" at 5000 gives
        // "c15000".
        String msgId = callId + System.currentTimeMillis();
        logUtils.d("sendAppCustom callId=" + callId + ",currentStatus=" + currentStatus+",isLogin= "+lcm.isLogin()+",data=" + appCustom+",messageId = "+msgId);
        int ret = -2;
        do {
            if (this.currentStatus != Call.CallStatus.ACTIVE || !lcm.isLogin()) {
                ret = -2;
                break;
            }

            mLeSignalManager.sendAppCustom(this.callId, this.caller, this.callee, appCustom,msgId);
            ret = 0;
        } while (false);
        return ret;
    }

    public void sendMessage(String message) {
        logUtils.d("sendMessage: " + message + " webrtc: " + webrtc);
        if (webrtc != null)
            webrtc.sendMessage(message);
    }

    /**
     * Stop used by the timeout. It returns -1 when a dependency is null, -8 when already STOP, and
     * 0 after stopping.
     */
    public synchronized int signalTimeoutStop(boolean needNotify) {
        int ret = -2;
        do {
            if (this.trace == null || callStack == null || webrtc == null || task == null) {
                logUtils.e("task: " + task + " callStack: " + callStack + " webrtc: " + webrtc + " trace: " + trace);
                ret = -1;
                break;
            }
            logUtils.d("InnerCall.stop");
            if (this.currentStatus == Call.CallStatus.STOP) {
                ret = -8;
                break;
            }
            if (this.currentStatus != Call.CallStatus.STOP) {
                callStatusChange(Call.CallStatus.STOP);
            }
            this.currentStatus = Call.CallStatus.STOP;
            // The break signal is sent only when the peer must be told; the trace records the
            // timeout in both cases.
            if (needNotify) mLeSignalManager.sendBreakStop(this.callId, null, this.caller, this.callee);
            if (trace != null) {
                trace.onInternalStatusTimeout();
            }
            callStack.removeCall(this);
            webrtc.stop(this.callId);
            // The task is cancelled but kept, unlike in stop().
            task.cancel();

            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * A null number returns -9; otherwise it makes a normal call with no device ids.
     */
    public int startCall(String calleePhone) {
        logUtils.d("startCall:  calleePhone=" + calleePhone);
        if (calleePhone == null) {
            logUtils.e("calleePhone is null");
            return -9;
        }

        return __startCall(calleePhone, null, null);
    }

    public int startCall(String calleePhone, String callerIconUrl, String[] devids) {
        logUtils.d("startCall:  calleePhone=" + calleePhone + " callerIconUrl=" + callerIconUrl);
        // Fails with -9 only when both the number and the device ids are missing; a null number
        // with ids goes the self-call path in __startCall.
        if (TextUtils.isEmpty(calleePhone) && (devids == null || devids.length == 0)) {
            logUtils.e("params is error calleePhone:" + calleePhone + ",devIds:" + devids);
            return -9;
        }
        return __startCall(calleePhone, callerIconUrl, devids);
    }

    /**
     * The control flags are stored before validation, so they stay set even when this returns -9.
     */
    public int startCall(boolean isControl, boolean isController, String calleePhone) {
        this.isControl = isControl;
        this.isController = isController;
        logUtils.d("startCall:  calleePhone=" + calleePhone +
                " isControl: " + isControl + " isController: " + isController);
        if (calleePhone == null) {
            logUtils.e("calleePhone is null");
            return -9;
        }

        return __startCall(calleePhone, null, null);
    }

    /**
     * Wraps one non-empty device id and uses the array overload.
     */
    public int startCallSelf(String devid) {
        logUtils.d("startCallSelf:  devid=" + devid);
        if (TextUtils.isEmpty(devid)) {
            logUtils.e("devid is null");
            return -9;
        }
        return startCallSelf(new String[]{devid});
    }

    public int startCallSelf(boolean isControl, boolean isController, String[] devIds) {
        this.isControl = isControl;
        this.isController = isController;
        logUtils.d("startCallSelf:  devIds=" + LeUtils.arrayToString(devIds) +
                " isControl: " + isControl + " isController: " + isController);
        if (devIds == null || devIds.length == 0) {
            logUtils.e("devid is null");
            return -9;
        }

        // Calling one's own device returns -5.
        if (Arrays.asList(devIds).contains(callerDevid)) {
            logUtils.e("devIds contains callerDevid");
            return -5;
        }
        return __startCall(null, null, devIds);
    }

    public int startCallSelf(String[] devIds) {
        logUtils.d("startCallSelf:  devIds=" + LeUtils.arrayToString(devIds));
        if (devIds == null || devIds.length == 0) {
            logUtils.e("devid is null");
            return -9;
        }

        if (Arrays.asList(devIds).contains(callerDevid)) {
            logUtils.e("devIds contains callerDevid");
            return -5;
        }
        return __startCall(null, null, devIds);
    }

    /**
     * User hang-up. It returns -1 when a dependency is null, -8 when already STOP, and 0 after
     * stopping.
     */
    public synchronized int stop() {
        int ret = -2;
        do {
            if (task == null || callStack == null || webrtc == null) {
                logUtils.e("task: " + task + " callStack: " + callStack + " webrtc: " + webrtc);
                ret = -1;
                break;
            }
            logUtils.i("InnerCall.stop---start");
            if (this.currentStatus == Call.CallStatus.STOP) {
                ret = -8;
                break;
            }
            if (this.currentStatus != Call.CallStatus.STOP) {
                callStatusChange(Call.CallStatus.STOP);
            }
            this.currentStatus = Call.CallStatus.STOP;

            // The hang-up is always sent, then the call leaves the stack and WebRTC is stopped for
            // this call id.
            mLeSignalManager.sendHangUpStop(this.callId, trace, caller, callee);
            callStack.removeCall(this);
            webrtc.stop(this.callId);
            if (task != null) {
                task.cancel();
                // Dropping the task makes later reply or start calls on this object return -1.
                task = null;
            }
            logUtils.i("InnerCall.stop---end");
            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Nothing changes when webrtc is null; otherwise any call type except exactly "type_call"
     * turns on control mode.
     */
    public void switchCallType(String callType, boolean isUI) {
        logUtils.d("switchCallType: " + callType + " " + isUI);
        if (webrtc != null) {
            isControl = !(callType.equals("type_call"));
            webrtc.switchCallType(callType, isUI);
        }

    }
}
