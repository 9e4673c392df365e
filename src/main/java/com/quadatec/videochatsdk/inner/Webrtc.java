/*
 * Runs one WebRTC call at a time for the SDK as a lazily created singleton: it drives
 * PeerConnectionClient, lays out the local and remote renderers through VideoRendererGui, and
 * relays every peer-connection callback to the current WebrtcEvent listener, tagged with the
 * current session id. The caller runs init once, then setVideoView, then startCall (offer side) or
 * startAnswer (answer side), and at last stop with the same session id. Start work runs on a
 * ThreadControl worker, and lockCall orders it against stop. SDP and ICE candidates travel through
 * the listener, and renegotiated SDP rides inside pseudo candidates named reOffer and reAnswer.
 */
package com.quadatec.videochatsdk.inner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera.CameraInfo;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;

import com.letv.lesignal.LeProtoSignal;
import com.quadatec.videochatsdk.api.VideoResolution;
import com.quadatec.videochatsdk.api.VideoScale;
import com.quadatec.videochatsdk.api.VideoScalingType;
import com.quadatec.videochatsdk.api.event.StatsReportEvent;
import com.quadatec.videochatsdk.api.event.WebrtcConnected;
import com.quadatec.videochatsdk.apprtc.CameraFacing;
import com.quadatec.videochatsdk.apprtc.Log;
import com.quadatec.videochatsdk.apprtc.PeerConnectionClient;
import com.quadatec.videochatsdk.apprtc.PeerConnectionClient.PeerConnectionEvents;
import com.quadatec.videochatsdk.apprtc.PeerConnectionClient.PeerConnectionParameters;
import com.quadatec.videochatsdk.apprtc.WebrtcParam;
import com.quadatec.videochatsdk.util.BusProvider;
import com.quadatec.videochatsdk.util.SPUtil;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.IceCandidate;
import org.webrtc.MediaCodecVideoDecoder;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturerAndroid.CameraFacingCallback;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;
import org.webrtc.VideoRendererGui.ScalingType;

public class Webrtc implements PeerConnectionEvents, CameraFacingCallback {

    /**
     * Broadcast on every startCall and startAnswer before the worker builds the peer connection.
     */
    public static final String ACTION_USBCAMERA_MIC = "com.letv.usbcamera.start";

    private final String TAG = "Webrtc";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile Webrtc vtm = null;

    /**
     * Session id of the current call; stop, setRemoteAnswerSdp and addRemoteCandidate ignore any
     * other id, and every listener callback carries it.
     */
    String mSession;
    Context context = null;
    private static Log log = new Log("Webrtc");

    private VideoRenderer.Callbacks localRender;
    private VideoRenderer.Callbacks remoteRender;

    private ScalingType localScalingType = ScalingType.SCALE_ASPECT_FILL;
    private ScalingType remoteScalingType = ScalingType.SCALE_ASPECT_FILL;
    /**
     * Created lazily by createPeerConnectionFactory and set to null by stop, so each new call
     * after a stop gets a new factory.
     */
    PeerConnectionClient peerConnectionClient;

    /**
     * Layout the local preview gets when setVideoView creates it: the full area, the same
     * rectangle as the remote default. It stays there until updateVideoView moves it to the
     * connected layout.
     */
    private static final int LOCAL_X_CONNECTING = 0;
    private static final int LOCAL_Y_CONNECTING = 0;
    private static final int LOCAL_WIDTH_CONNECTING = 100;
    private static final int LOCAL_HEIGHT_CONNECTING = 100;

    /**
     * Period passed to enableStatsEvents when a call first connects. Changing it with
     * setBandWidthInterval affects only calls that connect later.
     */
    public static int STAT_CALLBACK_PERIOD = 5000;

    /**
     * Connected layout of the local preview. It is static and is overwritten by setLocalScale and
     * reverseLocal2Remote, so it outlives a call and applies to the next one.
     */
    private static int LOCAL_X_CONNECTED = 5;
    private static int LOCAL_Y_CONNECTED = 65;
    private static int LOCAL_WIDTH_CONNECTED = 30;
    private static int LOCAL_HEIGHT_CONNECTED = 25;

    /**
     * Remote renderer layout, static like the local one and overwritten by setRemoteScale and
     * reverseLocal2Remote.
     */
    private static int REMOTE_X = 0;
    private static int REMOTE_Y = 0;
    private static int REMOTE_WIDTH = 100;
    private static int REMOTE_HEIGHT = 100;

    /**
     * Set by onIceConnected and cleared by onIceDisconnected, stop and each start, then read by
     * isIceConnected. Being atomic, it is read safely from any thread.
     */
    private AtomicBoolean iceConnected = new AtomicBoolean(false);
    WebrtcEvent mEvent;
    boolean mIsControl;
    boolean mIsController;

    private WebrtcParam param = null;
    /**
     * Time of the last stats dump; 0 makes the next report dump at once, which onIceConnected
     * relies on.
     */
    long ts_last_dump = 0;

