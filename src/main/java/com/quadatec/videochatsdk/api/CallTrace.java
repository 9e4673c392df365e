/*
 * Records the life of one voice or video call and turns it into a single report posted on the
 * event bus. Signalling messages (call, response, echo and stop) and local failures (signal
 * errors, internal timeouts and task errors) move a small state machine through IDLE, INVITE,
 * INVITE_OVER, TALK and TALK_OVER. Each stage entered gets its wall-clock time in a map, and the
 * latest error code is kept. WebRTC stats, ICE candidates and bandwidth events fill extra report
 * fields alongside. startTrace is expected before the signalling callbacks. Once a Call has been
 * stored, the first handler that leaves a non-OK error, or a direct postReport, builds and posts
 * the report, and the isFinished flag lets only one report out per trace.
 */
package com.quadatec.videochatsdk.api;

import android.os.Build;
import android.text.TextUtils;

import com.letv.legson.LeGson;
import com.letv.lesignal.LeProtoSignal;
import com.letv.lesignal.LeSignal;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;
import com.quadatec.videochatsdk.api.event.UploadLogEvent;
import com.quadatec.videochatsdk.inner.CallTask;
import com.quadatec.videochatsdk.inner.LeSignalManager;
import com.quadatec.videochatsdk.util.BusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.StatsReport;

public class CallTrace implements LeSignal.TraceData {
    private static LogUtils logUtils=LogUtils.getInstance("videochatsdk",CallTrace.class.getSimpleName());
    /**
     * Records whether the last stop came from the remote side. onStop also passes the value
     * straight into parseStop, which is where it changes the result.
     */
    private boolean bRemoteStop;
    /**
     * Holds the latest error. Every setStatus call overwrites it, and any value other than ERR_OK
     * makes the on* handlers call postReport.
     */
    CallTraceError traceError;
    /*
     * 本次呼叫状态机
     */
    private boolean isCaller;
    /**
     * Holds the current stage. INVITE and TALK decide how errors and stops are classified; in any
     * other stage, onSignalError and onInternalStatusTimeout do nothing.
     */
    private CallTraceStatus traceStatus;
    /**
     * Maps each stage to the time in ms it was last entered. setStatus overwrites the entry when a
     * stage is re-entered. Stages never reached stay absent, so the getTs* getters return 0 for
     * them.
     */
    Map<CallTraceStatus, Long> mpTs = new HashMap<CallTraceStatus, Long>();
    /**
     * Set by postReport after it posts, which blocks any further report until startTrace clears
     * it.
     */
    private boolean isFinished;
    private boolean isVoiceCall;

    /**
     * Holds the Call that starts the trace. While it is null, postReport does nothing and the
     * caller, callee and session getters return empty strings.
     */
    private LeProtoSignal.Call leCall;

    /**
     * Holds the callee's answer. Its device id takes priority over the echo's in getCalleeDevid.
     */
    private LeProtoSignal.CallResponse leResponse;

    /**
     * Holds the echo from the callee. In parseStop, a hangup during INVITE counts as "after
     * ringing" only when this is non-null.
     */
    private LeProtoSignal.Echo  leEcho;

    private LeProtoSignal.Stop leStop;

    /**
     * tsCall, tsResponse, tsStop and tsEcho are the arrival times in ms of the matching messages,
     * written by onCall, onCallResponse, onStop and onEcho.
     */
    private long tsCall;

    private long tsResponse;

    private long tsStop;

    private long tsEcho;

    /**
     * startTrace seeds this from isVoiceCall, and onIsOverWithVoice may change it. It is copied
     * into the report unchanged.
     */
    public boolean isOverWithVoice;

    //ice连接建立时间点
    public long _tsIceConnected;
    //主被叫的srflx候选地址
    public String _calleeSrflx;
    /**
     * Both srflx fields are filled from onLocalCandidate and onRemoteCandidate according to the
     * role, and a later candidate overwrites an earlier one.
     */
    public String _callerSrflx;
    //主被叫的模型
    public String _callerModel;
    /**
     * Both models are set together: by onCall on the callee side, or by parseResponse on the
     * caller side once the callee accepts.
     */
    public String _calleeModel;
    /**
     * 添加本地和远端地址类型，以及本地和远端地址
     */
    private String googLocalAddress = "";
    private String googLocalCandidateType = "";
    private String googRemoteAddress = "";
    private String googRemoteCandidateType = "";
    /**
     * Flag from the last onStop, copied into the report.
     */
    private boolean isIllegal;
    /**
     * Latches true once an active candidate pair has yielded four address fields. After that,
     * onWebrtcStats returns at once, so the report keeps the first complete pair.
     */
    private boolean hasP2pStats = false;

    public boolean isVoiceCall() {
        return isVoiceCall;
    }

