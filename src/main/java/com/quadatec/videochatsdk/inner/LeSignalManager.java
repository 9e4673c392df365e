/*
 * Lazily created singleton in front of the LeSignal client. login builds LeSignal's login
 * parameters from the user parameters and call URLs held by InnerCallManager. The send methods
 * turn SDK-level choices, such as booleans and VideoResolution, into LeSignal protocol enums
 * before forwarding; the rest pass their arguments straight through. No call state is kept here.
 */
package com.quadatec.videochatsdk.inner;

import com.letv.lesignal.LeProtoSignal.AVControlCmd;
import com.letv.lesignal.LeProtoSignal.AVSignalType;
import com.letv.lesignal.LeProtoSignal.CallResponseError;
import com.letv.lesignal.LeProtoSignal.CallResponseType;
import com.letv.lesignal.LeProtoSignal.CallStopType;
import com.letv.lesignal.LeProtoSignal.EchoStatus;
import com.letv.lesignal.LeProtoSignal.UidDevBindType;
import com.letv.lesignal.LeProtoSignal.VideoResolutionType;
import com.letv.lesignal.LeSignal;
import com.letv.lesignal.LeSignal.LoginParam;
import com.letv.lesignal.LeSignal.TraceData;
import com.quadatec.videochatsdk.api.VideoResolution;

public class LeSignalManager {
    /**
     * Sent as the device platform at login, chosen by the user parameters' isLeDev flag.
     */
    private final String PLAT_ANDROID_LETV = "android_letv";
    private final String PLAT_ANDROID_COMMON = "android_common";

    private static volatile LeSignalManager leSignalManager;

    public static LeSignalManager getInstance() {
        if (leSignalManager == null) {
            synchronized (LeSignalManager.class) {
                if (leSignalManager == null) {
                    leSignalManager = new LeSignalManager();
                }
            }
        }
        return leSignalManager;
    }

    /**
     * The LeSignal singleton, fetched once in the constructor; every method here forwards to it.
     */
    private LeSignal mLeSignal;

    private LeSignalManager() {
        mLeSignal = LeSignal.getInstance();
    }
    
    private String getDevPlatform(boolean isLeDev) {
        return isLeDev ? PLAT_ANDROID_LETV : PLAT_ANDROID_COMMON;
    }

    /**
     * These queries read the LeSignal client's own state.
     */
    public boolean getLoginThreadRuning() {
        return mLeSignal.getLoginThreadRuning();
    }

    public String getServer() {
        return mLeSignal.getServer();
    }

    public boolean isLogin() {
        return mLeSignal.isLogin();
    }

    /**
     * Combines the caller's user, retry and mode flags with identity fields from
     * InnerCallManager's UserParam and the comet API URL. Returns LeSignal.login's result
     * unchanged. Events from the session go to the MyLeSignalEvent singleton.
     */
    public int login(String user, int retry, boolean bSync, boolean bAutoLogout,
                    String token, boolean isUpdateBind) {
        UserParam userParam = InnerCallManager.getInstance().getUserParam();
        CallUrl callUrl = InnerCallManager.getInstance().getCallUrl();
        LoginParam param = new LoginParam();
        param.event = MyLeSignalEvent.getInstance();
        param.url = callUrl.getCometApiUrl();
        // Fixed settings, taken neither from the arguments nor from the user parameters.
        param.hbElapse = 10;
        param.Appid = userParam.APPID;
        param.Devid = userParam.DEVID;
        param.Token = userParam.TOKEN;
        param.User = user;
        param.UToken = userParam.UTOKEN;
        param.UserData = userParam.USERDATA;
        param.retry = retry;
        param.bSync = bSync;
        param.bAutoLogout = bAutoLogout;
        param.sdkVersion = "1.1.50";
        param.nIdleTimesMax = 3;
        param.devRegions = userParam.devRegions;
        param.devPlatform = getDevPlatform(userParam.isLeDev);
        param.isUpdateBind = isUpdateBind;
        return mLeSignal.login(param);
    }

    public void logout() {
        mLeSignal.logout();
    }

    /**
     * The two overloads differ only in whether hcinfo is forwarded.
     */
    public void sendAppCustom(String cmd, String toUser, String tag, String appCustom) {
        mLeSignal.sendAppCustom(cmd, toUser, tag, appCustom);
    }

    public void sendAppCustom(String cmd, String toUser, String tag, String appCustom, String hcinfo) {
        mLeSignal.sendAppCustom(cmd, toUser, tag, appCustom, hcinfo);
    }

    /**
     * closeAudio true sends AVControlCmd.OFF for the AUDIO signal, and false sends ON.
     */
    public void sendAudioSig(String toUser, boolean closeAudio, String hcinfo, String mykey) {
        AVControlCmd cmd = closeAudio ? AVControlCmd.OFF : AVControlCmd.ON;
        mLeSignal.sendAvSig(toUser, AVSignalType.AUDIO, cmd, hcinfo, mykey);
    }

    /**
     * Sends a stop of TYPE_BREAK, while sendHangUpStop sends TYPE_HANGUP; both go through
     * LeSignal.sendStop.
     */
    public void sendBreakStop(String calleeId, TraceData tData, String toUser, String tag) {
        mLeSignal.sendStop(CallStopType.TYPE_BREAK, calleeId, tData, toUser, tag);
    }