    /**
     * Builds the factory only when no client exists; otherwise the current client and its earlier
     * parameters are kept. The parameters take the video size, bitrate, codec and audio-processing
     * flag from SPUtil. The EGL context passed in is whatever getEGLContext returns, which is
     * null.
     */
    private void createPeerConnectionFactory(boolean videoCallEnabled) {
        log.d(TAG, "createPeerConnectionFactory videoCallEnabled=" + videoCallEnabled);

        if (peerConnectionClient == null) {
            peerConnectionParameters =
                    new PeerConnectionParameters(videoCallEnabled, false, SPUtil.videoWidth,
                            SPUtil.videoHeight, SPUtil.screenVideoWidth, SPUtil.screenVideoHeight, 10,
                            SPUtil.videoStartBitrate, SPUtil.videoCodec, true, 100,
                            "opus", SPUtil.noAudioProcessing, false);

            peerConnectionClient = PeerConnectionClient.getInstance();
            peerConnectionClient.createPeerConnectionFactory(context, getEGLContext(), peerConnectionParameters, this);
        }
    }

    private static final int EGL14_SDK_VERSION = Build.VERSION_CODES.JELLY_BEAN_MR1;
    private static final int CURRENT_SDK_VERSION = android.os.Build.VERSION.SDK_INT;

    private PeerConnectionParameters peerConnectionParameters;

    private void dumpStatsReport(StatsReport[] reports) {
        // Throttles dumps to one per 120000 ms. The reports are concatenated and "], [" is split
        // onto new lines so each entry is logged on its own line.
        if (System.currentTimeMillis() - ts_last_dump > 1000 * 120) {
            String str = "\nStatsReport:\n";
            for (StatsReport report : reports) {
                str += report.toString() + "\n";
            }
            str = str.replace("], [", "], \n[");
            log.d(TAG, str);
            ts_last_dump = System.currentTimeMillis();
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static Webrtc getInstance() {
        if (vtm == null) {
            synchronized (Webrtc.class) {
                if (vtm == null) {
                    vtm = new Webrtc();
                }
            }
        }
        return vtm;
    }

    private Webrtc() {

    }

    public static void setBandWidthInterval(int interval) {
        STAT_CALLBACK_PERIOD = interval;
    }

    /**
     * Stores the rectangle first, so it still applies when the call connects even if there is no
     * renderer or active call yet. It redraws only when both exist.
     */
    public void setLocalScale(VideoScale videoScale) {
        log.d(TAG, "setLocalScale: ");
        LOCAL_X_CONNECTED = videoScale.x;
        LOCAL_Y_CONNECTED = videoScale.y;
        LOCAL_WIDTH_CONNECTED = videoScale.width;
        LOCAL_HEIGHT_CONNECTED = videoScale.height;
        if (localRender == null || CallStacks.getInstance().getActiveCall() == null) {
            log.e(TAG, "setLocalScale error localRender: " + localRender + " ActiveCall: " + CallStacks.getInstance().getActiveCall());
            return;
        }
        VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                localScalingType, mLocalMirror);
    }

    /**
     * Stores the remote rectangle and moves the renderer, then re-renders the last buffered frame
     * so the new layout shows at once instead of on the next incoming frame.
     */
    public void setRemoteScale(VideoScale videoScale) {
        log.i(TAG, "setRemoteScale: x " + videoScale.x + " y " + videoScale.y + " width " + videoScale.width + " height " + videoScale.height);
        REMOTE_X = videoScale.x;
        REMOTE_Y = videoScale.y;
        REMOTE_WIDTH = videoScale.width;
        REMOTE_HEIGHT = videoScale.height;
        if (remoteRender == null) {
            log.e(TAG, "setRemoteScale error remoteRender: " + remoteRender);
            return;
        }
        VideoRendererGui.update(remoteRender, REMOTE_X, REMOTE_Y,
                REMOTE_WIDTH, REMOTE_HEIGHT,
                remoteScalingType, false);

        VideoRenderer.I420Frame bufferFrame = remoteRender.getBufferFrame();
        if (bufferFrame == null || CallStacks.getInstance().getActiveCall() == null) {
            log.d(TAG, "setRemoteScale error :" + bufferFrame + " " + CallStacks.getInstance().getActiveCall());
            return;
        }
        remoteRender.renderFrame(bufferFrame);

    }

    /**
     * Runs once per call: bGreeted is set before the stop check, so a greeting skipped because the
     * call was already stopped is not retried. Otherwise it lays out both views, turns on periodic
     * stats and posts WebrtcConnected with the active call id. The id is left unset when there is
     * no active call.
     */
    private void onGreet() {
        if (bGreeted) {
            return;
        }
        bGreeted = true;

        if (mWebrtcIsStop) {
            log.d(TAG, "Webrtc is stop");
            return;
        }

        updateVideoView();
        if (peerConnectionClient != null) {
            peerConnectionClient.enableStatsEvents(true, STAT_CALLBACK_PERIOD);
        }

        WebrtcConnected event = new WebrtcConnected();
        InnerCall active = CallStacks.getInstance().getActiveCall();
        if (active != null) {
            event.callId = active.callId;
        } else {
            log.e(TAG, "onIceConnected activeCall is null");
        }
        BusProvider.post(event);
        log.d(TAG, "WebrtcConnected");
    }

    /**
     * The remote view is always laid out; the local preview stays in its connecting layout unless
     * the active call's remote side and this device both report a camera.
     */
    private void updateVideoView() {
        VideoRendererGui.update(remoteRender, REMOTE_X, REMOTE_Y,
                REMOTE_WIDTH, REMOTE_HEIGHT,
                remoteScalingType, false);
        InnerCall active = CallStacks.getInstance().getActiveCall();
        // The local preview moves to its connected place only when both sides have a camera
        if (active != null && active.remote_hasCamera
                && InnerCallManager.getInstance().hasCamera()) {
            VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                    LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                    localScalingType, mLocalMirror);
        }
    }

