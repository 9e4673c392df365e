/*
 * Turns signaling callbacks and pushed messages into call-state changes, Webrtc actions and events
 * posted on BusProvider, with all calls kept in the call stack owned by InnerCallManager. An
 * incoming call enters at onLeCall as WAITING_ECHO_CONFIRM, and onLeEchoConfirm then moves it to
 * WAITINGRESPONSE and tells the app. For an outgoing call, onLeEcho moves it to WAITINGRESPONSE or
 * stops it on a connect timeout, and onLeCallResponse either moves it to ESTABLISHING with the
 * remote SDP answer or stops it. Remote candidates are queued until a call is ESTABLISHING or
 * ACTIVE, and onLeStop and onLeError tear calls down. A pushed call that arrives before login is
 * kept in pushCall and replayed by onLeLogin or, when device binding is used, by onLeDevBindResp.
 */
package com.quadatec.videochatsdk.inner;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.lesignal.LeProtoSignal.AVControlCmd;
import com.letv.lesignal.LeProtoSignal.AVSignalType;
import com.letv.lesignal.LeProtoSignal;
import com.letv.lesignal.LeProtoSignal.CallForUpgrade;
import com.letv.lesignal.LeProtoSignal.CallResponse;
import com.letv.lesignal.LeProtoSignal.CallResponseError;
import com.letv.lesignal.LeProtoSignal.CallResponseType;
import com.letv.lesignal.LeProtoSignal.CallStopType;
import com.letv.lesignal.LeProtoSignal.Candidate;
import com.letv.lesignal.LeProtoSignal.Echo;
import com.letv.lesignal.LeProtoSignal.EchoConfirm;
import com.letv.lesignal.LeProtoSignal.EchoStatus;
import com.letv.lesignal.LeProtoSignal.EndpointCustom;
import com.letv.lesignal.LeProtoSignal.KickoffMsg;
import com.letv.lesignal.LeProtoSignal.MisMatchType;
import com.letv.lesignal.LeProtoSignal.PushUploadLogMsg;
import com.letv.lesignal.LeProtoSignal.Stop;
import com.letv.lesignal.LeProtoSignal.UidDevBindResp;
import com.letv.lesignal.LeProtoSignal.UidDevBindResult;
import com.letv.lesignal.LeProtoSignal.UidDevBindType;
import com.letv.lesignal.LeProtoSignal.UidDevUnBindResp;
import com.letv.lesignal.LeProtoSignal.VersionMisMatch;
import com.letv.lesignal.LeProtoSignal.VideoAudioSignal;
import com.letv.lesignal.LeProtoSignal.VideoResolutionRes;
import com.letv.lesignal.LeProtoSignal.VideoResolutionType;
import com.letv.lesignal.LeSignal;
import com.letv.lesignal.LeSignalEvent;
import com.letv.leutil.LeUtils;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.CallDevType;
import com.quadatec.videochatsdk.api.VideoResolution;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallForUpgradeEvent;
import com.quadatec.videochatsdk.api.event.CallInternalErrorEvent;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallSingalErrorEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.DevUnBindRespEvent;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;
import com.quadatec.videochatsdk.api.event.SetVideoResolutionEvent;
import com.quadatec.videochatsdk.api.event.UploadLogEvent;
import com.quadatec.videochatsdk.util.AppRTCUtils;
import com.quadatec.videochatsdk.util.BusProvider;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.MessagePack;

/**
 * One shared instance receives every signaling callback, so the call stack, Webrtc handle and
 * pending push call it touches are shared by all of those threads.
 */