    /**
     * Always answers with CALLEE_RSP_BUSY and CALLEE_DENY, unlike sendUserCallResponse, which
     * reports CALL_RSP_OK.
     */
    public void sendBusyCallResponse(String sessionid, String calleeId, String callerId, String user,
                    String tag, TraceData tData, String hcinfo, String mykey) {
        mLeSignal.sendCallResponse(sessionid, CallResponseError.CALLEE_RSP_BUSY, CallResponseType.CALLEE_DENY,
                        calleeId, callerId, user, tag, tData, hcinfo, mykey);
    }

    public void sendCall(String sessionid, String calleeId, String callerId, String[] userTag,
                    String userData, String hcinfo, TraceData tData) {
        mLeSignal.sendCall(sessionid, calleeId, callerId, userTag, userData, hcinfo, tData);
    }

    public void sendCallTypeChange(String calleeId, String callerId, String userData, String hcinfo, String mykey,
                    boolean bVideo) {
        mLeSignal.sendCallTypeChange(calleeId, callerId, userData, hcinfo, mykey, bVideo);
    }

    public void sendCandidate(String toUser, String toTag, int evtIdx, String msg, String hcinfo, String myKey) {
        mLeSignal.sendCandidate(toUser, toTag, evtIdx, msg, hcinfo, myKey);
    }

    public void sendDevBindReq(UidDevBindType bindType) {
        mLeSignal.sendDevBindReq(bindType);
    }

    public void sendDevUnBindReq(String targetDevid, String hcinfo, String tag) {
        mLeSignal.sendDevUnBindReq(targetDevid, hcinfo, tag);
    }

    public void sendEcho(EchoStatus status, String sessionid, String calleeId, String callerId, TraceData tData,
                    String toUser, String toTag, String hcinfo, String mykey) {
        mLeSignal.sendEcho(status, sessionid, calleeId, callerId, tData, toUser, toTag, hcinfo, mykey);
    }

    public void sendHangUpStop(String sessionid, TraceData tData, String toUser, String tag) {
        mLeSignal.sendStop(CallStopType.TYPE_HANGUP, sessionid, tData, toUser, tag);
    }

    public void sendPlugEvent(String commTag, String toUser, String toTag, String msg, int evtIdx, String hcinfo) {
        mLeSignal.sendPlugEvent(commTag, toUser, toTag, msg, evtIdx, hcinfo);
    }

    /**
     * Maps the SDK resolution to the protocol type. 640x480 is the starting value, so null or any
     * unlisted value is sent as 640x480.
     */
    public void sendSetVideoResolution(String toUser, String toTag, String hcinfo, VideoResolution videoRes) {
        VideoResolutionType type = VideoResolutionType.RESOLUTION_640X480;
        if(videoRes == VideoResolution.RESOLUTION_1280X720) {
            type = VideoResolutionType.RESOLUTION_1280X720;
        } else if(videoRes == VideoResolution.RESOLUTION_640X480) {
            type = VideoResolutionType.RESOLUTION_640X480;
        } else if(videoRes == VideoResolution.RESOLUTION_320X240) {
            type = VideoResolutionType.RESOLUTION_320X240;
        }
        mLeSignal.sendSetVideoResolution(toUser, toTag, hcinfo, type);
    }

    /**
     * Same mapping as sendSetVideoResolution; the accept flag is forwarded alongside the mapped
     * type.
     */
    public void sendSetVideoResolutionRes(String sessionid, VideoResolution videoRes, boolean accept, String toUser,
                    String tag) {
        VideoResolutionType type = VideoResolutionType.RESOLUTION_640X480;
        if(videoRes == VideoResolution.RESOLUTION_1280X720) {
            type = VideoResolutionType.RESOLUTION_1280X720;
        } else if(videoRes == VideoResolution.RESOLUTION_640X480) {
            type = VideoResolutionType.RESOLUTION_640X480;
        } else if(videoRes == VideoResolution.RESOLUTION_320X240) {
            type = VideoResolutionType.RESOLUTION_320X240;
        }
        mLeSignal.sendSetVideoResolutionRes(sessionid, type, accept, toUser, tag);
    }

    /**
     * accept chooses CALLEE_ACCEPT or CALLEE_DENY, and the error field is always CALL_RSP_OK,
     * which keeps a refusal here apart from the busy response.
     */
    public void sendUserCallResponse(String sessionid, String calleeId, String callerId, String user, String tag,
                    TraceData tData, String hcinfo, String mykey, boolean accept) {
        CallResponseType type = accept ? CallResponseType.CALLEE_ACCEPT : CallResponseType.CALLEE_DENY;
        mLeSignal.sendCallResponse(sessionid, CallResponseError.CALL_RSP_OK, type, calleeId, callerId, user, tag,
                        tData, hcinfo, mykey);
    }

    /**
     * Same as sendAudioSig, but for the VIDEO signal type.
     */
    public void sendVideoSig(String toUser, boolean closeVideo, String hcinfo, String mykey) {
        AVControlCmd cmd = closeVideo ? AVControlCmd.OFF : AVControlCmd.ON;
        mLeSignal.sendAvSig(toUser, AVSignalType.VIDEO, cmd, hcinfo, mykey);
    }

    public void setDevId(String devid) {
        mLeSignal.setDevId(devid);
    }

}