    /**
     * Sends the description that the peer connection now holds rather than the parameter, or an
     * empty string if there is none. Which path it takes depends on the renegotiation flags set by
     * reOffer and reAnswer.
     */
    @Override
    public void onLocalDescription(SessionDescription sessionDescription, boolean bSucc) {
        if (peerConnectionClient == null || peerConnectionClient.peerConnection == null) {
            return;
        }
        SessionDescription des = peerConnectionClient.peerConnection.getLocalDescription();
        String strSdp = "";
        if (des != null) {
            strSdp = des.description;
        }

        log.d(TAG, "onLocalDescription:  bSucc=" + bSucc + " strSdp=" + strSdp + " mSession=" + mSession);

        // Renegotiated descriptions are relayed as pseudo candidates
        if (bReOffer) {
            // The pseudo candidate uses "reOffer" as its mid, index 0 and the SDP as its text;
            // addRemoteCandidate on the other side spots that mid and answers.
            org.webrtc.IceCandidate candidate = new org.webrtc.IceCandidate("reOffer", 0, strSdp);
            if (mEvent != null) {
                mEvent.onWebrtcCandidate(mSession, candidate);
            }
        } else if (bReAnswer) {
            org.webrtc.IceCandidate candidate = new org.webrtc.IceCandidate("reAnswer", 0, strSdp);
            if (mEvent != null) {
                mEvent.onWebrtcCandidate(mSession, candidate);
            }
        } else {
            if (mEvent != null) {
                mEvent.onWebrtcSetSDP(mSession, strSdp, bSucc);
            }
        }


    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        log.d(TAG, "onIceCandidate: " + iceCandidate.toString());
        if (mEvent != null) {
            mEvent.onWebrtcCandidate(mSession, iceCandidate);
        }
    }

    /**
     * onWebrtcConnected gets bGreeted before onGreet runs, so it is false on the first connection
     * of a call and true when ICE reconnects later in the same call.
     */
    @Override
    public void onIceConnected() {
        log.d(TAG, "onIceConnected " + " mSession=" + mSession);
        iceConnected.set(true);
        // Resetting the dump time makes the first stats report after each (re)connection get
        // logged.
        ts_last_dump = 0;

        if (mEvent != null) {
            mEvent.onWebrtcConnected(mSession, bGreeted);
        }
        onGreet();
    }

    @Override
    public void onIceDisconnected() {
        log.d(TAG, "onIceDisconnected " + " mSession=" + mSession);

        iceConnected.set(false);
        if (mEvent != null) {
            mEvent.onWebrtcDisconnected(mSession);
        }
    }

    @Override
    public void onPeerConnectionClosed() {
        log.d(TAG, "onPeerConnectionClosed" + " mSession=" + mSession);
        if (mEvent != null) {
            mEvent.onWebrtcClose(mSession);
        }
    }