    /**
     * Returns a fixed literal that buildReport copies into every report.
     */
    public String getSdkVersion() {
        return "1.1.50";
    }

    /**
     * Flattens one stats report into a name-to-value map. If a name repeats, the later value wins.
     */
    private Map<String, String> getReportMap(final StatsReport report) {
        Map<String, String> reportMap = new HashMap<String, String>();

        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }

        return reportMap;
    }

    /**
     * Looks for a candidate pair whose googActiveConnection is exactly "true" and copies its local
     * and remote address and candidate type into the report fields. A null array is only logged.
     */
    public void onWebrtcStats(StatsReport[] reports) {
        logUtils.d("CallTrace.onWebrtcStats: ");
        if (hasP2pStats) {
            return;
        }
        if (reports == null) {
            logUtils.d("CallTrace.onWebrtcStats: reports empty");
            return;
        }

        for (StatsReport report : reports) {
            if (report.type.equals("googCandidatePair")) {
                Map<String, String> reportMap = getReportMap(report);
                String activeConnection = reportMap.get("googActiveConnection");
                if (activeConnection != null && activeConnection.equals("true")) {
                    // count tallies the matched entries. At four, the pair is taken as complete,
                    // the loop stops early and hasP2pStats is set. If an active pair holds fewer,
                    // the fields it did hold stay overwritten and the search goes on to later
                    // reports.
                    int count = 0;
                    for (StatsReport.Value value : report.values) {
                        if (value.name.equals("googLocalAddress")) {
                            googLocalAddress = value.value;
                            // Addresses pass through replaceSepcChar, so any ':' in an address
                            // comes out as '@'. Candidate types are stored raw.
                            googLocalAddress = replaceSepcChar(googLocalAddress);
                            count++;
                            if (count == 4) {
                                break;
                            }
                        } else if (value.name.equals("googLocalCandidateType")) {
                            googLocalCandidateType = value.value;
                            count++;
                            if (count == 4) {
                                break;
                            }
                        } else if (value.name.equals("googRemoteAddress")) {
                            googRemoteAddress = value.value;
                            googRemoteAddress = replaceSepcChar(googRemoteAddress);
                            count++;
                            if (count == 4) {
                                break;
                            }
                        } else if (value.name.equals("googRemoteCandidateType")) {
                            googRemoteCandidateType = value.value;
                            count++;
                            if (count == 4) {
                                break;
                            }
                        }
                    }
                    if (count == 4) {
                        hasP2pStats = true;
                        return;
                    }
                }
            }
        }
    }

    public String getCaller() {
        if (leCall == null)
            return "";
        return leCall.Caller;
    }

    public String getCallee() {
        if (leCall == null)
            return "";
        return leCall.Callee;
    }

    public String getSession() {
        if (leCall == null)
            return "";

        return leCall.SessionId;
    }

    public String getCallerDevid() {
        if (leCall == null)
            return "";
        return leCall.CallerDevId;
    }

    /**
     * Prefers the device id from CallResponse, falls back to the one from Echo, and returns an
     * empty string when neither message has arrived.
     */
    public String getCalleeDevid() {
        if (leResponse != null)
            return leResponse.CalleeDevId;
        if (leEcho != null) {
            return leEcho.DeviceId;
        }

        return "";
    }

    public boolean isCaller() {
        return isCaller;
    }

    /**
     * Returns 0 when the INVITE stage was never entered. The other three getTs* getters follow the
     * same rule for their own stage.
     */
    public long getTsInvite() {
        if (mpTs == null) {
            return 0;
        }

        Long ts = mpTs.get(CallTraceStatus.INVITE);
        if (ts == null)
            return 0;

        return ts;
    }

    public long getTsInviteOver() {
        if (mpTs == null) {
            return 0;
        }

        Long ts = mpTs.get(CallTraceStatus.INVITE_OVER);
        if (ts == null) {
            return 0;
        }

        return ts;
    }

    public long getTsTalk() {
        if (mpTs == null) {
            return 0;
        }

        Long ts = mpTs.get(CallTraceStatus.TALK);
        if (ts == null) {
            return 0;
        }

        return ts;
    }

    public long getTsTalkOver() {
        if (mpTs == null) {
            return 0;
        }

        Long ts = mpTs.get(CallTraceStatus.TALK_OVER);
        if (ts == null) {
            return 0;
        }

        return ts;
    }

    /**
     * Replaces both status and error on every call, so a later status with ERR_OK clears an
     * earlier error. Example: an accepted response calls this twice, INVITE_OVER then TALK, which
     * stores two timestamps and leaves the status at TALK.
     */
    void setStatus(CallTraceStatus status, CallTraceError error) {
        traceStatus = status;
        traceError = error;
        mpTs.put(traceStatus, System.currentTimeMillis());
    }

    /**
     * Resets the role, stage, error and finished flag for a new call. The timestamp map, stored
     * messages, bitrate samples, candidate data and hasP2pStats are not cleared here.
     */
    public void startTrace(boolean isCaller, boolean isVoiceCall) {
        logUtils.d("CallTrace.startTrace:  isCaller="+isCaller
                +" isVoiceCall="+isVoiceCall);

        this.isCaller = isCaller;
        this.traceStatus = CallTraceStatus.IDLE;
        this.traceError = CallTraceError.ERR_OK;
        this.isVoiceCall = isVoiceCall;
        isFinished = false;
        isOverWithVoice = isVoiceCall;
    }

    /**
     * Wraps plain arguments in a Call with an empty SDP and an empty tag, then runs onCall.
     * Because the tag is empty, a callee-side trace gets an empty caller model from
     * getRemoteDevModel.
     */
    public void onCall2(String sessionid, String caller, String callerdevid, String callee, String[] calleedevs) {
        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = sessionid;
        call.Caller = caller;
        call.CallerDevId = callerdevid;
        call.Callee = callee;
        call.CalleeDevices = calleedevs;
        call.SdpOffer = "";
        call.Tag = "";

        this.onCall(call);

    }

    /**
     * Stores the call and enters INVITE with ERR_OK. On the callee side it also fills the device
     * models: the caller's from the JSON in the call tag, and its own from Build.MODEL.
     */
    @Override
    public void onCall(LeProtoSignal.Call call) {

        logUtils.d("CallTrace.onCall: ");

        this.leCall = call;
        this.tsCall = System.currentTimeMillis();

        setStatus(CallTraceStatus.INVITE, CallTraceError.ERR_OK);

        if(!isCaller()) {
            _callerModel=getRemoteDevModel(call.Tag);
            _calleeModel=Build.MODEL;
        }
    }

    /**
     * Turns the response into a stage change through parseResponse. A report goes out only for a
     * non-OK result, so an accepted call (ERR_OK) keeps tracing.
     */
    @Override
    public void onCallResponse(LeProtoSignal.CallResponse rsp) {
        logUtils.d("CallTrace.onCallResponse: ");

        leResponse = rsp;
        tsResponse = System.currentTimeMillis();

        parseResponse(rsp);

         if (traceError != CallTraceError.ERR_OK) {
            postReport();
        }
    }

    /**
     * Follows the same pattern as onCallResponse: only a connect-timeout echo sets an error and so
     * leads to a report.
     */
    @Override
    public void onEcho(LeProtoSignal.Echo echo) {
        logUtils.d("CallTrace.onEcho: ");

        leEcho = echo;
        tsEcho = System.currentTimeMillis();

        parsEcho(echo);

        if (traceError != CallTraceError.ERR_OK) {
            postReport();
        }
    }

    /**
     * Stores the stop details and classifies them with parseStop. Every recognised stop reason
     * sets a non-OK code, even a normal hangup such as ERR_TALK_LOCAL_HANGUP, so the trace then
     * reports.
     */
    @Override
    public void onStop(LeProtoSignal.Stop stop, boolean bRemoteStop, boolean isIllegal) {
        logUtils.d("CallTrace.onStop:  bRemoteStop="+bRemoteStop
                +" isIllegal="+isIllegal);

        leStop = stop;
        tsStop = System.currentTimeMillis();
        this.bRemoteStop = bRemoteStop;
        this.isIllegal = isIllegal;

        parseStop(stop,bRemoteStop);

        if (traceError != CallTraceError.ERR_OK) {
            postReport();
        }
    }

    /**
     * Keeps a sliding window of the last 10 send and receive samples. The 11th add removes index
     * 0, so buildReport averages only the most recent ten.
     */
    public void onCallBitrate(BandwidthEvent event){
        _sendBitrate.add(event.sendBandwidth);
        if(_sendBitrate.size()>10){
           _sendBitrate.remove(0);
        }

        _recvBitrate.add(event.receiveBandwidth);
        if(_recvBitrate.size()>10){
            _recvBitrate.remove(0);
        }
    }

    /**
     * Ends the current stage with a signal error: INVITE becomes INVITE_OVER and TALK becomes
     * TALK_OVER. In any other stage the error is only logged and nothing is reported.
     */
    public void onSignalError(int error, String msg) {
        logUtils.d("CallTrace.onSignalError: code="+error
                +" reason="+msg
                +" traceStatus="+ traceStatus );

        if (traceStatus == CallTraceStatus.INVITE) {
            setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_SIGNAL_ERROR);
        } else if (traceStatus == CallTraceStatus.TALK) {
            setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_TALK_SIGNAL_ERROR);
        } else {
            return;
        }

        if (traceError != CallTraceError.ERR_OK) {
            postReport();
        }
    }


    /**
     * Uses the same stage rules as onSignalError. After reporting, it also posts an UploadLogEvent
     * whose message is the error's enum name, e.g. ERR_TALK_INTERNAL_STATUS_TIMEOUT.
     */
    public void onInternalStatusTimeout() {
        logUtils.d("onInternalStatusTimeout  traceStatus=" + traceStatus);
        if (traceStatus == CallTraceStatus.INVITE) {
            setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_INTERNAL_STATUS_TIMEOUT);
        } else if (traceStatus == CallTraceStatus.TALK) {
            setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_TALK_INTERNAL_STATUS_TIMEOUT);
        } else {
            return;
        }

        if (traceError != CallTraceError.ERR_OK) {
            postReport();
            UploadLogEvent uploadLogEvent = new UploadLogEvent();
            uploadLogEvent.msg = traceError.toString();
            BusProvider.getInstance().post(uploadLogEvent);
        }
    }


    /**
     * Maps each task failure to a caller or callee variant chosen by isCaller, and closes the
     * INVITE stage whatever the current stage is. An unlisted error leaves traceErr at ERR_OK, so
     * the status is not touched.
     */
    public void onCallTaskError(CallTask.CallTaskError err) {
        logUtils.d("CallTrace.onCallTaskError:  err=" + err);
        CallTraceError traceErr=CallTraceError.ERR_OK;
        switch (err) {
            case ERR_LOGIN_TIMOUT: {
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_LOGIN_TIMOUT;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_LOGIN_TIMOUT;
                }
                break;
            }
            case ERR_WEBRTC_TIMOUT: {
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_WEBRTC_TIMOUT;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_WEBRTC_TIMOUT;
                }
                break;
            }
            case ERR_LOGIN_FAILED: {
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_LOGIN_FAILED;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_LOGIN_FAILED;
                }
                break;
            }
            case ERR_WEBRTC_FAILED: {
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_WEBRTC_FAILED;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_WEBRTC_FAILED;
                }
                break;
            }
            case ERR_WEBRTC_PENDING:
            {
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_WEBRTC_PENDING;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_WEBRTC_PENDING;
                }
                break;
            }
            // Only this failure also requests a log upload, tagged with the chosen error name, and
            // it does so before the status changes.
            case ERR_GETICE_FAILED:{
                if (isCaller) {
                    traceErr = CallTraceError.ERR_INVITE_CALLER_GETICE_FAILED;
                } else {
                    traceErr = CallTraceError.ERR_INVITE_CALLEE_GETICE_FAILED;
                }
                UploadLogEvent uploadLogEvent = new UploadLogEvent();
                uploadLogEvent.msg = traceErr.toString();
                BusProvider.getInstance().post(uploadLogEvent);
                break;
            }
            default:
                break;
        }

        if (traceErr != CallTraceError.ERR_OK) {
            setStatus(CallTraceStatus.INVITE_OVER, traceErr);
        }

        // Checks the stored error rather than traceErr, so an earlier non-OK error can also
        // trigger a report here. postReport's isFinished flag still limits it to one.
        if (traceError != CallTraceError.ERR_OK) {
            postReport();
        }
    }

    /**
     * Overrides the value that startTrace seeded from isVoiceCall.
     */
    public void onIsOverWithVoice(boolean isvoice) {
        isOverWithVoice = isvoice;
    }

    /**
     * Only a CONNECT_TIMEOUT echo changes state, ending INVITE as unreachable. Other statuses, and
     * codes for which generate returns null, leave everything as it is.
     */
    void parsEcho(LeProtoSignal.Echo echo) {
        LeProtoSignal.EchoStatus es = LeProtoSignal.EchoStatus.generate(echo.Status);
        if (es == null)
            return;
        switch (es) {
            case CONNECT_TIMEOUT:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CANNT_REACHABLE);
                break;
            default:
                break;
        }
    }

    /**
     * The error code decides the outcome; the response type matters only when the error is
     * CALL_RSP_OK. If either code maps to null, the response is ignored.
     */
    void parseResponse(LeProtoSignal.CallResponse response) {
        LeProtoSignal.CallResponseType rt = LeProtoSignal.CallResponseType.generate(response.Response);
        LeProtoSignal.CallResponseError err = LeProtoSignal.CallResponseError.generate(response.Error);

        if (rt == null || err == null)
            return;

        switch (err) {
            case CALL_RSP_OK: {
                // An accept closes the invite and then opens the talk stage, so tsInviteOver and
                // tsTalk get near-equal times. On the caller side, the device models are recorded
                // here as well.
                if (rt == LeProtoSignal.CallResponseType.CALLEE_ACCEPT) {
                    setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_OK);
                    setStatus(CallTraceStatus.TALK, CallTraceError.ERR_OK);

                    if(isCaller()) {
                        _callerModel=Build.MODEL;
                        _calleeModel=getRemoteDevModel(response.Tag);
                    }

                } else if (rt == LeProtoSignal.CallResponseType.CALLEE_DENY) {
                    // A deny closes the invite with ERR_INVITE_DENY. Any other response type
                    // paired with CALL_RSP_OK changes nothing.
                    setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_DENY);
                }
                break;
            }
            case CALLEE_RSP_BUSY: {
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_BUSY);
                break;
            }
            case CALLEE_RSP_TIMEOUT:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_TIMEOUT);
                break;
            case CALLEE_RSP_NO_BINDS_DEVICE:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_NO_DEVICES);
                break;
            case CALLEE_RSP_NO_CALLABLE_DEVICE:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_NO_CALLABLE_DEVICE);
                break;
            case CALLEE_ILLEGAL:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_ILLEGAL);
                break;
            case CALLEE_VERSION_INCOMPATIBLE:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_VERSION_INCOMPATIBLE);
                break;
            case VERSION_BAD_FORMAT:
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLER_VERSION_BAD_FORMAT);
                break;
            default:
                break;
        }
    }

    /**
     * Classifies a stop by its reason and the current stage. Timeout and cancel always close
     * INVITE. Status error, hangup and break close INVITE when the stage is INVITE, and set
     * TALK_OVER otherwise, which includes IDLE and stages already closed.
     */
    void parseStop(LeProtoSignal.Stop stop,boolean remoteStop) {
        LeProtoSignal.CallStopType st = LeProtoSignal.CallStopType.generate(stop.Reason);
        if (st == null)
            return;

        switch (st) {
            case TYPE_TIMEOUT: {
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_TIMEOUT);
                break;
            }
            case TYPE_CANCEL: {
                setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLEE_CANCEL);
                break;
            }
            case TYPE_STAT_ERROR:
            {
                if (traceStatus == CallTraceStatus.INVITE) {
                    setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_STAT_ERROR);
                } else {
                    // The non-invite branch keeps the ERR_INVITE_STAT_ERROR code; only the stage
                    // differs.
                    setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_INVITE_STAT_ERROR);
                }
                break;
            }
            case TYPE_HANGUP:
            {
                // A hangup during invite is split by whether an echo arrived: with one it becomes
                // ERR_INVITE_CALLER_CANCEL_RING, without one ERR_INVITE_CALLER_CANCEL_UNRING.
                if (traceStatus == CallTraceStatus.INVITE) {
                    if (leEcho!=null) {
                        setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLER_CANCEL_RING);
                    } else{
                        setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_INVITE_CALLER_CANCEL_UNRING);
                    }
                } else {
                    //Talk
                    if (remoteStop) {
                        // In any non-invite stage, remoteStop chooses between remote and local
                        // hangup.
                        setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_TALK_REMOTE_HANGUP);
                    } else {
                        setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_TALK_LOCAL_HANGUP);
                    }
                }
                break;
            }
            case TYPE_BREAK: {
                if (traceStatus == CallTraceStatus.INVITE) {
                    // A break uses ERR_TALK_REMOTE_BREAK in both branches; only the closed stage
                    // differs.
                    setStatus(CallTraceStatus.INVITE_OVER, CallTraceError.ERR_TALK_REMOTE_BREAK);
                } else {
                    setStatus(CallTraceStatus.TALK_OVER, CallTraceError.ERR_TALK_REMOTE_BREAK);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces ':' with '@', ',' with '#' and ';' with '$'. Null and empty strings come back
     * unchanged. Example: "a:b,c;d" becomes "a@b#c$d".
     */
    private String replaceSepcChar(String str){
        if(!TextUtils.isEmpty(str)){
            str=str.replace(":", "@");
            str=str.replace(",", "#");
            str=str.replace(";", "$");
        }
        return str;
    }

    /**
     * Snapshots the current trace into a new report and can be called at any time; parts not yet
     * reached give empty strings and zero timestamps. The signal server and device models pass
     * through replaceSepcChar, and the bitrates are averaged over the window as it stands at this
     * moment.
     */
    public CallTraceReport buildReport() {
        CallTraceReport report = new CallTraceReport();
        report.sessionId = getSession();
        report.isCaller = isCaller();
        report.caller = getCaller();
        report.callerDevice = getCallerDevid();
        report.callee = getCallee();
        report.calleeDevice = getCalleeDevid();
        report.tsInvite = getTsInvite();
        report.tsInviteOver = getTsInviteOver();
        report.tsTalk = getTsTalk();
        report.tsTalkOver = getTsTalkOver();
        report.traceError = traceError;
        report.isVoiceCall = isVoiceCall();
        report.googLocalAddress = googLocalAddress;
        report.googLocalCandidateType = googLocalCandidateType;
        report.googRemoteAddress = googRemoteAddress;
        report.googRemoteCandidateType = googRemoteCandidateType;
        report.signalServer = replaceSepcChar(LeSignalManager.getInstance().getServer());
        report.isIllegal = isIllegal;

        report.callerSrflx = _callerSrflx;
        report.calleeSrflx = _calleeSrflx;
        report.callerModel = replaceSepcChar(_callerModel);
        report.calleeModel = replaceSepcChar(_calleeModel);
        report.tsIceConnected = _tsIceConnected;

        report.sendBitrate = getSendBitrate();
        report.recvBitrate = getRecvBitrate();

        report.isOverWithVoice = isOverWithVoice;
        report.sdkVersion = getSdkVersion();

        return report;
    }

    /**
     * Posts at most one report per trace. It needs a stored Call, and it sets isFinished
     * afterwards, so later handlers still update state but post nothing. The report is logged as
     * text and as JSON before the CallTraceReportEvent is posted.
     */
    public void postReport() {
        logUtils.d("CallTrace.postReport: leCall isOk="+(leCall != null)
                +" isFinished="+ isFinished);

        if (leCall == null || isFinished) {
            return;
        }

        CallTraceReport report = buildReport();

        logUtils.i("CallTrace.postReport: "+report.toString());
        logUtils.d("CallTrace.postReport.toJson: "+report.toJson());
        BusProvider.post(new CallTraceReportEvent(report));

        isFinished = true;
    }

    /**
     * 呼叫通道打通，建立p2p连接或中继连接
     */
    public void onIceConnected(){
        // Each call overwrites the time, so the report keeps the latest connection.
        _tsIceConnected = System.currentTimeMillis();
    }

    /**
     * Keeps the address of a local server-reflexive candidate under the device's own role: the
     * caller field on the caller side, the callee field on the callee side. Empty strings and
     * non-srflx candidates are ignored.
     */
    public void onLocalCandidate(String candidate){
        if(TextUtils.isEmpty(candidate)){
            return;
        }

        if(!candidate.contains("typ srflx")){
            return;
        }

        // 第5段为候选地址
        String[] parts=candidate.split(" ");
        // Splitting a candidate line such as "candidate:1 1 udp 100 ADDR 9 typ srflx" on spaces
        // puts foundation, component, transport and priority first, so index 4 is the connection
        // address. A line with fewer than five parts is logged and dropped.
        if(parts.length<5){
            logUtils.e("parts length error parts.length :"+parts.length+" sdp:"+candidate);
            return;
        }

        if(isCaller) {
            _callerSrflx =parts[4];
        }else{
            _calleeSrflx =parts[4];
        }

    }

    /**
     * Mirrors onLocalCandidate. A remote srflx address belongs to the other party, so the caller
     * side fills calleeSrflx and the callee side fills callerSrflx.
     */
    public void onRemoteCandidate(String candidate){
        if(TextUtils.isEmpty(candidate)){
            return;
        }

        if(!candidate.contains("typ srflx")){
            return;
        }

        // 第5段为候选地址
        String[] parts=candidate.split(" ");
        if(parts.length<5){
            logUtils.e("parts length error parts.length :"+parts.length+" sdp:"+candidate);
            return;
        }

        if(!isCaller) {
            _callerSrflx =parts[4];
        }else{
            _calleeSrflx =parts[4];
        }
    }

    /**
     * 解析设备型号
     */
    String getRemoteDevModel(String devtoken){
        // Reads devmodel from a JSON tag. A missing key gives an empty string through optString,
        // and malformed JSON is printed and also gives an empty string. Example: {"devmodel":"X1"}
        // gives "X1".
        String devModel="";
        if(!TextUtils.isEmpty(devtoken)){
            try {
                JSONObject jo = new JSONObject(devtoken);
                devModel = jo.optString("devmodel");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return devModel;

    }

    /**
     * Bitrate windows filled by onCallBitrate, each holding at most 10 samples. They are public,
     * so other code can also change them.
     */
    public List<Integer> _sendBitrate=new ArrayList<>();
    public List<Integer> _recvBitrate=new ArrayList<>();
    /**
     * Returns the integer mean of the send window, or 0 when it is empty. Example: samples 100 and
     * 101 give 201/2 = 100.
     */
    public int getSendBitrate(){

        int total=0;
        for(int i=0;i<_sendBitrate.size();i++){
            total+=_sendBitrate.get(i);
        }

        return _sendBitrate.size() == 0 ? 0 : total/_sendBitrate.size();
    }
    /**
     * Returns the integer mean of the receive window, or 0 when it is empty.
     */
    public int getRecvBitrate(){

        int total=0;
        for(int i=0;i<_recvBitrate.size();i++){
            total+=_recvBitrate.get(i);
        }

        return _recvBitrate.size() == 0 ? 0 : total/_recvBitrate.size();
    }

    /**
     * Outcome codes stored in traceError. ERR_OK means no failure. A handler that sets any other
     * value through setStatus then calls postReport.
     */
    public enum CallTraceError {
        /**
         * 未出现任何错误
         */
        ERR_OK,
        /**
         * 没应答
         * 无法接通，可能对方不在线,或 程序未安装、未启动！
         */
        ERR_INVITE_CANNT_REACHABLE,
        /**
         * 无应答
         */
        ERR_INVITE_CALLEE_TIMEOUT,
        /**
         * 主动结束呼叫 Caller：
         *    1.无应答摘牌
         *    2.有应答未接通(摘牌)摘牌
         *
         */
        ERR_INVITE_CALLER_CANCEL_RING,
        ERR_INVITE_CALLER_CANCEL_UNRING,
        /**
         *
         * 被叫追挂
         */
        ERR_INVITE_CALLEE_CANCEL,
        /**
         * 忙
         */
        ERR_INVITE_CALLEE_BUSY,

        /**
         * 状态错误
         */
        ERR_INVITE_STAT_ERROR,
        /**
         * 被叫无可达设备(踢设备离线)
         */
        ERR_INVITE_NO_CALLABLE_DEVICE,

        /**
         * 无效令牌
         */
        ERR_INVITE_ILLEGAL,
        /**
         * 拒绝
         */
        ERR_INVITE_DENY,


        /**
         * TALK阶段远端中断
         */
        ERR_TALK_REMOTE_BREAK,

        /**
         * TALK阶段远端挂断
         */
        ERR_TALK_REMOTE_HANGUP,

        /**
         * TALK阶段本地主动挂断
         */
        ERR_TALK_LOCAL_HANGUP,

        /**
         * 信令超时
         */
        ERR_TALK_SIGNAL_TIMEOUT,
        /**
         * 信令错误
         */
        ERR_TALK_SIGNAL_ERROR,

        ERR_INVITE_SIGNAL_TIMEOUT,
        ERR_INVITE_SIGNAL_ERROR,



        ERR_TALK_INTERNAL_STATUS_TIMEOUT,
        ERR_INVITE_INTERNAL_STATUS_TIMEOUT,

        ERR_INVITE_CALLEE_NO_DEVICES,
        ERR_INVITE_CALLEE_VERSION_INCOMPATIBLE,
        ERR_INVITE_CALLER_VERSION_BAD_FORMAT,

        ERR_INVITE_CALLER_LOGIN_TIMOUT,
        ERR_INVITE_CALLER_WEBRTC_TIMOUT,
        ERR_INVITE_CALLER_LOGIN_FAILED,
        ERR_INVITE_CALLER_WEBRTC_FAILED,

        ERR_INVITE_CALLEE_LOGIN_TIMOUT,
        ERR_INVITE_CALLEE_WEBRTC_TIMOUT,
        ERR_INVITE_CALLEE_LOGIN_FAILED,
        ERR_INVITE_CALLEE_WEBRTC_FAILED,
        ERR_INVITE_CALLER_WEBRTC_PENDING,
        ERR_INVITE_CALLEE_WEBRTC_PENDING,
        ERR_INVITE_CALLER_GETICE_FAILED,
        ERR_INVITE_CALLEE_GETICE_FAILED
    }

    /**
     * Flat data object filled by buildReport and sent inside CallTraceReportEvent. toJson hands
     * the whole object to the JSON helper, and toString gives a one-line log form.
     */
    public static class CallTraceReport {
        public String sessionId = "";
        public boolean isCaller = false;
        public String caller = "";
        public String callerDevice = "";
        public String callee = "";
        public String calleeDevice = "";

        /**
         * Invite 开始时间戳
         */
        public long tsInvite = 0;

        /**
         * Invite结束时间戳
         */
        public long tsInviteOver = 0;
        /**
         * Talk开始时间戳
         */
        public long tsTalk = 0;

        /**
         * Talk结束时间戳
         */
        public long tsTalkOver = 0;

        /**
         * 错误码
         */
        public CallTraceError traceError = CallTraceError.ERR_OK;

        public boolean isVoiceCall = false;

        public String googLocalAddress = "";
        public String googLocalCandidateType = "";
        public String googRemoteAddress = "";
        public String googRemoteCandidateType = "";
        /**
         * Holds the signal server address after replaceSepcChar.
         */
        public String signalServer = "";

        public boolean isIllegal = false;



        //ice连接建立时间点
        public long tsIceConnected;
        //主被叫的srflx候选地址
        public String callerSrflx;
        public String calleeSrflx;
        //主被叫的模型
        public String callerModel;
        public String calleeModel;

        /**
         * Integer means of the last ten bandwidth samples at the moment the report was built.
         */
        public int sendBitrate;
        public int recvBitrate;

        public boolean isOverWithVoice;
        public String sdkVersion;

        public String getCallee() {
            return callee;
        }

        public String getCalleeDevice() {
            return calleeDevice;
        }

        public String getCaller() {
            return caller;
        }

        public String getSdkVersion(){return sdkVersion;}
        public String getCallerDevice() {
            return callerDevice;
        }

        public String getGoogLocalAddress() {
            return googLocalAddress;
        }

        public String getGoogLocalCandidateType() {
            return googLocalCandidateType;
        }

        public String getGoogRemoteAddress() {
            return googRemoteAddress;
        }

        public String getGoogRemoteCandidateType() {
            return googRemoteCandidateType;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getSignalServer() {
            return signalServer;
        }

        public CallTraceError getTraceError() {
            return traceError;
        }

        public long getTsInvite() {
            return tsInvite;
        }

        public long getTsInviteOver() {
            return tsInviteOver;
        }

        public long getTsTalk() {
            return tsTalk;
        }

        public long getTsTalkOver() {
            return tsTalkOver;
        }

        public boolean isCaller() {
            return isCaller;
        }

        public boolean isIllegal() {
            return isIllegal;
        }

        public boolean isVoiceCall() {
            return isVoiceCall;
        }

        public String toJson() {
            return LeGson.toJson(this);
        }

        /**
         * Builds one line of name:[value] pairs separated by spaces, e.g. "CallTraceReport
         * sessionId:[s1] isCaller:[true] ...". Null string fields print as "null".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("CallTraceReport").append(" ")
                    .append("sessionId:").append("[").append(sessionId).append("]").append(" ")
                    .append("isCaller:").append("[").append(isCaller).append("]").append(" ")
                    .append("caller:").append("[").append(caller).append("]").append(" ")
                    .append("callerDevice:").append("[").append(callerDevice).append("]").append(" ")
                    .append("callee:").append("[").append(callee).append("]").append(" ")
                    .append("calleeDevice:").append("[").append(calleeDevice).append("]").append(" ")
                    .append("tsInvite:").append("[").append(tsInvite).append("]").append(" ")
                    .append("tsInviteOver:").append("[").append(tsInviteOver).append("]").append(" ")
                    .append("tsTalk:").append("[").append(tsTalk).append("]").append(" ")
                    .append("tsTalkOver:").append("[").append(tsTalkOver).append("]").append(" ")
                    .append("traceError:").append("[").append(traceError).append("]").append(" ")
                    .append("isVoiceCall:").append("[").append(isVoiceCall).append("]").append(" ")
                    .append("googLocalAddress:").append("[").append(googLocalAddress).append("]").append(" ")
                    .append("googLocalCandidateType:").append("[").append(googLocalCandidateType).append("]").append(" ")
                    .append("googRemoteAddress:").append("[").append(googRemoteAddress).append("]").append(" ")
                    .append("googRemoteCandidateType:").append("[").append(googRemoteCandidateType).append("]").append(" ")
                    .append("isIllegal:").append("[").append(isIllegal).append("]").append(" ")
                    .append("signalServer:").append("[").append(signalServer).append("]").append(" ")

                    .append("callerSrflx:").append("[").append(callerSrflx).append("]").append(" ")
                    .append("calleeSrflx:").append("[").append(calleeSrflx).append("]").append(" ")
                    .append("callerModel:").append("[").append(callerModel).append("]").append(" ")
                    .append("calleeModel:").append("[").append(calleeModel).append("]").append(" ")
                    .append("tsIceConnected:").append("[").append(tsIceConnected).append("]").append(" ")
                    .append("sendBitrate:").append("[").append(sendBitrate).append("]").append(" ")
                    .append("recvBitrate:").append("[").append(recvBitrate).append("]").append(" ")
                    .append("isOverWithVoice:").append("[").append(isOverWithVoice).append("]").append(" ")
                    .append("sdkVersion:").append("[").append(sdkVersion).append("]");

            return builder.toString();
        }
    }

    //call status
    enum CallTraceStatus {
        /**
         * Stages of the trace state machine, also used as the keys of mpTs. IDLE is set directly
         * by startTrace rather than through setStatus, so it never gets a timestamp.
         */
        IDLE,
        INVITE,
        INVITE_OVER,
        TALK,
        TALK_OVER,
    }

}
