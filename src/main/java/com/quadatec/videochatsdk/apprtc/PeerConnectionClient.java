/*
 * Builds and runs a WebRTC peer connection through a lazily created singleton.
 * createPeerConnectionFactory resets the per-call state and builds the factory.
 * createPeerConnection then builds the constraints, the connection and one local stream holding
 * camera or screen video plus audio. createOffer, createAnswer and setRemoteDescription drive SDP
 * negotiation through the shared observers, and remote SDP is rewritten first to reorder codecs
 * and add start bitrates. Capturer callbacks, errors and call-type changes are posted on
 * BusProvider, while connection results go to the PeerConnectionEvents callback; many calls are
 * queued through ThreadControl and share fields such as isError, peerConnection and
 * localVideoTrack until closeInternal disposes them.
 */
package com.quadatec.videochatsdk.apprtc;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quadatec.videochatsdk.api.VideoResolution;
import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.CameraOptResult;
import com.quadatec.videochatsdk.api.event.CameraOptResult.CameraOpt;
import com.quadatec.videochatsdk.inner.CallStacks;
import com.quadatec.videochatsdk.inner.InnerCall;
import com.quadatec.videochatsdk.inner.LeSignalManager;
import com.quadatec.videochatsdk.inner.Webrtc;
import com.quadatec.videochatsdk.util.AppRTCUtils;
import com.quadatec.videochatsdk.util.BusProvider;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRenderer.Callbacks;
import org.webrtc.VideoRendererGui;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Fields are mostly package-private so that PCObserver, SDPObserver and DataChannelObserver, which
 * each receive this instance when it is built, can reach the connection state directly.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    /**
     * IDs given to the single local video and audio track of the local media stream.
     */
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    /**
     * Keys of video constraint pairs; the max width and height pairs are built by
     * createMediaConstraintsInternal and swapped by changeVideoConstraints, and the fps pairs set
     * min and max to the same value.
     */
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    /**
     * Default size used only when no camera size is given and the VP8 hardware encoder can be
     * used; isHDVideo also compares against its area, 1280 * 720 = 921600.
     */
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;
    /**
     * Upper bounds for the camera size: a requested 1920x1080 becomes min(1920,1280) x
     * min(1080,1280) = 1280x1080; screen sizes are not capped by these.
     */
    private static final int MAX_VIDEO_WIDTH = 1280;
    private static final int MAX_VIDEO_HEIGHT = 1280;
    private static final int MAX_VIDEO_FPS = 30;
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String VIDEO_CODEC_VP8 = "VP8";
    private static final String VIDEO_CODEC_VP9 = "VP9";
    private static final String VIDEO_CODEC_H264 = "H264";
    private static final String AUDIO_CODEC_OPUS = "opus";
    private static final String AUDIO_CODEC_ISAC = "ISAC";
    /**
     * Video start bitrate goes into fmtp in kbps as given, while the audio value is multiplied by
     * 1000, so an audioStartBitrate of 32 becomes maxaveragebitrate=32000.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    /**
     * Field trial string passed to initializeFieldTrials only when VP9 is the chosen video codec;
     * otherwise null is passed.
     */
    private static final String FIELD_TRIAL_VP9 = "WebRTC-SupportVP9/Enabled/";

    private static final String SYSTEM_VOICE_VALUE = "2";
    private static final String SYSTEM_VOICE_DEFAULT = "0";

    /**
     * Static so the static SDP helpers preferCodec and setStartBitrate can log as well.
     */
    static Log log = new Log(TAG);

    /**
     * Delay in milliseconds before reStartVideo runs after startVideo posts it.
     */
    private final long RESTART_CAMERA_TIME = 5000;


    /**
     * Null until createPeerConnectionInternal succeeds and set back to null by
     * createPeerConnectionFactory and closeInternal, so most methods test it before use.
     */
    public PeerConnection peerConnection;

    /**
     * Observers are created once with this instance; because the class is a singleton they serve
     * every connection made through it.
     */
    private final PCObserver pcObserver = new PCObserver(this);
    final SDPObserver sdpObserver = new SDPObserver(this);
    final DataChannelObserver dataChannelObserver = new DataChannelObserver(this);
    /**
     * Applied to the factory only at creation time and cleared by closeInternal, so it must be set
     * again before each createPeerConnectionFactory.
     */
    PeerConnectionFactory.Options options = null;

    /**
     * Created only on the offering side in createOffer; closeInternal unregisters its observer and
     * drops it.
     */
    DataChannel dataChannel;

    private VideoCapturerAndroid videoCapturer;
    private ScreenCapturerAndroid screenCapturer;
    VideoSource videoSource;
    /**
     * Tracks whether stopVideoSource has run, so stop and restart each take effect once per
     * change.
     */
    boolean videoSourceStopped;
    private VideoRenderer.Callbacks localRender;
    /**
     * Enabled flag for local video; createVideoTrack applies it to each new track and
     * setVideoEnabled updates it. Reset to true per factory.
     */
    boolean renderVideo;
    VideoTrack localVideoTrack;
    VideoTrack remoteVideoTrack;
    Callbacks remoteRender;
    private AudioTrack audioTrack;

    /**
     * Replaced with a new Timer by every createPeerConnectionFactory, because a java.util.Timer
     * cannot be scheduled again once cancelled by enableStatsEvents or closeInternal.
     */
    private Timer statsTimer;

    private final long STATS_DELAY = 0;
    /**
     * Bound to the main looper, so reStartVideo always runs on the main thread.
     */
    Handler reStarHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile PeerConnectionClient instance;
    private List<PeerConnection.IceServer> iceServers;

    /**
     * Last camera operation; postCameraOptResult copies it into the event, so each path sets it
     * just before posting.
     */
    CameraOptResult.CameraOpt last_camera_opt;

    private PeerConnectionFactory factory;

    /**
     * Callback set supplied by createPeerConnectionFactory. Methods in this class call
     * onPeerConnectionError, onPeerConnectionSDPError, onPeerConnectionClosed,
     * onPeerConnectionStatsReady, onIceCandidate, onIceConnectionChange, onDataChannelStateChange
     * and onSetVideoResolution directly.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(final SessionDescription sessionDescription, boolean bSucc);

        void onLocalCreateSdp(final SessionDescription sessionDescription, boolean bSucc);

        void onIceCandidate(final IceCandidate candidate);

        void onIceConnected();

        void onIceDisconnected();

        void onIceConnectionChange(PeerConnection.IceConnectionState newState);

        void onPeerConnectionClosed();

        void onPeerConnectionError(String description);

        void onPeerConnectionSDPError();

        void onPeerConnectionStatsReady(final StatsReport[] reports);

        void onDataChannelMessageEvent(String message);

        void onDataChannelStateChange(long previousAmount);

        void onSetVideoResolution(VideoResolution resolution, boolean bOk);
    }

    /**
     * ICE_ERROR is the state posted by reportError on the first error of a connection.
     */
    public enum ConnectionState {NEW, CONNECTING, CONNECTED, CLOSED, ICE_ERROR};

    /**
     * Step of SDP handling last started; setRemoteDescription sets sdp_set_remote as soon as it
     * issues the call.
     */
    enum SdpOpt {
        sdp_idle,
        sdp_set_local,
        sdp_set_remote
    }

    /**
     * Peer connection parameters.
     */
    public static class PeerConnectionParameters {
        /**
         * Immutable settings for one call, read when the factory, constraints and remote SDP
         * rewrite are built.
         */
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int screenVideoWidth;
        public final int screenVideoHeight;
        /**
         * videoFps drives the fps constraints; the shorter constructor copies it into
         * videoCanvasFps.
         */
        public final int videoFps;
        public final int videoCanvasFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final int videoStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final int audioStartBitrate;

        /**
         * Shorter form that fixes videoMaxBitrate to 0 and reuses videoFps as videoCanvasFps. Its
         * argument order differs from the full constructor, where tracing is third and the screen
         * sizes come last.
         */
        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback,
                                        int videoWidth, int videoHeight, int screenVideoWidth, int screenVideoHeight,
                                        int videoFps, int videoStartBitrate, String videoCodec,
                                        boolean videoCodecHwAcceleration, int audioStartBitrate, String audioCodec,
                                        boolean noAudioProcessing, boolean tracing) {
            this(videoCallEnabled, loopback, tracing, videoWidth, videoHeight, videoFps, 0, videoCodec,
                    videoCodecHwAcceleration, videoStartBitrate, audioCodec, noAudioProcessing, audioStartBitrate,
                    screenVideoWidth, screenVideoHeight, videoFps);
        }

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback,
                                        boolean tracing, int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate,
                                        String videoCodec, boolean videoCodecHwAcceleration, int videoStartBitrate,
                                        String audioCodec, boolean noAudioProcessing, int audioStartBitrate,
                                        int screenVideoWidth, int screenVideoHeight, int videoCanvasFps) {

            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.screenVideoWidth = screenVideoWidth;
            this.screenVideoHeight = screenVideoHeight;
            this.videoFps = videoFps;
            this.videoCanvasFps = videoCanvasFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoStartBitrate = videoStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.audioStartBitrate = audioStartBitrate;
        }

    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from both creating one.
     */
    public static PeerConnectionClient getInstance() {
        if (instance == null) {
            synchronized (PeerConnectionClient.class) {
                if (instance == null) {
                    instance = new PeerConnectionClient();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to get an instance.
     */
    private PeerConnectionClient() {
    }

    /**
     * Builds a fresh video source from the capturer and the current videoConstraints, so
     * changeVideoConstraints must run before it when the size changes. Any previous source is
     * disposed first, leaving at most one. Besides returning the track it stores it in
     * localVideoTrack, enables it per renderVideo and attaches the local renderer when one is set.
     * Returns null only when no factory exists yet.
     */
    private VideoTrack createVideoTrack(VideoCapturer capturer) {
        if(factory == null) {
            log.e(TAG, "createVideoTrack factory is null");
            return null;
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        videoSource = factory.createVideoSource(capturer, videoConstraints);
        log.d(TAG, "createVideoTrack: "+videoConstraints.toString());
        localVideoTrack =
                factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(renderVideo);
        if(localRender != null) {
            localVideoTrack.addRenderer(new VideoRenderer(localRender));
        } else {
            log.e(TAG, "addRenderer localRender is null");
        }
        return localVideoTrack;
    }

    /**
     * Mirrors the return value of the last addScreenTrack or addVideoTrack2 call.
     */
    boolean mAddVideoTrackResult;

    /**
     * Creates a screen capturer under a fixed name and adds its track to mediaStream. It needs
     * mediaStream from createPeerConnectionInternal; with no stream, no capturer or a refused
     * addTrack it returns false.
     */
    boolean addScreenTrack() {
        String captureName = "screencapturer";
        log.d(TAG, "addScreenTrack : " + captureName);
        screenCapturer = createScreenCapture(captureName);

      if(screenCapturer != null && mediaStream != null) {
            localVideoTrack = createVideoTrack(screenCapturer);
            if (localVideoTrack != null && mediaStream.addTrack(localVideoTrack)) {
                mAddVideoTrackResult = true;

                return true;
            }
        }
        mAddVideoTrackResult = false;
        return false;
    }

    /**
     * Tries up to three capturers in turn and stops at the first whose track joins mediaStream.
     * The first is the front camera on phones or device 0 elsewhere, then the opposite facing,
     * then a fixed device name. Each try replaces videoCapturer, and each created track also lands
     * in localVideoTrack through createVideoTrack.
     */
    boolean addVideoTrack2() {

        // Marked before opening, so a result posted for this open is tagged CAMERA_OPEN unless a
        // capturer callback has already replaced the value.
        last_camera_opt = CameraOpt.CAMERA_OPEN;

        CameraFacing cameraFacingPrimary = CameraFacing.CAMERA_FACING_FRONT;

        String captureName = null;
        if(!AppRTCUtils.isPhone()) {
            captureName = VideoCapturerAndroid.getDeviceName(0);
        } else {
            captureName = getCaptureName(cameraFacingPrimary);
        }
        log.d(TAG, "addVideoTrack2 first camera: " + captureName);

        videoCapturer = createVideoCapture(captureName);
        if (videoCapturer != null && mediaStream != null) {
            VideoTrack videoTrack = createVideoTrack(videoCapturer);
            if (videoTrack != null && mediaStream.addTrack(videoTrack)) {
                mAddVideoTrackResult = true;
                return true;
            }
        }

        // The primary facing is always front here, so this resolves to CAMERA_FACING_BACK.
        CameraFacing cameraFacingSecond = cameraFacingPrimary == CameraFacing.CAMERA_FACING_BACK ? CameraFacing.CAMERA_FACING_FRONT : CameraFacing.CAMERA_FACING_BACK;
        captureName = getCaptureName(cameraFacingSecond);
        log.d(TAG, "addVideoTrack2 second camera: " + captureName);

        videoCapturer = createVideoCapture(captureName);
        if (videoCapturer != null && mediaStream != null) {
            localVideoTrack = createVideoTrack(videoCapturer);
            if(localVideoTrack != null && mediaStream.addTrack(localVideoTrack)) {
                mAddVideoTrackResult = true;
                return true;
            }
        }
        // Last fallback when neither facing name produced a usable capturer.
        String def = "Camera 0, Facing front, Orientation 0";
        log.d(TAG, "addVideoTrack2 set default parameter: " + def);

        videoCapturer = createVideoCapture(def);
        if (videoCapturer != null && mediaStream != null) {
            localVideoTrack = createVideoTrack(videoCapturer);
            if (localVideoTrack != null && mediaStream.addTrack(localVideoTrack)) {
                mAddVideoTrackResult = true;
                return true;
            }
        }
        mAddVideoTrackResult = false;
        return false;
    }

    /**
     * One local stream carrying the video track, if any, and the audio track; null until
     * createPeerConnectionInternal.
     */
    private MediaStream mediaStream;

    /**
     * Must run before createPeerConnection, which returns early while peerConnectionParameters is
     * null. It clears the per-call fields and the error flag, then builds the factory. mIsControl
     * and mIsController are not reset here, so a prior setPeerConnectionClientType still applies.
     */
    public void createPeerConnectionFactory(final Context context,
                                            final EGLContext renderEGLContext,
                                            final PeerConnectionParameters peerConnectionParameters,
                                            final PeerConnectionEvents events) {
        log.d(TAG, "createPeerConnectionFactory: ");
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        videoCallEnabled = peerConnectionParameters.videoCallEnabled;

        factory = null;
        peerConnection = null;
        preferIsac = false;
        preferH264 = false;
        videoSourceStopped = false;
        isError = false;
        queuedRemoteCandidates = null;
        localSdp = null;
        mediaStream = null;
        videoCapturer = null;
        renderVideo = true;
        localVideoTrack = null;
        remoteVideoTrack = null;
        // A fresh timer is needed because closeInternal cancels the previous one.
        statsTimer = new Timer();

        createPeerConnectionFactoryInternal(context, renderEGLContext);
    }

    /**
     * Stores the renderers and ICE servers, then builds constraints before the connection, because
     * createPeerConnectionInternal reads pcConstraints, videoConstraints and audioConstraints.
     * Nothing happens while isError is set, and any exception from the build is turned into
     * reportError.
     */
    public void createPeerConnection(final VideoRenderer.Callbacks localRender,
                                     final VideoRenderer.Callbacks remoteRender,
                                     List<PeerConnection.IceServer> iceServers) {
        log.e(TAG,
                "createPeerConnection:  peerConnectionParameters=" + peerConnectionParameters + " isError="+isError);
        if (peerConnectionParameters == null) {
            log.e(TAG, "Creating peer connection without initializing factory.");
            return;
        }
        this.localRender = localRender;
        this.remoteRender = remoteRender;
        this.iceServers = iceServers;
        if (!isError) {
            createMediaConstraintsInternal();
            try {
                createPeerConnectionInternal();
            } catch (Exception e) {
                reportError(e.toString());
            }

        }
    }

    /**
     * Returns at once; teardown and onPeerConnectionClosed happen when ThreadControl runs
     * closeInternal.
     */
    public void close() {
        log.d(TAG, "close: ");
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                closeInternal();
            }
        });
    }

    private MediaConstraints audioConstraints;
    private MediaConstraints sdpMediaConstraints;
    private PeerConnectionParameters peerConnectionParameters;
    /**
     * Made empty by createOffer and createAnswer and emptied to null by localCandidateShot.
     */
    LinkedList<IceCandidate> localCandidateBucket;
    boolean isInitiator;
    SessionDescription localSdp; // either offer or answer SDP
    /**
     * True for every call type other than "type_call" in changeWebRtcVideoSource, or set directly
     * by setPeerConnectionClientType; it selects screen capture over camera capture.
     */
    private boolean mIsControl;
    private boolean mIsController;
    /**
     * Set by capturer error, freeze and exception callbacks and by reportError, and cleared only
     * when a factory is created. While set, offers, answers, remote SDP, remote candidates, stats
     * and camera switching are skipped.
     */
    boolean isError;
    private MediaConstraints videoConstraints;
    private MediaConstraints pcConstraints;
    boolean videoCallEnabled;
    /**
     * Gates sendMessageByDataChannel and is cleared when a send fails.
     */
    boolean mDataChannelOpened = false;
    SdpOpt sdp_opt = SdpOpt.sdp_idle;
    /**
     * Made empty by createPeerConnectionInternal; drainCandidates adds its contents to the
     * connection and then sets it to null.
     */
    LinkedList<IceCandidate> queuedRemoteCandidates;

    /**
     * Does not touch the capturer; it reports ICE state COMPLETED to the events so the listener
     * can react, and in control mode it only logs.
     */
    Runnable reStartVideo = new Runnable() {
        @Override
        public void run() {

            if (null == events) {
                log.e(TAG, "restartVideo events is null");
                return;
            }

            if(mIsControl){
                log.e(TAG, "mIsControl not restart video");
            }else{
                log.e(TAG, "do restartVideo");
                events.onIceConnectionChange(PeerConnection.IceConnectionState.COMPLETED);
            }
        }
    };

    /**
     * Each call posts one more delayed run of reStartVideo on the main looper, 5000 ms later.
     */
    public void startVideo(){
        reStarHandler.postDelayed(reStartVideo, RESTART_CAMERA_TIME);

    }
    /**
     * Posts a CameraOptResult tagged with last_camera_opt; reason is null on success.
     */
    void postCameraOptResult(boolean bOk, String reason) {
        CameraOptResult result = new CameraOptResult();
        result.bOk = bOk;
        result.opt = last_camera_opt;
        result.error = reason;
        log.d(TAG, "postCameraOptResult: " + result.bOk + " " + result.error);
        BusProvider.getInstance().post(result);
    }

    public boolean isVideoCallEnabled() {
        return videoCallEnabled;
    }

    /**
     * Reads the minWidth and minHeight pairs from the mandatory video constraints and compares
     * their area with 1280x720. For example, 1280x720 gives 921600 >= 921600 and true, while
     * 640x480 gives 307200 and false. A missing or unparsable value stays 0, so the result is
     * false.
     */
    public boolean isHDVideo() {
        if (!videoCallEnabled) {
            return false;
        }
        int minWidth = 0;
        int minHeight = 0;
        for (MediaConstraints.KeyValuePair keyValuePair : videoConstraints.mandatory) {
            if (keyValuePair.getKey().equals(MIN_VIDEO_WIDTH_CONSTRAINT)) {
                try {
                    minWidth = Integer.parseInt(keyValuePair.getValue());
                } catch (NumberFormatException e) {
                    log.e(TAG, "Can not parse video width from video constraints");
                }
            } else if (keyValuePair.getKey().equals(MIN_VIDEO_HEIGHT_CONSTRAINT)) {
                try {
                    minHeight = Integer.parseInt(keyValuePair.getValue());
                } catch (NumberFormatException e) {
                    log.e(TAG, "Can not parse video height from video constraints");
                }
            }
        }
        return minWidth * minHeight >= HD_VIDEO_WIDTH * HD_VIDEO_HEIGHT;
    }

    /**
     * Posts whether a camera exists, with bLocal telling whether the local or the remote side is
     * meant.
     */
    private void postHasCamera(boolean bLocal,boolean bExist){
        CameraHasEvent cameraHasEvent = new CameraHasEvent(bLocal, bExist);
        log.d(TAG, "postCameraHas: isLocal " + cameraHasEvent.isLocal +cameraHasEvent.exist);
        BusProvider.getInstance().post(cameraHasEvent);
    }

    /**
     * Builds the connection and the local stream in a fixed order: remote candidate queue, RTC
     * configuration, connection, stream, video or screen track, audio track, then addStream. The
     * configuration disables TCP candidates, bundles all media and requires RTCP mux. The
     * InterruptedException can come from stopping the screen capturer.
     */
    private void createPeerConnectionInternal() throws InterruptedException {
        if (factory == null || isError) {
            log.e(TAG, "Peerconnection factory is not created");
            return;
        }

        log.d(TAG, "Create peer connection videoCallEnabled: " + videoCallEnabled+" mIsControl: " + mIsControl
                +" mIsController: " + mIsController);
        log.d(TAG, "PCConstraints: " + pcConstraints.toString());
        if (videoConstraints != null) {
            log.d(TAG, "VideoConstraints: " + videoConstraints.toString());

        }
        queuedRemoteCandidates = new LinkedList<IceCandidate>();

        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;

        log.d(TAG, "createPeerConnection");

        this.peerConnection = factory.createPeerConnection(configuration, pcConstraints, pcObserver);
        // Reset here and set to true only by createOffer.
        isInitiator = false;

        // Always true, so native WebRTC tracing is always sent to logcat at debug trace level and
        // info severity.
        final boolean bEnableTracing = true;
        if (bEnableTracing) {

            Logging.enableTracing(
                    "logcat:",
                    EnumSet.of(Logging.TraceLevel.TRACE_DEBUG), Logging.Severity.LS_INFO);
        }

        log.d(TAG, "createLocalMediaStream");

        mediaStream = factory.createLocalMediaStream("ARDAMS");

        // A camera track is added only for video calls outside control mode; a failure is only
        // logged and audio setup goes on.
        if(videoCallEnabled) {
            if (!mIsControl)
                if (!addVideoTrack2()) {
                    log.d(TAG, "addVideoTrack2 failed.");
                }
            else {
                    log.d(TAG, "addVideoTrack2 succeed.");
                }
        }


        // In control mode a screen track is added even when video calling is off.
        if(mIsControl){
            if(!addScreenTrack()){
                log.d(TAG, "addScreenTrack failed.");
            }else {
                log.d(TAG, "addScreenTrack succeed.");
            }

            // On the controlling side the screen track stays in the stream, but its capturer is
            // stopped at once, so this side sends no screen frames.
            if(mIsController && screenCapturer != null) {
                screenCapturer.stopCapture();
            }
        }

        // The audio track is always added, whether or not a video track was.
        audioTrack = factory.createAudioTrack(
                AUDIO_TRACK_ID, factory.createAudioSource(audioConstraints));
        mediaStream.addTrack(audioTrack);

        peerConnection.addStream(mediaStream);

        log.d(TAG, "Peer connection created.");
    }

    /**
     * Maps the capturer's camera info facing value, 0 to back and 1 to front as in
     * android.hardware.Camera.CameraInfo. Returns null when there is no capturer or the value is
     * neither.
     */
    public CameraFacing getCameraFacing() {
        if (videoCapturer != null) {
            switch (videoCapturer.getCameraInfo().facing) {
                case 0:
                    return CameraFacing.CAMERA_FACING_BACK;
                case 1:
                    return CameraFacing.CAMERA_FACING_FRONT;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Opens a camera capturer by device name and wires its events. Error, freeze and exception
     * callbacks set isError and post a failed CameraOptResult. The first frame posts success, and
     * a disconnect posts a CameraHasEvent for a local camera that no longer exists. Any exception
     * during creation is logged and gives null.
     */
    VideoCapturerAndroid createVideoCapture(String deviceName) {
        try {
            log.d(TAG, "createVideoCapture: cameraDeviceName=" + deviceName);

            VideoCapturerAndroid vc = VideoCapturerAndroid.create(deviceName, new VideoCapturerAndroid.CameraEventsHandler() {
                @Override
                public void onCameraError(String s) {
                    log.d(TAG, "createVideoCapture onCameraError: s=" + s+" deviceName="+deviceName);
                    // Setting isError here stops further offers, answers and candidate handling
                    // until the next factory is created.
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;

                    postCameraOptResult(false, s);
                }

                @Override
                public void onCameraDisconnected() {
                    log.e(TAG, "createVideoCapture onCameraDisconnected: deviceName="+deviceName);

                    postHasCamera(true,false);
                }

                @Override
                public void onCameraFreezed(String s) {
                    log.d(TAG, "createVideoCapture onCameraFreezed: s=" + s+" deviceName="+deviceName);
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_FREEZED;
                    postCameraOptResult(false, s);
                }

                @Override
                public void onCameraOpening(int i) {
                    log.d(TAG, "createVideoCapture onCameraOpening: " + i+" deviceName="+deviceName);
                }

                @Override
                public void onFirstFrameAvailable() {
                    log.d(TAG, "createVideoCapture onFirstFrameAvailable"+" deviceName="+deviceName);
                    last_camera_opt = CameraOpt.CAMERA_ON_FIRST_FRAME;
                    postCameraOptResult(true, null);
                }

                @Override
                public void onCameraHasException() {
                    log.d(TAG, "createVideoCapture onCameraHasException: " + deviceName);

                    // Built from the device name because this callback carries no message of its
                    // own.
                    String errStr = "Camera " + deviceName+" onCameraHasException.";
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;
                    postCameraOptResult(false, errStr);
                }

                @Override
                public void onCameraHasException(RuntimeException e) {
                    log.d(TAG, "createVideoCapture onCameraHasException: runtimeexception " + deviceName + " " + e.getMessage());

                    String errStr = "Camera " + deviceName + " " + e.getMessage();

                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;
                    postCameraOptResult(false, errStr);
                }
            }, Webrtc.getInstance());

            log.d(TAG, "createVideoCapture" + (vc != null ? " succeed:" : " failed:") + " cameraDeviceName="+deviceName);
            return vc;

        } catch (Exception e) {
            log.e(TAG, "createVideoCapture Exception:", e);
        }
        return null;
    }

    /**
     * Same event wiring as createVideoCapture but for screen capture. Here a disconnect is only
     * logged and no camera event is posted, and the create call takes no third argument.
     */
    ScreenCapturerAndroid createScreenCapture(String deviceName) {
        try {
            log.d(TAG, "createScreenCapture: captureDeviceName=" + deviceName);

            ScreenCapturerAndroid vc = ScreenCapturerAndroid.create(deviceName, new ScreenCapturerAndroid.CameraEventsHandler() {
                @Override
                public void onCameraError(String s) {
                    log.d(TAG, "createScreenCapture onCameraError: s=" + s + " deviceName=" + deviceName);
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;
                    postCameraOptResult(false, s);
                }

                @Override
                public void onCameraDisconnected() {
                    log.e(TAG, "createScreenCapture onCameraDisconnected: deviceName=" + deviceName);

                }

                @Override
                public void onCameraFreezed(String s) {
                    log.d(TAG, "createScreenCapture onCameraFreezed: s=" + s + " deviceName=" + deviceName);
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_FREEZED;
                    postCameraOptResult(false, s);
                }

                @Override
                public void onCameraOpening(int i) {
                    log.d(TAG, "createScreenCapture onCameraOpening: " + i + " deviceName=" + deviceName);
                }

                @Override
                public void onFirstFrameAvailable() {
                    log.d(TAG, "createScreenCapture onFirstFrameAvailable" + " deviceName=" + deviceName);
                    last_camera_opt = CameraOpt.CAMERA_ON_FIRST_FRAME;
                    postCameraOptResult(true, null);
                }

                @Override
                public void onCameraHasException() {
                    log.d(TAG, "createScreenCapture onCameraHasException: " + deviceName);

                    String errStr = "Camera " + deviceName + " onCameraHasException.";
                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;
                    postCameraOptResult(false, errStr);
                }

                @Override
                public void onCameraHasException(RuntimeException e) {
                    log.d(TAG, "createScreenCapture onCameraHasException: runtimeexception " + deviceName + " " + e.getMessage());

                    String errStr = "Camera " + deviceName + " " + e.getMessage();

                    isError = true;
                    last_camera_opt = CameraOpt.CAMERA_ON_ERROR;
                    postCameraOptResult(false, errStr);
                }
            });


            log.d(TAG, "createScreenCapture" + (vc != null ? " succeed:" : " failed:") + " captureDeviceName=" + deviceName);
            return vc;

        } catch (Exception e) {
            log.e(TAG, "createScreenCapture Exception:", e);
        }
        return null;
    }

    /**
     * Takes effect only if called before createPeerConnectionFactory, since the options are
     * applied only when the factory is built.
     */
    public void setPeerConnectionFactoryOptions(PeerConnectionFactory.Options options) {
        this.options = options;
    }

    /**
     * Refreshed by createMediaConstraintsInternal; switchCamera needs at least two.
     */
    private int numberOfCameras;
    /**
     * The exact pairs last placed in videoConstraints, kept so changeVideoConstraints can find
     * them with indexOf and remove them before adding new ones.
     */
    private MediaConstraints.KeyValuePair maxVideoCaptureWidthPair;
    private MediaConstraints.KeyValuePair maxVideoCaptureHeightPair;
    /**
     * Replaces the max width and height pairs for a new call type. Control mode uses the screen
     * size uncapped, while call mode uses the camera size with the HD default and the caps. For
     * example, camera 1920x1080 becomes 1280x1080, and screen 1080x1920 stays as is. In call mode
     * with no usable size, the old pairs are removed and none are added.
     */
    private void changeVideoConstraints(){
        log.d(TAG, "changeVideoConstraints");

        // Without video constraints there is nothing to change.
        if(videoConstraints == null||videoConstraints.mandatory==null) return;

        // Width is removed before the height's position is looked up, because removing it shifts
        // the later indices.
        int position1 = videoConstraints.mandatory.indexOf(maxVideoCaptureWidthPair);
        if(position1 >= 0 && videoConstraints.mandatory.size()>position1) {
            videoConstraints.mandatory.remove(position1);
        }

        int position2 = videoConstraints.mandatory.indexOf(maxVideoCaptureHeightPair);
        if(position2 >= 0 && videoConstraints.mandatory.size()>position2) {
            videoConstraints.mandatory.remove(position2);
        }

        int videoWidth = 0;
        int videoHeight = 0;
        if(mIsControl) {
            log.d(TAG, " callTypeChange to remoteControl: " + mIsControl);
            videoWidth = peerConnectionParameters.screenVideoWidth;
            videoHeight = peerConnectionParameters.screenVideoHeight;
        } else {
            log.d(TAG, " callTypeChange to call: " + mIsControl);
            videoWidth = peerConnectionParameters.videoWidth;
            videoHeight = peerConnectionParameters.videoHeight;

            if ((videoWidth == 0 || videoHeight == 0)
                    && peerConnectionParameters.videoCodecHwAcceleration
                    && MediaCodecVideoEncoder.isVp8HwSupported()) {
                videoWidth = HD_VIDEO_WIDTH;
                videoHeight = HD_VIDEO_HEIGHT;
            }
            if (videoWidth <= 0 || videoHeight <= 0) {
                return;
            }

            videoWidth = Math.min(videoWidth, MAX_VIDEO_WIDTH);
            videoHeight = Math.min(videoHeight, MAX_VIDEO_HEIGHT);
        }

        maxVideoCaptureWidthPair =
                new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, Integer.toString(videoWidth));
        maxVideoCaptureHeightPair =
                new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, Integer.toString(videoHeight));

        videoConstraints.mandatory.add(maxVideoCaptureWidthPair);
        videoConstraints.mandatory.add(maxVideoCaptureHeightPair);


    }

    /**
     * Builds the four constraint sets used later. Connection constraints turn DTLS-SRTP off only
     * for loopback and set fixed bandwidth and CPU flags. Video constraints are built only for
     * video calls, and audio constraints depend on noAudioProcessing or the hardware. SDP
     * constraints ask to receive audio, and video when needed. Must run after
     * createPeerConnectionFactory, since it reads peerConnectionParameters.
     */
    private void createMediaConstraintsInternal() {
        pcConstraints = new MediaConstraints();

        if (peerConnectionParameters.loopback) {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        } else {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }

        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googSuspendBelowMinBitrate", "false"));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googImprovedWifiBwe", Boolean.toString(true)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googHighBitrate", Boolean.toString(true)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googVeryHighBitrate", Boolean.toString(true)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googCpuOveruseDetection", Boolean.toString(true)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googCpuOveruseEncodeUsage", Boolean.toString(true)));

        // CPU thresholds are percentages of encode usage: below 55 counts as underuse and above 85
        // as overuse.
        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googCpuUnderuseThreshold", Integer.toString(55)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googCpuOveruseThreshold", Integer.toString(85)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googSkipEncodingUnusedStreams", Boolean.toString(true)));

        pcConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googPayloadPadding", Boolean.toString(true)));

        // Counted again on every build, so switchCamera sees the current device count.
        numberOfCameras = VideoCapturerAndroid.getDeviceCount();
        if (videoCallEnabled) {
            videoConstraints = new MediaConstraints();
            int videoWidth = peerConnectionParameters.videoWidth;
            int videoHeight = peerConnectionParameters.videoHeight;

            // If VP8 HW video encoder is supported and video resolution is not
            // specified force it to HD.
            if ((videoWidth == 0 || videoHeight == 0)
                    && peerConnectionParameters.videoCodecHwAcceleration
                    && MediaCodecVideoEncoder.isVp8HwSupported()) {
                videoWidth = HD_VIDEO_WIDTH;
                videoHeight = HD_VIDEO_HEIGHT;
            }

            // Add video resolution constraints.
            if (videoWidth > 0 && videoHeight > 0) {
                // The caps apply to the camera size, but in control mode the screen size then
                // replaces it uncapped. The screen size is used only if the camera size passed the
                // positive check above.
                videoWidth = Math.min(videoWidth, MAX_VIDEO_WIDTH);
                videoHeight = Math.min(videoHeight, MAX_VIDEO_HEIGHT);
                if(mIsControl) {
                    videoWidth = peerConnectionParameters.screenVideoWidth;
                    videoHeight = peerConnectionParameters.screenVideoHeight;
                    log.d(TAG, "createMediaConstraintsInternal videoWidth: "+videoWidth+" videoHeight: "+videoHeight);
                }

                maxVideoCaptureWidthPair =
                        new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, Integer.toString(videoWidth));
                maxVideoCaptureHeightPair =
                        new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, Integer.toString(videoHeight));

                videoConstraints.mandatory.add(maxVideoCaptureWidthPair);
                videoConstraints.mandatory.add(maxVideoCaptureHeightPair);
            }

            // Add fps constraints.
            int videoFps = peerConnectionParameters.videoFps;
            // One value is used for both min and max, so a request of 60 becomes min(60,30) = 30
            // for both, and 0 or less adds no fps pairs.
            if (videoFps > 0) {
                videoFps = Math.min(videoFps, MAX_VIDEO_FPS);
                videoConstraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(MIN_VIDEO_FPS_CONSTRAINT, Integer.toString(videoFps)));
                videoConstraints.mandatory.add(
                        new MediaConstraints.KeyValuePair(MAX_VIDEO_FPS_CONSTRAINT, Integer.toString(videoFps)));
            }

            videoConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googNoiseReduction", Boolean.toString(true)));
            videoConstraints.optional.add(
                    new MediaConstraints.KeyValuePair("googLeakyBucket", Boolean.toString(true)));
        }

        // Create audio constraints.
        audioConstraints = new MediaConstraints();
        // Turns off echo cancellation, gain control, high-pass filter and noise suppression.
        // Otherwise the choice depends on Build.HARDWARE, compared ignoring case, and other
        // hardware gets no audio constraints, so engine defaults apply.
        if (peerConnectionParameters.noAudioProcessing) {
            log.d(TAG, "Disabling audio processing");
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }else {
            if(android.os.Build.HARDWARE.compareToIgnoreCase("monaco")==0) {
                audio_for_monaco(audioConstraints);
            } else if(android.os.Build.HARDWARE.compareToIgnoreCase("mt6795")==0) {
                audio_for_mt6795(audioConstraints);
            } else if(android.os.Build.HARDWARE.compareToIgnoreCase("qcom")==0) {
                audio_for_qcom(audioConstraints);
            }
        }
        // Create SDP constraints.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        if (videoCallEnabled || peerConnectionParameters.loopback) {
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        } else {
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        }
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("VoiceActivityDetection", "true"));
    }

    /**
     * Every processing stage listed is off, including ducking, typing noise detection and
     * mirroring.
     */
    void audio_for_monaco(MediaConstraints audioConstraints){
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));

        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));

        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googDucking","false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googTypingNoiseDetection","false"));

        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAudioMirroring","false"));
    }

    /**
     * Turns every listed processing stage on except audio mirroring. audio_for_qcom adds the same
     * set.
     */
    void audio_for_mt6795(MediaConstraints audioConstraints){
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googDucking",Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googTypingNoiseDetection",Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAudioMirroring","false"));
    }

    void audio_for_qcom(MediaConstraints audioConstraints){
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googDucking",Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googTypingNoiseDetection",Boolean.toString(true)));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAudioMirroring","false"));
    }

    /**
     * Set from the parameters when the factory is built and read by setRemoteDescription to decide
     * which codec rewrites to apply.
     */
    boolean preferIsac;
    boolean preferH264;

    /**
     * Chooses field trials and codec preferences, initializes the Android globals, then creates
     * the factory and applies any options. Field trials must be set before the factory exists. If
     * global initialization fails, onPeerConnectionError is reported and the factory is still
     * created.
     */
    private void createPeerConnectionFactoryInternal(Context context, EGLContext renderEGLContext) {
        log.d(TAG,
                "Create peer connection factory with EGLContext " + renderEGLContext
                        + ". Use video: " + peerConnectionParameters.videoCallEnabled);

        isError = false;

// Check preferred video codec.
        if (videoCallEnabled && peerConnectionParameters.videoCodec != null
                && peerConnectionParameters.videoCodec.equals(VIDEO_CODEC_VP9)) {
            PeerConnectionFactory.initializeFieldTrials(FIELD_TRIAL_VP9);
        } else {
            PeerConnectionFactory.initializeFieldTrials(null);
        }

        preferH264 = false;
        if (videoCallEnabled && peerConnectionParameters.videoCodec != null) {
            if (peerConnectionParameters.videoCodec.equals(VIDEO_CODEC_H264)) {
                preferH264 = true;
            }
        }

        preferIsac = false;
        if (peerConnectionParameters.audioCodec != null
                && peerConnectionParameters.audioCodec.equals(AUDIO_CODEC_ISAC)) {
            preferIsac = true;
        }

        // The two true flags ask for audio and video initialization; hardware acceleration follows
        // the parameters and renderEGLContext is handed to the video codecs.
        if (!PeerConnectionFactory.initializeAndroidGlobals(
                context, true, true, peerConnectionParameters.videoCodecHwAcceleration, renderEGLContext)) {
            events.onPeerConnectionError("Failed to initializeAndroidGlobals");
        }

        factory = new PeerConnectionFactory();
        if (options != null) {
            log.d(TAG, "Factory networkIgnoreMask option: " + options.networkIgnoreMask);
            factory.setOptions(options);
        }
        log.d(TAG, "Peer connection factory created.");
    }

    /**
     * Switches local media between camera and screen mid-call. It updates the mode flags and
     * rebuilds the size constraints so the new track uses them. Next it detaches the old track,
     * stops the other capturer and adds the new track, then attaches the stream again. callType
     * must not be null. It returns false only when stopping a capturer is interrupted, and the
     * addVideoTrack2 result is not checked.
     */
    public boolean changeWebRtcVideoSource(String callType,boolean isController) {

        mIsControl = !callType.equals("type_call");
        mIsController = isController;

        log.d(TAG, "changeWebRtcVideoSource mIsControl: " + mIsControl +" mIsController: " + mIsController);

        changeVideoConstraints();

        if(mIsControl && isController){
            // The controller of a remote control call keeps its current video track.
        }else{
            // The old track leaves the stream and the stream leaves the connection here; the
            // stream is attached again at the end.
            if(mediaStream != null && localVideoTrack != null) {
                mediaStream.removeTrack(localVideoTrack);
            }
            if(peerConnection != null && mediaStream != null) {
                peerConnection.removeStream(mediaStream);
            }
        }

        // Camera mode: the screen capturer stops before the camera tracks are made.
        if(!mIsControl){
            if(screenCapturer != null) {
                try {
                    log.d(TAG, "screenCapturer stopCapture");
                    screenCapturer.stopCapture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            addVideoTrack2();

        }else{

            if(videoCapturer != null) {
                try {
                    log.d(TAG, "videoCapturer stopCapture");
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            // Only the controlled side adds a screen track; the controller only stops its camera.
            if(!isController) {
                addScreenTrack();
            }
        }

        // Runs in every branch, including the controller case where the stream was never removed,
        // and needs a non-null peerConnection.
        peerConnection.addStream(mediaStream);

        return true;

    }

    /**
     * Sends every buffered local candidate to the events in stored order, then sets the bucket to
     * null, so a second call sends nothing. If events is null the buffered candidates are dropped.
     */
    void localCandidateShot() {
        log.d(TAG, "localCandidateShot: localCandidateBucket="
                +(localCandidateBucket!=null?localCandidateBucket.size():"null"));
        if (localCandidateBucket != null) {
            for (final IceCandidate candidate : localCandidateBucket) {
                if (events != null)
                    events.onIceCandidate(candidate);
            }
            localCandidateBucket = null;
        }
    }

    /**
     * Starts the offering side after createPeerConnection. It marks this side as initiator and
     * opens a fresh candidate bucket. It creates the data channel before createOffer so the
     * channel is part of the offer; the result arrives at sdpObserver. Does nothing while there is
     * no connection or isError is set.
     */
    public void createOffer() {
        log.d(TAG, "createOffer: peerConnection="+peerConnection+" isError="+isError);
        if (peerConnection != null && !isError) {
            log.d(TAG, " PC Create OFFER");
            isInitiator = true;
            localCandidateBucket = new LinkedList<>();
            dataChannel = peerConnection.createDataChannel("RTCDataChannel", new DataChannel.Init());
            dataChannel.registerObserver(dataChannelObserver);
            peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
            log.d(TAG, " PC Create OFFER done");
        }
    }

    /**
     * Answering side; it runs after a remote offer has been set, as WebRTC requires, and creates
     * no data channel itself. The answer arrives at sdpObserver.
     */
    public void createAnswer() {
        log.d(TAG, "createAnswer: peerConnection="+peerConnection+" isError="+isError);
        if (peerConnection != null && !isError) {
            log.d(TAG, "PC create ANSWER");
            isInitiator = false;
            localCandidateBucket = new LinkedList<>();
            peerConnection.createAnswer(sdpObserver, sdpMediaConstraints);
            log.d(TAG, "PC create ANSWER done");
        }
    }

    /**
     * Queued through ThreadControl. A candidate the connection refuses, or one that arrives with
     * no connection or with isError set, is reported as onPeerConnectionSDPError. The candidate is
     * added directly rather than through queuedRemoteCandidates.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        log.d(TAG, "addRemoteIceCandidate: peerConnection="+peerConnection+" isError="+isError+" candidate="+candidate);
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null && !isError) {
                    boolean bOk = peerConnection.addIceCandidate(candidate);
                    log.d(TAG, "addRemoteIceCandidate: bOk=" + bOk);
                    if(!bOk) {
                        if (events != null) {
                            events.onPeerConnectionSDPError();
                        }
                    }
                } else {
                    log.e(TAG, "addRemoteIceCandidate fail: peerConnection="
                            +peerConnection+" "+isError);
                    if(events != null) {
                        events.onPeerConnectionSDPError();
                    }
                }
            }
        });
    }

    /**
     * Rewrites the remote SDP before applying it. ISAC goes first when preferred, then H264 when
     * preferred, then the video start bitrate for VP8, VP9 and H264, then the opus bitrate. Each
     * step leaves the text unchanged if its codec is absent. Nothing is applied while there is no
     * connection or isError is set.
     */
    public void setRemoteDescription(final SessionDescription sdp) {
        log.d(TAG, "setRemoteDescription: peerConnection="+peerConnection+" isError="+isError);
        if (peerConnection == null || isError) {
            return;
        }
        String sdpDescription = sdp.description;
        if (preferIsac) {
            sdpDescription = preferCodec(sdpDescription, AUDIO_CODEC_ISAC, true);
        }
        if (videoCallEnabled && preferH264) {
            sdpDescription = preferCodec(sdpDescription, VIDEO_CODEC_H264, false);
        }
        if (videoCallEnabled && peerConnectionParameters.videoStartBitrate > 0) {
            sdpDescription =
                    setStartBitrate(VIDEO_CODEC_VP8, true, sdpDescription, peerConnectionParameters.videoStartBitrate);
            sdpDescription =
                    setStartBitrate(VIDEO_CODEC_VP9, true, sdpDescription, peerConnectionParameters.videoStartBitrate);
            sdpDescription =
                    setStartBitrate(VIDEO_CODEC_H264, true, sdpDescription, peerConnectionParameters.videoStartBitrate);
        }
        if (peerConnectionParameters.audioStartBitrate > 0) {
            sdpDescription =
                    setStartBitrate(AUDIO_CODEC_OPUS, false, sdpDescription, peerConnectionParameters.audioStartBitrate);
        }
        log.d(TAG, "Set remote SDP.");
        SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);
        peerConnection.setRemoteDescription(sdpObserver, sdpRemote);
        // Set when the call is issued, not when it completes; completion goes to sdpObserver.
        sdp_opt = SdpOpt.sdp_set_remote;

    }

    /**
     * Moves one codec's payload type to the front of the first m= line of the chosen media kind.
     * For example, "m=video 9 UDP/TLS/RTP/SAVPF 96 97 100" with "a=rtpmap:100 H264/90000" becomes
     * "m=video 9 UDP/TLS/RTP/SAVPF 100 96 97". If the m= line or rtpmap is missing, the input is
     * returned untouched. Otherwise each line is rejoined with a trailing CRLF.
     */
    static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        int mLineIndex = -1;
        String codecRtpMap = null;
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }
        // Stops as soon as both the m= line and a matching rtpmap are known, so in usual SDP the
        // first rtpmap after the m= line wins.
        for (int i = 0; (i < lines.length) && (mLineIndex == -1 || codecRtpMap == null); i++) {
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
                continue;
            }
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
            }
        }
        if (mLineIndex == -1) {
            log.w(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecRtpMap == null) {
            log.w(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at "
                + lines[mLineIndex]);
        // The first three parts are media, port and protocol; everything after is payload types,
        // and the chosen one is skipped when the rest are copied back.
        String[] origLineParts = lines[mLineIndex].split(" ");
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            // Format is: m=<media> <port> <proto> <fmt> ...
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecRtpMap);
            for (; origPartIndex < origLineParts.length; origPartIndex++) {
                if (!origLineParts[origPartIndex].equals(codecRtpMap)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }
            lines[mLineIndex] = newMLine.toString();
            log.d(TAG, "Change media description: " + lines[mLineIndex]);
        } else {
            log.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    /**
     * Finds the codec's first rtpmap and its payload type, then adds a bitrate to that payload's
     * fmtp line or inserts a new one. For example, with opus on 111 and 32 kbps, "a=fmtp:111
     * minptime=10;useinbandfec=1" gains "; maxaveragebitrate=32000". VP8 on 96 with no fmtp gets
     * "a=fmtp:96 x-google-start-bitrate=N" inserted right after its rtpmap.
     */
    private static String setStartBitrate(String codec, boolean isVideoCodec, String sdpDescription,
                                          int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at "
                + lines[rtpmapLineIndex]);
        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameter.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                log.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                log.d(TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet =
                            "a=fmtp:" + codecRtpMap + " " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                } else {
                    bitrateSet =
                            "a=fmtp:" + codecRtpMap + " " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                log.d(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }

    /**
     * Queued through ThreadControl. The flag is stored even with no connection or with an error,
     * so the next track made by createVideoTrack starts in that state.
     */
    public void setVideoEnabled(final boolean enable) {
        log.d(TAG, "setVideoEnabled: "+" enable="+enable);
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                renderVideo = enable;
                if (peerConnection != null && !isError) {
                    if (localVideoTrack != null) {
                        localVideoTrack.setEnabled(renderVideo);
                    }
                }
            }
        });
    }

    /**
     * Adds each queued remote candidate in arrival order and drops the queue. A connection must
     * exist while the queue is non-null.
     */
    final void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            log.d(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Mutes or unmutes local audio at once on the caller's thread; before the audio track exists
     * it does nothing.
     */
    public void setAudioAble(boolean audioAble){
        if(audioTrack != null){
            audioTrack.setEnabled(audioAble);
        }
    }

    /**
     * The flag is tested inside the queued task, so only the first error after a factory is
     * created posts ICE_ERROR. Later errors are only logged.
     */
    final void reportError(final String errorMessage) {
        log.e(TAG, "Peerconnection error: " + errorMessage);
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!isError) {
                    isError = true;

                    ConnectionChangeEvent connectionChangeEvent = new ConnectionChangeEvent();
                    connectionChangeEvent.state = ConnectionState.ICE_ERROR;
                    BusProvider.getInstance().post(connectionChangeEvent);
                }
            }
        });
    }

    /**
     * Disposes in dependency order: stats timer, data channel observer, connection, video source,
     * then the factory that created them. The shared renderer is disposed only when CallStacks has
     * no active call, and the listener is told last. Needs a prior createPeerConnectionFactory,
     * since statsTimer and events are used without null checks.
     */
    final void closeInternal() {
        log.d(TAG, "Closing peer connection.");

        statsTimer.cancel();

        if (dataChannel != null) {
            dataChannel.unregisterObserver();
            dataChannel = null;
        }

        log.d(TAG, "dataChannel unregisterObserver");

        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }

        log.d(TAG, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        log.d(TAG, "Closing peer connection factory.");
        if (factory != null) {
            factory.dispose();
            factory = null;
        }

        if(CallStacks.getInstance().getActiveCall() == null) {
            VideoRendererGui.dispose();
        }
        options = null;

        log.d(TAG, "Closing peer connection done.");
        events.onPeerConnectionClosed();

    }

    /**
     * Queued through ThreadControl; the flag makes repeated stops do nothing until
     * startVideoSource restarts the source.
     */
    public void stopVideoSource() {
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (videoSource != null && !videoSourceStopped) {
                    log.d(TAG, "Stop video source.");
                    videoSource.stop();
                    videoSourceStopped = true;
                }
            }
        });
    }

    /**
     * Restarts only a source that stopVideoSource has stopped.
     */
    public void startVideoSource() {
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (videoSource != null && videoSourceStopped) {
                    log.d(TAG, "Restart video source.");
                    videoSource.restart();
                    videoSourceStopped = false;
                }
            }
        });
    }

    /**
     * Enabling schedules a task at once and then every periodMs; stats are gathered only on API 19
     * and later. Disabling cancels the whole timer, so scheduling again fails, and the failure is
     * only logged, until createPeerConnectionFactory makes a new timer. A periodMs of 0 or less is
     * also refused by Timer and only logged.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            try {
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            ThreadControl.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    getStats();
                                }
                            });
                        }
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                log.e(TAG, "Can not schedule statistics timer", e);
            }
        } else {
            statsTimer.cancel();
        }
    }

    /**
     * Requests stats for all tracks, since the selector is null, and passes the reports unchanged
     * to events.
     */
    final void getStats() {
        if (peerConnection == null || isError) {
            return;
        }
        boolean success = peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(final StatsReport[] reports) {
                events.onPeerConnectionStatsReady(reports);
            }
        }, null);
        if (!success) {
            log.e(TAG, "getStats() returns false!");
        }
    }

    /**
     * Sets the mode before createPeerConnection so constraints and tracks are built for it; unlike
     * most fields, these flags are not reset by createPeerConnectionFactory.
     */
    public void setPeerConnectionClientType(boolean isControl, boolean isController) {
        log.d(TAG, "setPeerConnectionClientType: isControl: "+isControl+" isController: "+isController);
        mIsControl = isControl;
        mIsController = isController;

    }

    /**
     * Switches local media first and returns false, without signalling or posting, if that fails.
     * Otherwise it tells the peer of the top call with isController negated, since the peer takes
     * the opposite role. Finally it posts a CallTypeChangeEvent carrying this side's role.
     */
    public boolean switchCallType(String callType, boolean isController) {
        log.d(TAG, "switchCallType: " + callType + " " + isController);
        if (!changeWebRtcVideoSource(callType, isController)) {
            return false;
        }
        InnerCall topCall = CallStacks.getInstance().getTopCall();
        if (topCall != null) {
            LeSignalManager.getInstance().sendCallTypeChange("1.1.50", topCall.callId, topCall.caller,
                    topCall.callee, callType, !isController);
        }
        CallTypeChangeEvent callTypeChangeEvent = new CallTypeChangeEvent();
        callTypeChangeEvent.callType = callType;
        callTypeChangeEvent.isController = isController;
        BusProvider.getInstance().post(callTypeChangeEvent);
        return true;
    }

    /**
     * Queued through ThreadControl. It needs video calling, at least two cameras, no error and a
     * camera capturer, and peerConnectionParameters must already be set.
     */
    public void switchCamera() {
        log.d(TAG, "switchCamera: ");
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!peerConnectionParameters.videoCallEnabled || numberOfCameras < 2|| isError || videoCapturer == null) {
                    log.e(TAG, "Failed to switch camera. Video: " + peerConnectionParameters.videoCallEnabled + ". Error : "
                                    + isError + ". Number of cameras: " + numberOfCameras);
                    return;  // No video is sent or only one camera is available or error happened.
                }
                log.d(TAG, "Switch camera");
                switchCameraInternal();
            }
        });
    }

    /**
     * Checks again because the state may have changed before the queued task ran. Only a refused
     * switch posts a result here; a null handler means no completion callback is received.
     */
    final void switchCameraInternal() {
        if (!videoCallEnabled || numberOfCameras < 2 || isError || videoCapturer == null) {
            log.e(TAG, "Failed to switch camera. Video: " + videoCallEnabled + ". Error : " + isError
                    + ". Number of cameras: " + numberOfCameras);
            return;  // No video is sent or only one camera is available or error happened.
        }
        log.d(TAG, "Switch camera");
        last_camera_opt = CameraOpt.CAMERA_SWITCH;
        boolean bOk = videoCapturer.switchCamera(null);
        log.d(TAG, "switchCameraInternal: bOk="+bOk);
        if(!bOk) {
            postCameraOptResult(false, "switchCameraError");
        }
    }

    /**
     * Queued through ThreadControl, and sends only while mDataChannelOpened is true. The message
     * is sent as non-binary text encoded with the platform default charset. A refused send clears
     * the flag and reports the channel's buffered amount to events.
     */
    public void sendMessageByDataChannel(final String message) {
        log.d(TAG, "sendMessageByDataChannel: "+message+" mDataChannelOpened: "+mDataChannelOpened+" dataChannel: "+dataChannel);
        ThreadControl.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if( mDataChannelOpened ){
                    DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes()), false);
                    boolean sendResult = dataChannel.send(buffer);
                    if(!sendResult) {
                        mDataChannelOpened = false;
                        log.d(TAG, "data channel is not open(cannot send message): "+message +" "+sendResult);
                        if(events!=null) {
                            events.onDataChannelStateChange(dataChannel.bufferedAmount());
                        }
                    }
                }else{
                    log.d(TAG, "data channel is not open( cannot send message): "+message );
                }
            }
        });
    }


    /**
     * Adds an IceRestart pair to the SDP constraints, so it takes effect on the next createOffer
     * or createAnswer. Each call adds another pair until createPeerConnection rebuilds the
     * constraints.
     */
    public void iceRestart() {
        if( sdpMediaConstraints != null) {
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("IceRestart", "true"));
        }
    }

    /**
     * Supplied by createPeerConnectionFactory; several paths check it for null, but closeInternal
     * and getStats use it directly.
     */
    PeerConnectionEvents events;

    /**
     * Runs on the caller's thread and reports the capturer's answer to events; without a camera
     * capturer it only logs.
     */
    public void setVideoResolution(VideoResolution resolution) {
        if(videoCapturer == null) {
            log.e(TAG, "setVideoResolution videoCapturer is null");
            return;
        }
        boolean bOk = videoCapturer.setVideoResolution(resolution);
        log.d(TAG, "setVideoResolution: "+bOk);
        if(events != null) {
            events.onSetVideoResolution(resolution, bOk);
        }

    }

    /**
     * Decodes the buffer as UTF-8 through a read-only view, so the caller's buffer position is
     * left unchanged. A null buffer gives "", and so does malformed input, which the decoder
     * reports as an exception.
     */
    final String getString(ByteBuffer buffer) {

        String strCharset = "UTF-8";
        try {
            CharsetDecoder decoder = Charset.forName(strCharset).newDecoder();
            if(buffer == null) {
                log.e(TAG, "getString buffer is null");
                return "";
            }
            String bfStr = decoder.decode(buffer.asReadOnlyBuffer()).toString();

            return bfStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks VideoCapturerAndroid for the device name of the wanted facing; any other value gives
     * "".
     */
    String getCaptureName(CameraFacing cameraFacing) {
        String captureName;
        switch (cameraFacing) {
            case CAMERA_FACING_FRONT:
                captureName = VideoCapturerAndroid.getNameOfFrontFacingDevice();
                break;
            case CAMERA_FACING_BACK:
                captureName = VideoCapturerAndroid.getNameOfBackFacingDevice();
                break;
            default:
                captureName = "";
                break;
        }

        return captureName;
    }

    /**
     * Passes straight through to the camera capturer; with no capturer it only logs.
     */
    public void activeStarCapture() {
        if(videoCapturer == null) {
            log.e(TAG, "activeStarCapture videoCapturer is null");
            return;
        }
        videoCapturer.activeStarCapture();
    }

    /**
     * Counterpart of activeStarCapture, with the same null guard.
     */
    public void activeStopCapture() {
        if(videoCapturer == null) {
            log.e(TAG, "activeStopCapture videoCapturer is null");
            return;
        }

        videoCapturer.activeStopCapture();
    }
}