public class MyLeSignalEvent implements LeSignalEvent {
    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "MyLeSignalEvent");
    
    private LeSignalManager mLeSignalManager;
    
    private static MyLeSignalEvent instance = null;
    

    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance.
     */
    public static synchronized MyLeSignalEvent getInstance(){
        if (instance == null) {
            instance = new MyLeSignalEvent();
        }
        return instance;
    }

    /**
     * Instance field initializers run before this body, so lcm, webrtc and callStack are already
     * set from InnerCallManager by the time the manager reference is taken here.
     */
    private MyLeSignalEvent() {
        mLeSignalManager = LeSignalManager.getInstance();
    }
    
    /**
     * Holds a pushed call message until a login result arrives; volatile because it is written on
     * the caller's thread and read and cleared on whatever thread delivers onLeLogin or
     * onLeDevBindResp.
     */
    volatile String pushCall = null;

    /*
     * Handles a pushed incoming call. When not logged in yet, a login is
     * started and the call is kept until the login result arrives.
     */
    public void onPushCall(final String msg) {

        logUtils.d("onPushCall");

        if (mLeSignalManager.isLogin()) {
            doPushCall(msg);
        } else {
            doPushCallPending(msg);
        }

    }

    /**
     * Decodes the pushed message and feeds the result into onLeCall, the same path a call from the
     * signaling channel takes; a message that fails to decode is reported as an internal error and
     * goes no further.
     */
    private void doPushCall(String msg) {
        LeProtoSignal.Call call = parsePushCall(msg);
        if (call == null) {
            logUtils.e("doPushCall parse call is null");
            BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_DOPUSHCALL_PARSEPUSHCALL));
        } else {
            logUtils.d("doPushCall: "
                    + " Caller=" + call.Caller 
                    + " CallerDevId=" + call.CallerDevId 
                    + " Callee=" + call.Callee 
                    + " CalleeDevices=" + LeUtils.arrayToString(call.CalleeDevices)
                    + " Session=" + call.SessionId 
                    + " Tag=" + call.Tag 
                    + " SdpOffer=" + call.SdpOffer
                    );
            
            onLeCall(call);
        }
    }

    /**
     * Login runs on its own thread. The message is stored before it starts, so a login that is
     * already under way (the app's onNeedLogin starts one) delivers it too, and even when
     * loginAsync returns non-zero a later login result can still deliver it.
     */
    private void doPushCallPending(final String msg) {
        logUtils.d("doPushCallPending");
        pushCall = msg;
        new Thread() {
            public void run() {
                logUtils.d("doPushCallPending enter");

                int ret = lcm.loginAsync();
                if (ret != 0) {
                    logUtils.d("doPushCallPending error loginAsync: "+ret);
                    BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_DOPUSHCALLPENDING_LOGINASYNC));
                }
                
                logUtils.d("doPushCallPending leave");
            }
        }.start();

    }

    /**
     * Empty input gives null, and any failure in Base64 decoding or MessagePack reading is caught,
     * printed and also gives null, so callers only need a null check.
     */
    private LeProtoSignal.KickoffMsg parsePushKickOff(String msg) {
        LeProtoSignal.KickoffMsg cfu = null;
        try {
            if (TextUtils.isEmpty(msg)) {
                return null;
            }
            byte[] decodeMsg = Base64.decode(msg, Base64.DEFAULT);
            if (decodeMsg == null)
                return null;
            MessagePack msgpack = new MessagePack();
            cfu = msgpack.read(decodeMsg, LeProtoSignal.KickoffMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfu;
    }

    /**
     * Same decode path as the kick-off parser (Base64 text, then MessagePack), here into a
     * CallForUpgrade; empty or undecodable input gives null.
     */
    private LeProtoSignal.CallForUpgrade parsePushUpgradeCall(String msg) {
        LeProtoSignal.CallForUpgrade cfu = null;
        try {
            if (TextUtils.isEmpty(msg)) {
                return null;
            }
            byte[] decodeMsg = Base64.decode(msg, Base64.DEFAULT);
            if (decodeMsg == null) {
                return null;
            }
            MessagePack msgpack = new MessagePack();
            cfu = msgpack.read(decodeMsg, LeProtoSignal.CallForUpgrade.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cfu;
    }

    /**
     * Same decode path as the other push parsers, into a LeProtoSignal.Call; doPushCall treats a
     * null result as a failed push call.
     */
    private LeProtoSignal.Call parsePushCall(String msg) {

        LeProtoSignal.Call call = null;

        try {
            if (TextUtils.isEmpty(msg)) {
                return null;
            }
            byte[] decodeMsg = Base64.decode(msg, Base64.DEFAULT);
            if (decodeMsg == null) {
                return null;
            }
            MessagePack msgpack = new MessagePack();
            call = msgpack.read(decodeMsg, LeProtoSignal.Call.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return call;
    }

    /**
     * Same decode path again, into a PushUploadLogMsg; onPushUploadLog only logs when this returns
     * null.
     */
    private LeProtoSignal.PushUploadLogMsg parsePushUploadLog(String msg) {
        LeProtoSignal.PushUploadLogMsg pul = null;
        try {
            if (TextUtils.isEmpty(msg)) {
                return null;
            }
            byte[] decodeMsg = Base64.decode(msg, Base64.DEFAULT);
            if (decodeMsg == null)
                return null;
            MessagePack msgpack = new MessagePack();
            pul = msgpack.read(decodeMsg, LeProtoSignal.PushUploadLogMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pul;
    }

    @Override
    public void onLeAvSig(final LeProtoSignal.VideoAudioSignal avSig) {
        logUtils.d("LeProtoSignal");
        // Only the VIDEO signal type changes the active call's state; every signal, of any type
        // and with or without an active call, still reaches the bus below.
        if (avSig.AVSignal == LeProtoSignal.AVSignalType.VIDEO.get()) {

            InnerCall myCall = callStack.getActiveCall();
            if (myCall != null) {

                // OFF turns video off, and any other control value turns it on.
                if (avSig.AVControl == LeProtoSignal.AVControlCmd.OFF.get()) {

                    myCall.videoCallEnabled = false;

                } else {

                    myCall.videoCallEnabled = true;
                }

                // The trace is told whether the call now goes on as voice only, the inverse of
                // videoCallEnabled.
                myCall.trace.onIsOverWithVoice(!myCall.videoCallEnabled);
            }
        }
        BusProvider.post(new CallAvStream(avSig.SessionId, avSig.AVSignal, avSig.AVControl));
    }

    @Override
    public void onLeCall(final LeProtoSignal.Call callSig) {
        logUtils.d("onLeCall ");
        // A stacked call stack means no further call may be added, so the incoming call is
        // reported as an internal error and dropped without any reply.
        if (callStack.isCallStacked()) {
            logUtils.d("callstacked ! never reach here !");
            BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_ONLECALL_ISCALLSTACKED));
            return;
        }

        // A new call is taken when there is no current call, or when the top call is ACTIVE so a
        // second call can join; in any other case the caller gets a busy response and the call
        // goes no further.
        if (lcm.getCurrentCall() == null) {
            logUtils.d("add New call for first?");
        } else if (callStack.getTopCall().currentStatus == Call.CallStatus.ACTIVE) {
            logUtils.d("add New call for second?");
        } else {
            mLeSignalManager.sendBusyCallResponse(callSig.SessionId, "", "", "1.1.50", callSig.CallerVersion, null, callSig.Caller, callSig.Callee);
            logUtils.d("send response CallResponseError.CALLEE_RSP_BUSY");
            BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_ONLECALL_SENDBUSYCALLRESPONSE));
            return;
        }

        // A one-element array so the anonymous callback below can store the echo; it stays null
        // unless onEcho runs before the trace reads it at the end of this method.
        final LeProtoSignal.Echo[] echos = new LeProtoSignal.Echo[1];

        // Tells the caller whether this side already has a call: CALLEE_IDLE with no current call,
        // CALLEE_BUSY when an active call exists.
        LeProtoSignal.EchoStatus echoStat;
        if (lcm.getCurrentCall() == null) {
            echoStat = LeProtoSignal.EchoStatus.CALLEE_IDLE;
        } else {
            echoStat = LeProtoSignal.EchoStatus.CALLEE_BUSY;
        }
        // The echo carries this user and device, the session id and a tag listing the features
        // this side supports, built by getEchoTag.
        mLeSignalManager.sendEcho(echoStat, lcm.getUserParam().USER, lcm.getUserParam().DEVID, callSig.SessionId, new LeSignal.TraceData() {
                    @Override
                    public void onCall(LeProtoSignal.Call call) {
                    }

                    @Override
                    public void onCallResponse(LeProtoSignal.CallResponse callResponse) {
                    }

                    @Override
                    public void onEcho(LeProtoSignal.Echo echo) {
                        echos[0] = echo;
                    }

                    @Override
                    public void onStop(LeProtoSignal.Stop stop, boolean callStoped, boolean isInCall) {
                    }
                }, 
                callSig.Caller, callSig.Callee,
                "1.1.50", getEchoTag()
                );

        // The call object is created only after the echo is sent, so a busy reply above never
        // leaves a half-built call behind.
        InnerCall call = new InnerCall();

        // The lock is held while the call is filled in and added to the stack, so another handler
        // that finds it through callStack and locks it waits until setup is done.
        synchronized (call) {
            if (call.currentStatus != Call.CallStatus.WAITING_ECHO_CONFIRM) {
                call.callStatusChange(Call.CallStatus.WAITING_ECHO_CONFIRM);
            }

            // Caller identity and capabilities come from the JSON tag rather than the signal
            // fields; an empty or unparsable tag gives the defaults set in CallTagInfo.
            CallTagInfo tag = genCallTagInfo(callSig.Tag);

            call.callId = callSig.SessionId;
            call.currentStatus = Call.CallStatus.WAITING_ECHO_CONFIRM;
            call.isCallee = true;
            call.sdpOffer = callSig.SdpOffer;

            call.caller = tag.caller;
            call.callerDevid = tag.callerDevid;
            call.callee = callSig.Callee;
            // Whether this is a video call is judged from the SDP offer itself.
            call.videoCallEnabled = AppRTCUtils.isVideoCall(callSig.SdpOffer);
            call.remote_hasCamera = tag.hasCamera;
            call.remote_hasMic = tag.hasMic;
            call.remote_devType = tag.callDevType;
            call.remoteVersion = callSig.CallerVersion;
            call.callerIconUrl =  tag.callerIconUrl;
            call.isControl = tag.isControl;
            call.isController = tag.isController;


            // The trace starts before the call is added, so onCall and onEcho are recorded against
            // a running trace.
            call.trace.startTrace(false, !call.videoCallEnabled);

            // The result code is only logged; the call's setup goes on whatever it is.
            int ret = callStack.addNewCall(call);
            logUtils.e("add call to stack result " + ret);
            logUtils.d("current call status" + lcm.getCurrentCall().getCurrentStatus());

            // The trace gets both the incoming call and the echo captured by the callback, which
            // may be null if onEcho did not run.
            call.trace.onCall(callSig);
            call.trace.onEcho(echos[0]);
        }
    }

    /**
     * Shared manager; its webrtc and callStack are copied into the next two fields during
     * construction.
     */
    InnerCallManager lcm = InnerCallManager.getInstance();
    /**
     * Takes the Webrtc reference once, when this object is built; later changes to lcm.webrtc do
     * not show up here.
     */
    Webrtc webrtc = lcm.webrtc;
    /**
     * The same stack object as lcm.callStack, so adding or removing calls here changes what
     * lcm.getCurrentCall sees.
     */
    private CallStacks callStack = lcm.callStack;

    /**
     * Builds the incoming-call event that onLeEchoConfirm posts for the app; callerPhone is filled
     * with the caller value too.
     */
    CallRequestEvent genCallRequestEvent(InnerCall call) {
        CallRequestEvent event = new CallRequestEvent();
        event.callId = call.callId;
        event.caller = call.caller;
        event.callerPhone = call.caller;
        event.callerDevid = call.callerDevid;
        event.isVideoCall = call.videoCallEnabled;
        event.hasCamera = call.remote_hasCamera;
        event.hasMic = call.remote_hasMic;
        event.callDevType = call.remote_devType;
        event.callerIconUrl = call.callerIconUrl;
        event.isControl = call.isControl;
        event.isController = call.isController;
        return event;
    }

    /**
     * Caller details parsed from a call's JSON tag; the constructor's defaults are what an empty
     * tag yields.
     */
    class CallTagInfo {
        public String caller;
        public String callerDevid;
        public boolean hasCamera;
        public boolean hasMic;
        public CallDevType callDevType;
        public String devModel;
        public String callerIconUrl;
        public boolean isControl;
        public boolean isController;

        /**
         * Defaults assume a phone with camera and microphone, not in remote control; a missing or
         * empty tag keeps these values.
         */
        CallTagInfo() {
            caller = "";
            callerDevid = "";
            hasCamera = true;
            hasMic = true;
            callDevType = CallDevType.PHONE;
            devModel = "";
            callerIconUrl = "";
            isControl = false;
            isController = false;
        }
    }

    /**
     * Example: a tag {"caller":"a","isTV":true} gives caller "a", callDevType TV, and hasCamera
     * and hasMic false, because optBoolean returns false for a missing key and so overrides the
     * true defaults.
     */
    CallTagInfo genCallTagInfo(String tag) {

        CallTagInfo ret = new CallTagInfo();

        // Empty or null tag: nothing is parsed and the defaults are returned.
        if (TextUtils.isEmpty(tag)) {
        } else {
            try {
                JSONObject info = new JSONObject(tag);

                ret.caller = info.optString("caller");
                ret.callerDevid = info.optString("callerdevid");
                ret.hasCamera = info.optBoolean("hascamera");
                ret.hasMic = info.optBoolean("hasmic");
                
                // The call counts as remote control only when call_type is exactly
                // "remote_control".
                ret.isControl = "remote_control".equals(info.optString("call_type"));
                ret.isController = info.optBoolean("controller");
                
                // getBoolean throws when isTV is missing or not a boolean; the catch below then
                // leaves devModel and callerIconUrl at their defaults, while the fields already
                // read keep their parsed values.
                if (info.getBoolean("isTV")) {
                    ret.callDevType = CallDevType.TV;
                } else {
                    ret.callDevType = CallDevType.PHONE;
                }
                ret.devModel = info.optString("devmodel");
                ret.callerIconUrl = info.optString("caller_icon_url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    public void onLeCallResponse(final LeProtoSignal.CallResponse callRes) {
        logUtils.d("onLeCallResponse");

        // Only a response whose session matches the current call is handled; with no current call,
        // or a different session, the response is dropped.
        if (lcm.getCurrentCall() == null) {
        } else if (callRes.SessionId.equals(lcm.getCurrentCall().callId)) {
            InnerCall call = lcm.getCurrentCall();

            synchronized (call) {

                CallResponseEvent event = new CallResponseEvent();
                event.callId = call.callId;
                event.callee = call.callee;
                event.callResponseError = TransformEventUtils.callResponseErrTransform(callRes.Error);
                // The per-device version mismatch list is filled only for a version-incompatible
                // error, and only when the response carries the mismatch map.
                if (event.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_VERSION_INCOMPATIBLE) {
                    logUtils.d("callRes.CalleeMisMatch empty is "+(callRes.CalleeMisMatch==null));
                    if (callRes.CalleeMisMatch != null) {
                        event.listMisMatch = new ArrayList<CallResponseEvent.MisMatchVersion>();
                        CallResponseEvent.MisMatchVersion version;
                        for (LeProtoSignal.VersionMisMatch misMatch : callRes.CalleeMisMatch.values()) {
                            version = event.new MisMatchVersion();
                            version.deviceId = misMatch.DeviceId;
                            version.version = misMatch.Version;
                            // The protocol mismatch type is mapped to LATER, LOWER, or ERROR for
                            // any other value.
                            if (misMatch.VersionMisMatchType == LeProtoSignal.MisMatchType.VERSION_LATER.get()) {
                                version.misMatchType = CallResponseEvent.VersionMisMatchType.VERSION_LATER;
                            } else if (misMatch.VersionMisMatchType == LeProtoSignal.MisMatchType.VERSION_LOWER.get()) {
                                version.misMatchType = CallResponseEvent.VersionMisMatchType.VERSION_LOWER;
                            } else {
                                version.misMatchType =CallResponseEvent.VersionMisMatchType.VERSION_ERROR;
                            }
                            logUtils.d("DeviceId :" + version.deviceId+", Version "+version.version
                                    +"VersionMisMatchType "+ version.misMatchType
                                    +"callRes.VersionMisMatchType "+ misMatch.VersionMisMatchType);
                            event.listMisMatch.add(version);
                        }
                        
                    }
                }
                event.response = TransformEventUtils.callResponseTypeTransform(callRes.Response);
                event.calleeDevId = callRes.CalleeDevId;
                // Capabilities come from the response tag; a missing hascamera or hasmic key reads
                // as false, and a missing isTV ends the parse and leaves callDevType at its
                // default.
                if (!TextUtils.isEmpty(callRes.Tag)) {
                    logUtils.d("callRes.Tag "+callRes.Tag);
                    try {
                        JSONObject info = new JSONObject(callRes.Tag);
                        
                        event.hasCamera = info.optBoolean("hascamera");
                        event.hasMic = info.optBoolean("hasmic");
                        
                        if (info.getBoolean("isTV")) {
                            event.callDevType = CallDevType.TV;
                        } else {
                            event.callDevType = CallDevType.PHONE;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The remote side's capabilities and version are copied from the event into the
                // call, so later code sees what the callee reported.
                call.remote_devType = event.callDevType;
                call.remote_hasCamera = event.hasCamera;
                call.remote_hasMic = event.hasMic;
                call.remoteVersion = callRes.CalleeVersion;
                
                // The event goes to the app before the trace and before any state change or Webrtc
                // action below.
                BusProvider.post(event);
                call.trace.onCallResponse(callRes);
                
                // Any error code other than CALL_RSP_OK stops the call whatever the response type;
                // with OK, only DENY and ACCEPT change anything.
                if (callRes.Error == LeProtoSignal.CallResponseError.CALL_RSP_OK.get()) {
                    // A deny stops the call, removes it from the stack and stops its Webrtc
                    // session.
                    if (callRes.Response == LeProtoSignal.CallResponseType.CALLEE_DENY.get()) {
                        if (call.currentStatus != Call.CallStatus.STOP) {
                            call.callStatusChange(Call.CallStatus.STOP);
                        }
                        call.currentStatus = Call.CallStatus.STOP;

                        callStack.removeCall(call);
                        webrtc.stop(call.callId);
                    } else if (callRes.Response == LeProtoSignal.CallResponseType.CALLEE_ACCEPT.get()) {
                        // The status change is reported only when the status really changes; the
                        // field is then set directly, so it holds the new status whatever
                        // callStatusChange does.
                        if (call.currentStatus != Call.CallStatus.ESTABLISHING) {
                            call.callStatusChange(Call.CallStatus.ESTABLISHING);
                        }
                        call.currentStatus = Call.CallStatus.ESTABLISHING;

                        // ESTABLISHING is set before the answer is applied, so candidates arriving
                        // from now on go straight to Webrtc instead of being queued.
                        webrtc.setRemoteAnswerSdp(call.callId, callRes.SdpAnswer);
                    }
                } else {
                    // A failed response is handled like a deny: stop, remove from the stack, stop
                    // Webrtc.
                    logUtils.d("CallResponse error reason :"+callRes.Error);
                    if (call.currentStatus != Call.CallStatus.STOP) {
                        call.callStatusChange(Call.CallStatus.STOP);
                    }
                    call.currentStatus = Call.CallStatus.STOP;

                    callStack.removeCall(call);
                    webrtc.stop(call.callId);
                }
            }
        }
    }

    @Override
    public void onLeCandidate(LeProtoSignal.Candidate cnd) {
        logUtils.d("onLeCandidate: cnd.SdpMid=" + cnd.SdpMid);

        // Candidates are ignored when there is no current call or when their session is not in the
        // stack.
        if (lcm.getCurrentCall() == null) {
        } else {
            InnerCall call = callStack.findCall(cnd.SessionId);
            if (call == null) {
                return;
            }

            synchronized (call) {
                if (call == null || !call.callId.equals(cnd.SessionId)) {
                } else if (call.currentStatus == Call.CallStatus.ESTABLISHING
                        || call.currentStatus == Call.CallStatus.ACTIVE) {
                    webrtc.addRemoteCandidate(call.callId, cnd.SdpMid, cnd.SdpMlineIndex, cnd.Sdp);
                } else {
                    // keep candidates until the connection is being established
                    call.remoteCandidates.add(cnd);
                }
                // Every candidate is traced, whether applied or queued.
                call.trace.onRemoteCandidate(cnd.Sdp);
            }
        }
    }

    @Override
    public void onLeLogin(int reason, String message) {
        logUtils.d("onLeLogin");
        // With kick support on, a successful login is not final: a device bind request is sent,
        // and onLeDevBindResp then does the success work of the else branch.
        if (reason == 0 && lcm.getUserParam().isUseKick) {
            LeSignalManager.getInstance().sendDevBindReq(LeProtoSignal.UidDevBindType.PHONE);
        } else {
            CallLoginEvent event = new CallLoginEvent();
            if (reason == 0) {
                logUtils.d("login success ...");
                event.logInResult = CallLoginEvent.LogInResult.SUCCESS;
                event.user = lcm.getUserParam().USER;
            } else {
                logUtils.d("login failed ...");
                event.logInResult = CallLoginEvent.LogInResult.FAILED;
                event.reason = message;
                event.user = lcm.getUserParam().USER;
            }
            BusProvider.post(event);
            // With no active call, any stored mistrust session is cleared.
            if (callStack.getActiveCall() == null) {
                CallMistrust.getInstance().set("", false);
            }

            // Every stacked call is told whether the login succeeded.
            ArrayList<InnerCall> calls = callStack.getAllCall();
            for (int i = 0; i < calls.size(); i++) {
                calls.get(i).onLoginFinish(reason == 0);
            }

            // A push call stored by doPushCallPending is replayed only on success; on failure an
            // internal error combining the failure code with reason is posted instead, and in both
            // cases the stored message is dropped.
            if (pushCall != null) {
                logUtils.d("push call ....");
                if (reason == 0) {
                    doPushCall(pushCall);
                } else {
                    BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_LELOGIN_ERRORCODE+reason));
                }
                pushCall = null;
            }
        }
    }

    /**
     * Example: with both features supported this returns
     * {"supportFeature":[{"feature":"video_chat"},{"feature":"remote_control"}]}; with neither it
     * returns {"supportFeature":[]}.
     */
    private String getEchoTag() {
        JSONObject tag = new JSONObject();

        JSONArray supportFeature = new JSONArray();
        try {
            if (lcm.isSupportVideoChat()) {
                JSONObject chat = new JSONObject();
                chat.put("feature", "video_chat");
                supportFeature.put(chat);
            }
            if (lcm.isSupportRemoteControl()) {
                JSONObject control = new JSONObject();
                control.put("feature", "remote_control");
                supportFeature.put(control);
            }
            tag.put("supportFeature", supportFeature);
            logUtils.d("getEchoTag:   "+tag.toString());
        } catch (Exception e) {
            logUtils.e(e);
        }
        return tag.toString();
    }
    

    @Override
    public void onLeEcho(LeProtoSignal.Echo echo) {
        logUtils.d("onLeEcho");

        // Echoes for sessions not in the stack are ignored.
        InnerCall call = callStack.findCall(echo.SessionId);
        if (call == null) {
            return;
        }
        synchronized (call) {
            if (call != null) {
                // A connect timeout ends the call: stop, remove, stop Webrtc, then tell the app
                // through a connect event.
                if (echo.Status == LeProtoSignal.EchoStatus.CONNECT_TIMEOUT.get()) {
                    logUtils.d("on echo with timeout");
                    if (call.currentStatus != Call.CallStatus.STOP) {
                        call.callStatusChange(Call.CallStatus.STOP);
                    }
                    call.currentStatus = Call.CallStatus.STOP;
                    callStack.removeCall(call);

                    webrtc.stop(call.callId);

                    CallConnectEvent event = new CallConnectEvent();
                    event.callId = call.callId;
                    event.callConnectStatus = TransformEventUtils.connectStatusTransform(echo.Status);
                    BusProvider.post(event);
                   
                    call.trace.onEcho(echo);
                } else { 
                    logUtils.d("on echo with busy or idle");
                    if (call.currentStatus != Call.CallStatus.WAITINGRESPONSE) {
                        call.callStatusChange(Call.CallStatus.WAITINGRESPONSE);
                    }
                    call.currentStatus = Call.CallStatus.WAITINGRESPONSE;
                    
                    CallConnectEvent event = new CallConnectEvent();
                    event.callId = call.callId;
                    event.callConnectStatus = TransformEventUtils.connectStatusTransform(echo.Status);
                    event.tag = echo.Tag;
                    BusProvider.post(event);
                    
                    call.trace.onEcho(echo);
                }
            }
        }
    }

    @Override
    public void onLeEchoConfirm(LeProtoSignal.EchoConfirm confirm) {

        // Unlike the other handlers, this one changes the call's status without locking the call.
        InnerCall call = callStack.findCall(confirm.SessionId);

        logUtils.d("onLeEchoConfirm: SessionId=" + confirm.SessionId + (call == null ? "cannt find." : ""));

        if (call != null) {
            // Receiving the confirm moves the incoming call to WAITINGRESPONSE, and only now does
            // the app get the incoming call request event.
            if (call.currentStatus != Call.CallStatus.WAITINGRESPONSE) {
                call.callStatusChange(Call.CallStatus.WAITINGRESPONSE);
            }
            call.currentStatus = Call.CallStatus.WAITINGRESPONSE;

            BusProvider.post(genCallRequestEvent(call));
        } else {

        }
    }

    @Override
    public void onLeError(final int error, final String message) {
        logUtils.d("onLeError: code=" + error + " reason=" + message);

        // A signaling error ends the current call and, if one is left, the next one too; with no
        // current call it does nothing, not even post the error event.
        InnerCall call = lcm.getCurrentCall();
        
        if (call == null) {
        } else {
            // The error event is posted once, before either call is torn down.
            CallSingalErrorEvent event = new CallSingalErrorEvent();
            event.code = error;
            event.reason = message;
            BusProvider.post(event);
            
            logUtils.d("destroy first call");
            if (call.currentStatus != Call.CallStatus.STOP) {
                call.callStatusChange(Call.CallStatus.STOP);
            }
            call.currentStatus = Call.CallStatus.STOP;

            // Removing the first call changes what getCurrentCall returns, which is how the second
            // lookup below finds the other call.
            callStack.removeCall(call);

            webrtc.stop(call.callId);
            
            call.trace.onSignalError(error, message);

            // At most two calls are torn down; the same steps are repeated for the second.
            call = lcm.getCurrentCall();
            if (call != null) {
                logUtils.d("destroy second call");
                if (call.currentStatus != Call.CallStatus.STOP) {
                    call.callStatusChange(Call.CallStatus.STOP);
                }
                call.currentStatus = Call.CallStatus.STOP;

                callStack.removeCall(call);

                webrtc.stop(call.callId);
                
                call.trace.onSignalError(error, message);
            }
        }
    }

    @Override
    public void onLeStop(final LeProtoSignal.Stop stop) {
        logUtils.d("onLeStop");
        boolean isInCall = false;
        
        // Stops for sessions not in the stack are logged and ignored.
        InnerCall call = callStack.findCall(stop.SessionId);
        if (call == null) {
            logUtils.e("__myCall is null and stop.SessionId : " + stop.SessionId);
            return;
        }

        // For a state-error stop, the call's status decides the outcome: WAITING_ECHO_CONFIRM is
        // traced as in-call, WAITINGRESPONSE and ESTABLISHING as not, and any other status ignores
        // the stop and leaves the call running.
        if (stop.Reason == LeProtoSignal.CallStopType.TYPE_STAT_ERROR.get()) {
            switch (call.currentStatus) {
                case WAITING_ECHO_CONFIRM:
                    isInCall = true;
                    break;
                case WAITINGRESPONSE:
                    isInCall = false;
                    break;
                case ESTABLISHING:
                    isInCall = false;
                    break;
                default:
                    logUtils.e("onLeStop state error __myCall.currentStatus=" + call.currentStatus);
                    return;
            }
        }

        // Teardown order: status to STOP, remove from the stack, stop Webrtc, post the stop event,
        // trace, then clear the mistrust flag for this session.
        synchronized (call) {
            if (call.currentStatus != Call.CallStatus.STOP) {
                call.callStatusChange(Call.CallStatus.STOP);
            }
            call.currentStatus = Call.CallStatus.STOP;
            callStack.removeCall(call);
            webrtc.stop(call.callId);

            CallStopEvent event = new CallStopEvent();
            event.callId = call.callId;
            event.stopReason = TransformEventUtils.stopResonTransform(stop.Reason);

            BusProvider.post(event);

            call.trace.onStop(stop, true, isInCall);
            CallMistrust.getInstance().set(stop.SessionId, false);
        }
    }

    /**
     * Empty while a call is active; otherwise whatever session CallMistrust holds.
     */
    @Override
    public String getMistrustCallSession() {

        if (callStack.getActiveCall() != null) {
            return "";
        }
        return CallMistrust.getInstance().get();
    }

    /**
     * Counts every call in the stack, whatever its status.
     */
    @Override
    public int getRefCount() {
        return callStack.size();
    }

    /**
     * Custom messages whose JSON action is camera_plugin or call_type_change are handled here;
     * every other message, including text that is not valid JSON, goes to the app unchanged as an
     * AppCustomEvent.
     */
    @Override
    public void onLeEndPointCustom(LeProtoSignal.EndpointCustom custom) {

        if (custom != null) {
            try {
                JSONObject json = new JSONObject(custom.Custom);
                if (json != null) {
                    if (json.optString("action").equals("camera_plugin")) {
                        remoteCameraEvent(json);

                        return;
                    } else if(json.optString("action").equals("call_type_change")) {
                        callTypeChangeEvent(json);

                        return;
                    }
                }
            } catch (JSONException e) {
                logUtils.e(e.toString());
            }

            // Reached both after a parse failure and for any action not matched above.
            appCustomEvent(custom);
        }

    }

    /**
     * Passes the raw custom text and its session id to the app.
     */
    private void appCustomEvent(LeProtoSignal.EndpointCustom custom) {
        logUtils.d("appCustomEvent post AppCustomEvent");
        AppCustomEvent event = new AppCustomEvent();
        event.callId = custom.SessionId;
        event.data = custom.Custom;
        BusProvider.getInstance().post(event);
    }
    
    public final String REMOTE_CONTROL_PROTO = "remote_control";

    /**
     * Expects the details under "data"; without that object nothing happens.
     */
    private void callTypeChangeEvent(JSONObject json) {
        json = json.optJSONObject("data");
        if (json != null) {
            final String callType = json.optString("call_type", "");
            final boolean isController = json.optBoolean("remote_control_isController", false);
            logUtils.d("callTypeChangeEvent: " + callType + " isController: " + isController);
            
            // Only these two call types are accepted; any other value, including a missing one
            // that reads as "", is ignored.
            if (callType.equals("type_call") || callType.equals("type_control")) {
                if (webrtc != null) {
                    // The video source switch runs on the ThreadControl executor rather than on
                    // the signaling callback thread.
                    ThreadControl.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The app hears of the new call type only when Webrtc reports that the
                            // switch worked.
                            if (webrtc.changeWebRtcVideoSource(callType, isController)) {
                                CallTypeChangeEvent event = new CallTypeChangeEvent();
                                event.callType = callType;
                                event.isController = isController;
                                BusProvider.getInstance().post(event);
                            }
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Reports whether the remote camera is present, read from "data"; without that object nothing
     * is posted.
     */
    private void remoteCameraEvent(JSONObject json) {
        json = json.optJSONObject("data");
        if (json != null) {
            // camera_status 0: the remote camera exists
            int camera_status = json.optInt("camera_status");
            // optInt gives 0 for a missing key, so a message without camera_status reports the
            // camera as present; any nonzero value reports it as absent.
            boolean hasCamera = camera_status == 0 ? true : false;
            // The first argument is false here; for this remote report the presence value is the
            // second argument.
            CameraHasEvent event = new CameraHasEvent(false, hasCamera);
            logUtils.d("onLeRemoteCameraPlugin: exist " + hasCamera);
            BusProvider.getInstance().post(event);
        }
    }

    @Override
    public void onLeDevBindResp(LeProtoSignal.UidDevBindResp resp) {
        // CHECK_PASS completes the login that onLeLogin left open, doing the same success steps,
        // including replaying a stored push call.
        if (resp.Result == LeProtoSignal.UidDevBindResult.CHECK_PASS.get()) {
            CallLoginEvent event = new CallLoginEvent();
            logUtils.d("login success ...");
            event.logInResult = CallLoginEvent.LogInResult.SUCCESS;
            event.user = lcm.getUserParam().USER;
            BusProvider.post(event);
            if (callStack.getActiveCall() == null) {
                CallMistrust.getInstance().set("", false);
            }
            
            ArrayList<InnerCall> calls = callStack.getAllCall();
            for (int i = 0; i < calls.size(); i++) {
                calls.get(i).onLoginFinish(true);
            }

            if (pushCall != null) {
                logUtils.d("push call ....");
                doPushCall(pushCall);
                pushCall = null;
            }
        } else {
            // Any other bind result logs out and asks the app to log in again; pushCall is left
            // untouched here, so a later successful login can still replay it.
            LeSignal.getInstance().logout();
            ReLoginEvent event = new ReLoginEvent();
            event.reason = TransformEventUtils.devBindResultTransform(resp.Result);
            event.devId = resp.DevId;
            event.uid = resp.Uid;
            event.time = resp.Time;
            // The bound device type is mapped to PHONE or TV, and an unknown value falls back to
            // PHONE after being logged.
            if (resp.DevType == LeProtoSignal.UidDevBindType.PHONE.get()) {
                event.devType = ReLoginEvent.DevTye.PHONE;
            } else if (resp.DevType == LeProtoSignal.UidDevBindType.TV.get()) {
                event.devType = ReLoginEvent.DevTye.TV;
            } else {
                logUtils.e("onLeDevBindResp devType error: event.devType = " + event.devType);
                event.devType = ReLoginEvent.DevTye.PHONE;
            }
            BusProvider.getInstance().post(event);
            // Every stacked call is told that the login failed.
            ArrayList<InnerCall> calls = callStack.getAllCall();
            for (int i = 0; i < calls.size(); i++) {
                calls.get(i).onLoginFinish(false);
            }
        }
    }

    @Override
    public void onLeUidDevUnBindResp(LeProtoSignal.UidDevUnBindResp resp) {
        if (resp != null) {
            DevUnBindRespEvent event = new DevUnBindRespEvent();
            // A null response posts nothing; otherwise only the mapped result is passed on.
            event.result = TransformEventUtils.devUnBindResultTransform(resp.Result);
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Applies a resolution asked for by the remote side directly to Webrtc, without posting an
     * event.
     */
    @Override
    public void onLeVideoResolution(LeProtoSignal.VideoResolution videoResolution) {
        if (videoResolution != null) {
            VideoResolution type = null;
            if (LeProtoSignal.VideoResolutionType.RESOLUTION_1280X720.get() == videoResolution.type) {
                type = VideoResolution.RESOLUTION_1280X720;
            } else if (LeProtoSignal.VideoResolutionType.RESOLUTION_640X480.get() == videoResolution.type) {
                type = VideoResolution.RESOLUTION_640X480;
            } else if (LeProtoSignal.VideoResolutionType.RESOLUTION_320X240.get() == videoResolution.type) {
                type = VideoResolution.RESOLUTION_320X240;
            } else {
                // Any type not matched above falls back to 640x480.
                type = VideoResolution.RESOLUTION_640X480;
            }
            logUtils.d("onLeVideoResolution type: " + type.toString());
            webrtc.setVideoResolution(type);
        }
    }

    @Override
    public void onLeVideoResolutionRes(LeProtoSignal.VideoResolutionRes res) {
        if (res != null) {
            SetVideoResolutionEvent event = new SetVideoResolutionEvent();
            event.isRemote = true;
            // Only a value of exactly 1 counts as success; isRemote marks this as the remote
            // side's answer.
            if (res.success == 1) {
                event.success = true;
            } else {
                event.success = false;
            }
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Decodes a pushed kick-off message and passes its device, user, time and tag to the app; a
     * message that cannot be decoded is only logged.
     */
    public void onPushKickOff(String msg) {
        LeProtoSignal.KickoffMsg cfu = parsePushKickOff(msg);
        if (cfu == null) {
            logUtils.e("onPushKickOff parse cfu is null");
        } else {
            logUtils.d("onPushKickOff: "
                    + " DevName=" + cfu.DevName
                    + " Callee=" + cfu.DevId
                    + " Time=" + cfu.Time
                    + " CallerDevId=" + cfu.Uid
                    + " Tag=" + cfu.Tag
            );
            KickOffEvent event = new KickOffEvent();
            event.devId = cfu.DevId;
            event.devName = cfu.DevName;
            event.uid = cfu.Uid;
            event.time = cfu.Time;
            event.tag = cfu.Tag;
            // Same device type mapping as in onLeDevBindResp: unknown values become PHONE.
            if (cfu.DevType == LeProtoSignal.UidDevBindType.PHONE.get()) {
                event.devType = KickOffEvent.DevTye.PHONE;
            } else if (cfu.DevType == LeProtoSignal.UidDevBindType.TV.get()) {
                event.devType = KickOffEvent.DevTye.TV;
            } else {
                logUtils.e("onPushKickOff devType error: event.devType = " + event.devType);
                event.devType = KickOffEvent.DevTye.PHONE;
            }
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Decodes a pushed upgrade call and passes its fields unchanged to the app; it does not touch
     * the call stack or Webrtc.
     */
    public void onPushUpgradeCall(String msg) {

        LeProtoSignal.CallForUpgrade cfu = parsePushUpgradeCall(msg);

        if (cfu == null) {
            logUtils.e("onPushUpgradeCall parse cfu is null");
        } else {
            logUtils.d("onPushUpgradeCall: "
                    + " SessionId=" + cfu.SessionId
                    + " Caller=" + cfu.Caller
                    + " Callee=" + cfu.Callee
                    + " Time=" + cfu.Time
                    + " CallerDevId=" + cfu.CallerDevId
                    + " CallerVersion=" + cfu.CallerVersion
                    + " Tag=" + cfu.Tag
            );
            CallForUpgradeEvent event = new CallForUpgradeEvent();
            event.callId = cfu.SessionId;
            event.caller = cfu.Caller;
            event.callee = cfu.Callee;
            event.time = cfu.Time;
            event.callerDevId = cfu.CallerDevId;
            event.callerVersion = cfu.CallerVersion;
            event.tag = cfu.Tag;
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Decodes a pushed upload-log request and passes its message and tag to the app; a message
     * that cannot be decoded is only logged.
     */
    public void onPushUploadLog(String msg) {
        LeProtoSignal.PushUploadLogMsg pul = parsePushUploadLog(msg);

        if (pul == null) {
            logUtils.e("onPushUploadLog parse pul is null");
        } else {
            logUtils.d("onPushUploadLog: "
                    + " Msg=" + pul.Msg
                    + " Tag=" + pul.Tag
            );
            UploadLogEvent event = new UploadLogEvent();
            event.msg = pul.Msg;
            event.tag = pul.Tag;
            BusProvider.getInstance().post(event);
        }
    }
}