    /**
     * Each report set goes to three places: the bus as a StatsReportEvent, the throttled log dump,
     * and the listener.
     */
    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        BusProvider.post(new StatsReportEvent(reports));
        dumpStatsReport(reports);
        if (mEvent != null) {
            mEvent.onWebrtcStats(reports);
        }
    }


    /**
     * Answers the peer's resolution request over signaling with the caller and callee of the
     * active call; with no active call nothing is sent.
     */
    @Override
    public void onSetVideoResolution(VideoResolution videoResolution, boolean result) {
        InnerCall activeCall = CallStacks.getInstance().getActiveCall();
        if (activeCall != null) {
            LeSignalManager.getInstance().sendSetVideoResolutionRes(mSession, videoResolution, result, activeCall.caller, activeCall.callee);
        }
    }

    /**
     * Errors reach the listener with code -1 and the client's description text.
     */
    @Override
    public void onPeerConnectionError(String s) {
        log.e(TAG, "onPeerConnectionError description=" + s + " mSession=" + mSession);
        if (mEvent != null) {
            mEvent.onWebrtcError(mSession, -1, s);
        }
    }

    /**
     * Returns the SDP of the current local description, or an empty string when there is no
     * client, connection or description.
     */
    public String getLocalSdp() {
        String strSdp = "";
        if (peerConnectionClient == null || peerConnectionClient.peerConnection == null) {
            return strSdp;
        }
        SessionDescription des = peerConnectionClient.peerConnection.getLocalDescription();
        if (des != null) {
            strSdp = des.description;
        }
        return strSdp;
    }

    /**
     * Unlike onLocalDescription, this reports the SDP just created, taken from the parameter,
     * before it is applied locally.
     */
    @Override
    public void onLocalCreateSdp(SessionDescription sessionDescription, boolean bSucc) {
        String strSdp = "";
        if (sessionDescription != null) {
            strSdp = sessionDescription.description;
        }
        log.d(TAG, "onLocalCreateSdp:  bSucc=" + bSucc + " strSdp=" + strSdp + " mSession=" + mSession);
        if (mEvent != null) {
            mEvent.onWebrtcCreateSDP(mSession, strSdp, bSucc);
        }
    }

    @Override
    public void onDataChannelMessageEvent(String msg) {
        log.d(TAG, "onDataChannelMessageEvent: " + msg);
        if (mEvent != null) {
            mEvent.onWebrtcMessageEvent(msg);
        }

    }

    /**
     * The call hears every ICE state; connected and disconnected also came as their own events.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        log.d(TAG, "onIceConnectionChange: " + newState);
        if (mEvent instanceof IceConnectionStateListener) {
            ((IceConnectionStateListener) mEvent).iceConnectionStateChange(newState);
        }
    }

    @Override
    public void onDataChannelStateChange(long previousAmount) {
        log.d(TAG, "onDataChannelStateChange: bufferedAmount=" + previousAmount);
    }

    /**
     * A refused SDP is reported as an ordinary peer-connection error with a fixed text, so the
     * listener gets onWebrtcError with code -1.
     */
    @Override
    public void onPeerConnectionSDPError() {
        onPeerConnectionError("remote candidate refused");
    }


    /**
     * Returns 0 on success, -1 for a null argument, -3 if init already ran, and -2 if the device
     * lacks a microphone or any camera. The context and parameters are stored before the device
     * check, so after a -2 result a later init returns -3.
     */
    public int init(Context ctx, WebrtcParam par) {
        log.i(TAG, "init");
        if (ctx == null || par == null) {
            return -1;
        }
        if (param != null) {
            return -3;
        }

        context = ctx;
        param = par;
        bStartPending = false;

        if (!detectCameraAndMic()) {
            return -2;
        }

        return 0;
    }

    void release() {

    }

    /**
     * Needs the context set by init. A front camera or any camera counts, and a microphone is
     * always required.
     */
    public boolean detectCameraAndMic() {
        PackageManager pm = context.getPackageManager();
        boolean bCameraExit = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);

        boolean bCameraExit2 = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        bCameraExit = bCameraExit2 || bCameraExit;

        boolean bMicExit = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);

        return bMicExit && (bCameraExit);
    }

    List<PeerConnection.IceServer> iceServers = null;
    /**
     * Facing and mirroring of the local preview. switchCameraFacing keeps them in step, and stop
     * resets them to front and mirrored.
     */
    private int cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
    private boolean mLocalMirror = true;

    /**
     * Front camera gives a mirrored preview, back camera an unmirrored one. A report of the facing
     * already stored returns at once. The stored facing changes only when a local renderer exists,
     * so a report with no renderer is handled again later.
     */
    @Override
    public void switchCameraFacing(CameraInfo info) {
        log.d(TAG, "info.facing :" + info.facing);
        if (cameraFacing == info.facing) return;
        switch (info.facing) {
            case CameraInfo.CAMERA_FACING_FRONT:
                if (localRender != null) {
                    log.d(TAG, "localMirror : true");
                    mLocalMirror = true;
                    cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
                    VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                            LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                            localScalingType, mLocalMirror);
                }
                break;
            case CameraInfo.CAMERA_FACING_BACK:
                if (localRender != null) {
                    log.d(TAG, "localMirror : false");
                    mLocalMirror = false;
                    cameraFacing = CameraInfo.CAMERA_FACING_BACK;

                    VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                            LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                            localScalingType, mLocalMirror);
                }
                break;
        }
    }

    /**
     * True only while the worker thread runs startCallInternal or startAnswerInternal. While it is
     * true, further starts return -14; a start queued but not yet running is not blocked.
     */
    boolean bStartPending = false;

    /**
     * Returns -14 while a start is running, -1 for a null listener, and otherwise 0 at once,
     * before any connection work. The per-call flags are reset here, on the caller's thread, so a
     * stop for this session made before the worker runs still cancels it through bStopRequest.
     */
    public int startCall(WebrtcEvent evt, String sess, final boolean videoCallEnabled) {
        log.i(TAG, "startCall: session=" + sess + " videoCallEnabled=" + videoCallEnabled+" bStartPending="+bStartPending);
        if (bStartPending) {
            return -14;
        }
        if (evt == null) {
            return -1;
        }

        mEvent = evt;
        mSession = sess;

        iceConnected.set(false);
        bGreeted = false;
        bReOffer = false;
        bReAnswer = false;
        bStopRequest = false;
        mIsVideoMute = !videoCallEnabled;

        Intent intent = new Intent();
        intent.setAction(ACTION_USBCAMERA_MIC);
        context.sendBroadcast(intent);

        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // A session that was already started is not started again
                if (!mSession.equals(lastSession)) {
                    bStartPending = true;
                    startCallInternal(videoCallEnabled);
                    bStartPending = false;
                    lastSession = mSession;
                }

            }
        });
        return 0;
    }

    /**
     * Session id of the last offer-side start that ran; startAnswer neither checks nor updates it.
     */
    String lastSession = "";

    public void startVideo() {
        if (peerConnectionClient != null) {
            peerConnectionClient.startVideo();
        }
    }

    /**
     * Runs on the worker thread. Without ICE servers it reports onGetIceFailed and stops. Under
     * lockCall it gives up if stop has already run, then creates the factory and connection and
     * makes the offer, which comes back through onLocalCreateSdp and onLocalDescription.
     */
    void startCallInternal(boolean videoCallEnabled) {
        log.d(TAG, "startCallInternal:  tid=" + Thread.currentThread().getId() + " session=" + mSession + " videoCallEnabled: " + videoCallEnabled);
        iceServers = InnerCallManager.getInstance().getIceServerList();

        if (iceServers == null || iceServers.size() == 0) {
            if (mEvent != null) {
                mEvent.onGetIceFailed(mSession);
            }
            return;
        }
        // Holding lockCall keeps stop from closing or nulling the client halfway through setup;
        // whichever runs first decides whether this setup happens.
        synchronized (lockCall) {

            if (bStopRequest) {
                log.d(TAG, "startCallInternal abandon:  bStopRequest=" + bStopRequest + " session=" + mSession);
                return;
            }

            mWebrtcIsStop = false;

            createPeerConnectionFactory(videoCallEnabled);
            if (peerConnectionClient != null) {
                peerConnectionClient.setPeerConnectionClientType(mIsControl, mIsController);

                peerConnectionClient.createPeerConnection(localRender, remoteRender, iceServers);
                peerConnectionClient.createOffer();
            }
        }
    }

    /**
     * Same return codes and flag reset as startCall, but there is no session-repeat check, and the
     * offer SDP from the caller is applied before answering.
     */
    public int startAnswer(WebrtcEvent evt, String sess, final String sdpOffer, final boolean videoCallEnabled) {
        log.d(TAG, "startAnswer:  session=" + sess + " videoCallEnabled=" + videoCallEnabled + " sdpOffer=" + sdpOffer + " bStartPending=" + bStartPending);
        if (bStartPending) {
            return -14;
        }
        if (evt == null) {
            return -1;
        }

        mEvent = evt;
        mSession = sess;

        iceConnected.set(false);
        bGreeted = false;
        bReOffer = false;
        bReAnswer = false;
        bStopRequest = false;
        mIsVideoMute = !videoCallEnabled;

        Intent intent = new Intent();
        intent.setAction(ACTION_USBCAMERA_MIC);
        context.sendBroadcast(intent);

        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                bStartPending = true;
                startAnswerInternal(videoCallEnabled, sdpOffer);
                bStartPending = false;
            }
        });
        return 0;
    }

    /**
     * Answer-side setup on the worker thread: ICE check, then stop check under lockCall, then the
     * connection is built. The remote offer is set before the listener's stored candidates are
     * added, since remote ICE candidates need a remote description first, and the answer is
     * created last.
     */
    void startAnswerInternal(final boolean videoCallEnabled, final String sdpOffer) {
        log.d(TAG, "startAnswerInternal:  tid=" + Thread.currentThread().getId() + " session=" + mSession);
        iceServers = InnerCallManager.getInstance().getIceServerList();

        if (iceServers == null || iceServers.size() == 0) {
            if (mEvent != null) {
                mEvent.onGetIceFailed(mSession);
            }
            return;
        }
        synchronized (lockCall) {

            if (bStopRequest) {
                log.d(TAG, "startAnswerInternal abandon:  bStopRequest=" + bStopRequest + " session=" + mSession);
                return;
            }

            mWebrtcIsStop = false;

            createPeerConnectionFactory(videoCallEnabled);
            if (peerConnectionClient != null) {
                peerConnectionClient.setPeerConnectionClientType(mIsControl, mIsController);

                peerConnectionClient.createPeerConnection(localRender, remoteRender, iceServers);
                SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("offer"), sdpOffer);
                peerConnectionClient.setRemoteDescription(sdp);
                // Candidates held by the listener are added here in list order.
                for (LeProtoSignal.Candidate c : mEvent.getCandidateList()) {
                    org.webrtc.IceCandidate candidate = new org.webrtc.IceCandidate(c.SdpMid, c.SdpMlineIndex, c.Sdp);
                    peerConnectionClient.addRemoteIceCandidate(candidate);
                }

                peerConnectionClient.createAnswer();
            }
        }
    }


    /**
     * Set by stop under lockCall and cleared by each start; the internal start methods read it
     * under the same lock to drop a start that a stop has overtaken.
     */
    private boolean bStopRequest = false;

    /**
     * Ignores an empty id or one that does not match mSession. With a client it closes it and sets
     * it to null, so the close is reported later through onPeerConnectionClosed. With no client
     * the listener gets onWebrtcClose at once, so a stop always yields a close report.
     */
    public void stop(String sess) {
        log.i(TAG, "stop session=" + sess + " mSession=" + mSession);
        if (TextUtils.isEmpty(sess)) {
            return;
        }
        if (!sess.equals(mSession)) {
            return;
        }

        // Zeroes the audio byte counters kept by InnerCallManager, so figures from this call do
        // not carry into the next one.
        InnerCallManager.getInstance().lastAudioByteSend = 0;
        InnerCallManager.getInstance().lastAudioByteReceived = 0;

        cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
        mLocalMirror = true;

            synchronized (lockCall) {
                bStopRequest = true;
                if (peerConnectionClient != null) {
                    peerConnectionClient.close();
                    peerConnectionClient = null;
                } else {
                    if (mEvent != null) {
                        mEvent.onWebrtcClose(mSession);
                    }
                }
            }
        iceConnected.set(false);
        bGreeted = false;
        bReOffer = false;
        bReAnswer = false;
        mIsVideoMute = false;
        // Marks the engine stopped, so a late onGreet from this call does no layout, stats or
        // event.
        mWebrtcIsStop = true;
    }

    /**
     * Must run before a start, since the renderers created here are the ones given to
     * createPeerConnection. The remote view uses the stored remote rectangle; the local view
     * starts full-size at the connecting layout.
     */
    public void setVideoView(GLSurfaceView view) {
        log.i(TAG, "setVideoView");

        VideoRendererGui.setView(view, new Runnable() {
            @Override
            public void run() {
            }
        });
        remoteRender = VideoRendererGui.create(
                REMOTE_X, REMOTE_Y,
                REMOTE_WIDTH, REMOTE_HEIGHT,
                remoteScalingType, false, false);

        localRender = VideoRendererGui.create(
                LOCAL_X_CONNECTING, LOCAL_Y_CONNECTING,
                LOCAL_WIDTH_CONNECTING, LOCAL_HEIGHT_CONNECTING,
                localScalingType, true, true);
    }

    public void setVideoViewFloat(final GLSurfaceView view) {
        VideoRendererGui.setViewFloat(view);
    }

    public void setGLColor(float r, float g, float b, float a) {
        VideoRendererGui.setGLColor(r, g, b, a);
    }


    public void activeStopCapture() {
        if (peerConnectionClient == null) {
            log.e(TAG, "activeStopCapture peerConnectionClient is null");
            return;
        }
        peerConnectionClient.activeStopCapture();
    }

    public void activeStarCapture() {
        if (peerConnectionClient == null) {
            log.e(TAG, "activeStarCapture peerConnectionClient is null");
            return;
        }
        peerConnectionClient.activeStarCapture();
    }

    public void setSensorRotationDegree(int degree) {
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        if (peerConnectionClient == null) {
            log.e(TAG, "setVideoResolution peerConnectionClient is null");
            return;
        }
        peerConnectionClient.setVideoResolution(videoResolution);
    }

    /**
     * Stored for setPeerConnectionClientType on the next start; switchCallType and
     * changeWebRtcVideoSource also overwrite them.
     */
    public void setWebRtcCallType(boolean isControl, boolean isControler) {
        log.d(TAG, "setWebRtcType isControl: " + isControl + " isController: " + isControler);
        mIsControl = isControl;
        mIsController = isControler;
    }

    public void sendMessage(String msg) {
        log.d(TAG, "sendMessage: " + msg + " peerConnectionClient: " + peerConnectionClient);
        if (peerConnectionClient != null)
            peerConnectionClient.sendMessageByDataChannel(msg);

    }

    /**
     * Runs on the worker thread and changes nothing when there is no client. Any call type other
     * than "type_call" marks the call as control.
     */
    public void switchCallType(final String callType, final boolean isController) {
        log.d(TAG, "switchCallType: " + callType + " isController: " + isController);
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnectionClient != null) {
                    mIsControl = !callType.equals("type_call");
                    mIsController = isController;
                    peerConnectionClient.switchCallType(callType, isController);
                }
            }
        });
    }

    /**
     * An unknown scaling type is logged and leaves the previous one in place. The stored type is
     * applied at once only when a local renderer and an active call exist, and otherwise on the
     * next layout update.
     */
    public void setLocalVideoType(VideoScalingType videoScalingType) {
        if (videoScalingType == VideoScalingType.SCALE_ASPECT_FILL) {
            localScalingType = ScalingType.SCALE_ASPECT_FILL;
        } else if (videoScalingType == VideoScalingType.SCALE_ASPECT_FIT) {
            localScalingType = ScalingType.SCALE_ASPECT_FIT;
        } else {
            log.e(TAG, "local videoScalingType error");
        }
        if (localRender == null || CallStacks.getInstance().getActiveCall() == null) {
            return;
        }
        VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                localScalingType, mLocalMirror);
    }

    public void setRemoteVideoType(VideoScalingType videoScalingType) {
        if (videoScalingType == VideoScalingType.SCALE_ASPECT_FILL) {
            remoteScalingType = ScalingType.SCALE_ASPECT_FILL;
        } else if (videoScalingType == VideoScalingType.SCALE_ASPECT_FIT) {
            remoteScalingType = ScalingType.SCALE_ASPECT_FIT;
        } else {
            log.e(TAG, "remote videoScalingType error");
        }
        if (remoteRender == null || CallStacks.getInstance().getActiveCall() == null) {
            return;
        }
        VideoRendererGui.update(remoteRender, REMOTE_X, REMOTE_Y,
                REMOTE_WIDTH, REMOTE_HEIGHT,
                remoteScalingType, false);
    }

    /**
     * Does nothing unless a call is active.
     */
    public void resetLevelPosition(){
        if (CallStacks.getInstance().getActiveCall() == null) {
            return;
        }
        VideoRendererGui.resetLevelPosition();
    }

    public void setSupportHardEncode(boolean support) {
        MediaCodecVideoEncoder.setSupportHardEncode(support);
    }

    public void setSupportHardDecode(boolean support) {
        MediaCodecVideoDecoder.setSupportHardDecode(support);
    }

    /**
     * Reads the type from the renderer itself, so setVideoView must have run first; any type other
     * than fill or fit is logged and reported as fill.
     */
    public VideoScalingType getLocalVideoScalingType(){
        VideoRendererGui.ScalingType scalingType = localRender.getScalingType();
        VideoScalingType videoScalingType;
        if (scalingType == ScalingType.SCALE_ASPECT_FILL) {
            videoScalingType = VideoScalingType.SCALE_ASPECT_FILL;
        } else if (scalingType == ScalingType.SCALE_ASPECT_FIT) {
            videoScalingType = VideoScalingType.SCALE_ASPECT_FIT;
        } else {
            log.e(TAG, "error local scalingType :" + scalingType);
            videoScalingType = VideoScalingType.SCALE_ASPECT_FILL;
        }
        return videoScalingType;
    }

    /**
     * Same mapping as the local getter, read from the remote renderer.
     */
    public VideoScalingType getRemoteVideoScalingType(){
        VideoRendererGui.ScalingType scalingType = remoteRender.getScalingType();
        VideoScalingType videoScalingType;
        if (scalingType == ScalingType.SCALE_ASPECT_FILL) {
            videoScalingType = VideoScalingType.SCALE_ASPECT_FILL;
        } else if (scalingType == ScalingType.SCALE_ASPECT_FIT) {
            videoScalingType = VideoScalingType.SCALE_ASPECT_FIT;
        } else {
            log.e(TAG, "error remote scalingType :" + scalingType);
            videoScalingType = VideoScalingType.SCALE_ASPECT_FILL;
        }
        return videoScalingType;
    }


    /**
     * Set by stop and cleared when an internal start passes the stop check. onGreet reads it to
     * skip greeting a call that was stopped.
     */
    boolean mWebrtcIsStop = false;
    private Object lockCall = new Object();
    /**
     * Guards onGreet so the connected layout, stats and WebrtcConnected happen once per call; each
     * start and each stop clear it.
     */
    boolean bGreeted = false;
    /**
     * Renegotiation mode for onLocalDescription: bReOffer wraps the next local SDP as a "reOffer"
     * pseudo candidate, bReAnswer as "reAnswer". Both are cleared at start and stop.
     */
    private boolean bReOffer = false;
    private boolean bReAnswer = false;

    /**
     * Starts an ICE restart from this side; the new offer reaches the peer as a "reOffer" pseudo
     * candidate through onLocalDescription.
     */
    public void reOffer() {
        log.d(TAG, "reOffer");
        bReOffer = true;
        if (peerConnectionClient != null) {
            peerConnectionClient.iceRestart();
            peerConnectionClient.createOffer();
        }
    }

    /**
     * Handles a peer's reOffer: applies its SDP as the remote offer and creates an answer, which
     * onLocalDescription sends back as a "reAnswer" pseudo candidate. bReOffer is cleared first
     * because it takes precedence in onLocalDescription.
     */
    public void reAnswer(String offerSdp) {
        log.d(TAG, "reAnswer");
        bReOffer = false;
        bReAnswer = true;
        if (peerConnectionClient != null) {
            peerConnectionClient.iceRestart();
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("offer"), offerSdp);
            peerConnectionClient.setRemoteDescription(sdp);
            peerConnectionClient.createAnswer();
        }
    }

    public void setAudioAble(boolean enable) {
        if (peerConnectionClient != null) {
            peerConnectionClient.setAudioAble(enable);
        }
    }

    /**
     * Applies the peer's answer only for the current session and only when a client exists;
     * otherwise the answer is dropped.
     */
    public void setRemoteAnswerSdp(String sess, String sdpAnswer) {
        log.d(TAG, "setRemoteAnswerSdp:  sdpAnswer=" + sdpAnswer + " session=" + sess + " mSession=" + mSession);
        if (TextUtils.isEmpty(sess)) {
            return;
        }
        if (!sess.equals(mSession)) {
            return;
        }
        if (peerConnectionClient != null) {
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm("answer"), sdpAnswer);
            peerConnectionClient.setRemoteDescription(sdp);
        }
    }

    /**
     * Candidates for another or empty session are dropped. The id is compared case-insensitively
     * to pick the pseudo candidates first, so a real candidate with either mid would be treated as
     * SDP.
     */
    public void addRemoteCandidate(String sess, String id, int index, String sdp) {

        log.d(TAG, "addRemoteCandidate: " + id + ":" + index + ":" + sdp + " session=" + sess + " mSession=" + mSession);

        if (TextUtils.isEmpty(sess)) {
            return;
        }
        if (!sess.equals(mSession)) {
            return;
        }

        // "reOffer" / "reAnswer" candidates carry a renegotiated SDP instead of an ICE candidate
        if (id.compareToIgnoreCase("reOffer") == 0) {
            reAnswer(sdp);
        } else if (id.compareToIgnoreCase("reAnswer") == 0) {
            setRemoteAnswerSdp(mSession, sdp);
        } else if (peerConnectionClient != null) {
            IceCandidate candidate = new IceCandidate(id, index, sdp);
            peerConnectionClient.addRemoteIceCandidate(candidate);
        }
    }

    /**
     * Swaps the renderers, then the stored rectangles. Example with the defaults: local 5,65,30,25
     * and remote 0,0,100,100 become local 0,0,100,100 and remote 5,65,30,25. The local rectangle
     * is saved first because setLocalScale overwrites it.
     */
    public void reverseLocal2Remote() {
        log.d(TAG, "reverseLocal2Remote");
        if (CallStacks.getInstance().getActiveCall() == null) {
            return;
        }

        reverseRenderers();

        int tmpX = LOCAL_X_CONNECTED;
        int tmpY = LOCAL_Y_CONNECTED;
        int tmpWidth = LOCAL_WIDTH_CONNECTED;
        int tmpHeight = LOCAL_HEIGHT_CONNECTED;

        setLocalScale(new VideoScale(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT));

        setRemoteScale(new VideoScale(tmpX, tmpY, tmpWidth, tmpHeight));
    }

    public void reverseRenderers() {
        if (CallStacks.getInstance().getActiveCall() == null) {
            return;
        }
        VideoRendererGui.reverseRenderers();
    }

    /**
     * Synchronous counterpart of switchCallType: it returns the client's result, or false with no
     * client, in which case the control flags stay unchanged.
     */
    public boolean changeWebRtcVideoSource(final String callType, final boolean isController) {
        log.d(TAG, "changeWebRtcVideoSource type: " + callType + " isController: " + isController);
        boolean changeResult = false;
        if (peerConnectionClient != null) {
            mIsControl = !callType.equals("type_call");
            mIsController = isController;
            changeResult = peerConnectionClient.changeWebRtcVideoSource(callType, isController);
        }
        return changeResult;
    }

    public void switchCamera() {
        log.i(TAG, "switchCamera: ");
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    /**
     * Null when no client exists, for example before a start or after stop.
     */
    public CameraFacing getCameraFacing() {
        if (peerConnectionClient != null) {
            return peerConnectionClient.getCameraFacing();
        }
        return null;
    }

    /**
     * Applies the stored connected layout, type and mirroring to the local renderer with no check
     * for a renderer or an active call.
     */
    public void updateLocalVideoView() {
        VideoRendererGui.update(localRender, LOCAL_X_CONNECTED, LOCAL_Y_CONNECTED,
                LOCAL_WIDTH_CONNECTED, LOCAL_HEIGHT_CONNECTED,
                localScalingType, mLocalMirror);
    }

    /**
     * Logs the current EGL context.
     *
     * @return always null
     */
    public EGLContext getEGLContext() {
        EGLContext renderEGLContext = null;
        // EGL14 exists only from API level 17, so older devices skip the lookup and log null.
        if (CURRENT_SDK_VERSION >= EGL14_SDK_VERSION) {
            renderEGLContext = EGL14.eglGetCurrentContext();
        }
        log.d(TAG, "VideoRendererGui EGL Context: " + renderEGLContext);
        return null;
    }

    private boolean mIsVideoMute = false;

    /**
     * Reflects the last videoMute, or the inverse of the video flag passed to the last start; stop
     * resets it to false.
     */
    public boolean getVideoMute() {
        return mIsVideoMute;
    }

    /**
     * With no client nothing happens, not even the stored flag changes. Otherwise the flag is
     * stored, the track is enabled or disabled to match, and the video source is stopped while
     * muted and started again on unmute.
     */
    public void videoMute(boolean mute) {
        if (peerConnectionClient != null) {
            mIsVideoMute = mute;
            peerConnectionClient.setVideoEnabled(!mIsVideoMute);
            if (mIsVideoMute) {
                peerConnectionClient.stopVideoSource();
            } else {
                peerConnectionClient.startVideoSource();
            }

            log.i(TAG, "videoMute:  " + mIsVideoMute);
        }
    }

    public boolean isIceConnected() {
        return iceConnected.get();
    }
}
