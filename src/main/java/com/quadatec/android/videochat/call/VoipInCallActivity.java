/*
 * Runs one call from start to end. onCreate checks the intent's bean, sets up the video view, the
 * audio and the control fragment, and registers the activity with CallEventManager and
 * CustomMessageManager. It then places or answers the call; onDestroy undoes all of this and stops
 * the call. SDK callbacks arrive through the listener methods and pass UI work to runOnUiThread or
 * to a VoipCallHandler, which also gets the messages sent from buttons, dialogs and timers.
 * MyApplication.callActive is the shared flag for a connected call: back, the leave hint,
 * reconnect and the WebRTC connection event read it, and onDestroy clears it. Helper classes reach
 * private state through the static accessors at the end.
 */
package com.quadatec.android.videochat.call;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager;
import com.quadatec.android.videochat.call.service.FxService;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.VideoScale;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.CameraPlugEvent;
import com.quadatec.videochatsdk.api.event.CameraPreviewOK;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;

import unnamed.AppCustomEventListener;
import unnamed.AudioCheckRunnable;
import unnamed.BandwidthListener;
import unnamed.BooleanStateListener;
import unnamed.CallControlListener;
import unnamed.CallEventListener;
import unnamed.CallOutResultRunnable;
import unnamed.CallProximityController;
import unnamed.CallStopListener;
import unnamed.CallStopRunnable;
import unnamed.CallTypeChangeListener;
import unnamed.CancelDialogClickListener;
import unnamed.ControlParamListener;
import unnamed.ControlResponseListener;
import unnamed.ControlResponseCallback;
import unnamed.CustomMessageManager;
import unnamed.DataChannelMessageListener;
import unnamed.NewRequestClickListener;
import unnamed.RequestClickListener;
import unnamed.VoipCallEventListener;
import unnamed.VoipCallHandler;
import unnamed.VoipInCallFragment;

/**
 * The in-call screen of a voice or video call: it places the call for the caller or answers it for
 * the callee, shows VoipInCallFragment's controls over the video, follows the call's events and,
 * when left during a call, hands over to FxService's float window. Extra "voip_in_call" carries the
 * call's VoipInCallBean.
 */
public class VoipInCallActivity extends BaseActivity implements CallControlListener, CallEventListener,
        CallStopListener, BandwidthListener, AppCustomEventListener, DataChannelMessageListener,
        CallTypeChangeListener, BooleanStateListener {

    private LogUtils logger = LogUtils.getInstance("letvvoipphone", VoipInCallActivity.class.getSimpleName());
    /**
     * The handler is built with this activity so its messages act on it. onDestroy drops every
     * pending one.
     */
    private Handler handler = new VoipCallHandler(this);
    private VoipInCallFragment fragment = null;
    private Dialog dialog = null;
    private Dialog confirmDialog = null;
    private VoipInCallBean inCallBean = null;
    private AppRTCAudioManager audioManager = null;
    private LetvCallManager callManager = null;
    private Call call = null;
    private GLSurfaceView videoView = null;
    private CallProximityController callSession = null;
    /**
     * True for a voice call. It is set from call type 1 in onCreate and by onStopCall, and it
     * chooses the portrait controls, the all-zero video scales and the call kind passed to the
     * overlay.
     */
    private boolean videoMuted = false;
    private boolean audioMuted = false;
    private boolean reconnecting = false;
    private boolean speakerHandled = false;
    /**
     * Set while the other side has this call in control mode; onRelease does nothing while it
     * holds.
     */
    private boolean controlled = false;
    /**
     * Chooses which picture restoreLocalView puts full screen, and is also passed to the float
     * window.
     */
    private boolean localFullScreen = false;
    private int bitrate = 60;
    /**
     * Set through setRequestId. If it is non-null when the confirmation dialog closes, the waiting
     * dialog opens.
     */
    private String requestId = null;

    public ControlResponseCallback controlResponseListener = new ControlResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voip_incall);
        // Without the bean there is nothing to call. Finishing here leaves the later fields null,
        // and the lifecycle methods below check for that.
        inCallBean = getIntent().getParcelableExtra("voip_in_call");
        if (inCallBean == null) {
            logger.e("intent get call bean is null! return and finish");
            finish();
            return;
        }
        logger.d("==inCallBean==" + inCallBean.toString());
        // CallLauncher marks a video call with type 0 and a voice call with type 1.
        videoMuted = inCallBean.getCallType() == 1;

        callManager = LetvCallManager.getInstance();
        videoView = (GLSurfaceView) findViewById(R.id.incall_video_view);
        // Both pictures start at the full scale until restoreLocalView places them.
        callManager.setRemoteScale(new VideoScale(0, 0, 100, 100));
        callManager.setLocalScale(new VideoScale(0, 0, 100, 100));
        callManager.setVideoView(videoView);

        audioManager = new AppRTCAudioManager(this, new AudioCheckRunnable(this));
        audioManager.init();

        fragment = new VoipInCallFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.incall_fragment_container, fragment);
        // commitAllowingStateLoss does not throw if the state was already saved; in that case the
        // added fragment may be missing after a restore.
        ft.commitAllowingStateLoss();

        // Registered before the call is placed or answered, so the activity is already listening
        // when the call's first events come. onDestroy clears each of these listeners again.
        CallEventManager.getInstance().addCallEventListener(this);
        CallEventManager.getInstance().addCallStopEventListener(this);
        CallEventManager.getInstance().addCallEventErrorListener(this);
        CallEventManager.getInstance().addAppCustomEventListener(this);
        CallEventManager.getInstance().addDataChannelMessageEventListener(this);
        CallEventManager.getInstance().addCallTypeChangeEventListener(this);
        CallEventManager.getInstance().addSetVideoResolutionListener(this);
        // Cleared to null again in onDestroy.
        CustomMessageManager.getInstance().setRequestParamListener(new ControlParamListener(this));

        if (inCallBean.isInitiator()) {
            // createCall gets true for video, so a voice call asks for no video. A null result
            // means no call could be made.
            call = callManager.createCall(!videoMuted);
            if (call == null) {
                Toast.makeText(getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            int result;
            // A call to one's own devices goes to the bean's device; a call to another user goes to
            // the given device of that user when there is one.
            if (inCallBean.isCallSelf()) {
                result = call.startCallSelf(new String[]{inCallBean.getDeviceId()});
            } else if (!TextUtils.isEmpty(inCallBean.getDeviceId())) {
                result = call.startCall(inCallBean.getCallTo(), inCallBean.getDeviceId());
            } else {
                result = call.startCall(inCallBean.getCallTo());
            }
            // Any non-zero result counts as failure and is shown through the handler.
            if (result != 0) {
                handler.post(new CallOutResultRunnable(this, R.string.call_failed));
            }
        } else {
            // The callee answers the call named by the bean's id, or the current call when no id
            // came; an empty id picks getCurrentCall().
            call = TextUtils.isEmpty(inCallBean.getCallId()) ? callManager.getCurrentCall()
                    : callManager.getCallById(inCallBean.getCallId());
            if (call == null) {
                Toast.makeText(getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Passing true accepts the incoming call.
            call.reply(true);
        }

        // Created only after a call exists. Every early return above leaves it null, which is why
        // onStart, onStop and onDestroy test it.
        callSession = new CallProximityController(this, new VoipCallEventListener(this, (VoipCallHandler) handler));
        callSession.registerPhoneStateReceiver();
    }

    /**
     * Once the fragment's views stand: a voice call shows mute and speaker, a video call the switch
     * to voice and the camera.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // fragment is still null if onCreate finished early.
        if (fragment != null) {
            if (videoMuted) {
                fragment.switchToPortrait();
            } else {
                fragment.switchToLandscape();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (callSession != null) {
            // The connectivity receiver is held only while the activity is started; onStop removes
            // it.
            callSession.registerConnectivityReceiver();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (callSession != null) {
            callSession.unregisterConnectivityReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callSession != null) {
            // Pairs with registerPhoneStateReceiver in onCreate.
            callSession.unregisterPhoneStateReceiver();
        }
        CallEventManager.getInstance().cleanCallEventListener(this);
        CallEventManager.getInstance().cleanCallStopEventListener(this);
        CallEventManager.getInstance().cleanCallEventErrorListener(this);
        CallEventManager.getInstance().cleanAppCustomEventListener(this);
        CallEventManager.getInstance().cleanDataChannelMessageEventListener(this);
        CallEventManager.getInstance().cleanCallTypeChangeEventListener(this);
        CallEventManager.getInstance().cleanSetVideoResolutionListener(this);
        CustomMessageManager.getInstance().setRequestParamListener(null);
        // Dropping every pending message keeps the handler from acting on this activity after it
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (audioManager != null) {
            audioManager.close();
            // Once this is null, setSpeakerphone and setMicMuted do nothing.
            audioManager = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Stops the call if this activity still holds it. A call already cleared by a response or
        // stop event is skipped.
        releaseCall();
        // The call ends with its screen, so no call is active any more.
        MyApplication.callActive = false;
        // Ends the float window, which may be showing this call.
        stopService(new Intent(this, FxService.class));
    }

    /**
     * Leaving a connected call keeps it running in the float window.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (MyApplication.callActive) {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onBackPressed() {
        // During a connected call, back does the same as leaving and keeps the call running.
        // Before the call connects, back ends it through onHangUp.
        if (MyApplication.callActive) {
            handler.sendEmptyMessage(6);
        } else {
            onHangUp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 256 returns, the overlay opens if drawing over other apps is allowed. That
        // is always the case below Android M; from M on it depends on Settings.canDrawOverlays.
        if (requestCode == 256 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
            showOverlay();
        }
    }

    public VoipInCallBean getCallInfo() {
        return inCallBean;
    }

    public void reconnect() {
        logger.i("network changed during the call, reconnecting=" + reconnecting);
        // A connected call stays open, as on a loss of network: the SDK offers again once its ICE
        // or signalling is back, and stops the call itself when that fails. One that is not
        // connected yet ends as a network problem.
        if (!MyApplication.callActive) {
            releaseCall();
            runOnUiThread(new CallOutResultRunnable(this, R.string.network_problem));
        }
    }

    public void setSpeakerphone(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public void setMicMuted(boolean mute) {
        // Same guard as setSpeakerphone: ignored once onDestroy has closed the audio manager.
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    public void setFullScreen(boolean full) {
        // restoreLocalView reads this flag, so the flag must be set before the scales are applied
        // again.
        localFullScreen = full;
        restoreLocalView();
    }

    public void onPortraitMode() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onLandscapeMode() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void releaseCall() {
        // Stopping and clearing together make a second call here do nothing, so endCall,
        // reconnect, the error and connect events and onDestroy can all call it.
        if (call != null) {
            call.stop();
            call = null;
        }
    }

    /**
     * The remote video fills the screen and the own picture sits in a corner, or the other way
     * round while the own picture is full screen.
     */
    private void restoreLocalView() {
        // A voice call takes priority over the full-screen choice: both pictures get all-zero
        // scales.
        if (videoMuted) {
            callManager.setRemoteScale(new VideoScale(0, 0, 0, 0));
            callManager.setLocalScale(new VideoScale(0, 0, 0, 0));
        } else if (localFullScreen) {
            callManager.setLocalScale(new VideoScale(0, 0, 100, 100));
            callManager.setRemoteScale(new VideoScale(70, 5, 25, 25));
        } else {
            callManager.setRemoteScale(new VideoScale(0, 0, 100, 100));
            callManager.setLocalScale(new VideoScale(70, 5, 25, 25));
        }
    }

    private void showOverlay() {
        Intent intent = new Intent(this, FxService.class);
        // The service receives the layout choice, whether video runs, and the fragment's start
        // time.
        intent.putExtra("is_local_full_screen", localFullScreen);
        intent.putExtra("is_cideo_call", !videoMuted);
        intent.putExtra("call_start_time", fragment.getStartTime());
        startService(intent);
        // Passing true moves the whole task back even when this is not its root activity. The
        // activity is not finished, so the call keeps running.
        moveTaskToBack(true);
    }

    private void endCall(int resId) {
        releaseCall();
        // The caller sees the result text through CallOutResultRunnable. For the callee the end
        // goes to the handler as message 2, and resId is not used. For example, onHangUp passes
        // call_hungup.
        if (inCallBean.isInitiator()) {
            runOnUiThread(new CallOutResultRunnable(this, resId));
        } else {
            handler.sendEmptyMessage(2);
        }
    }

    // CallControlListener: the fragment's buttons.

    @Override
    public void onStartCall() {
        // Switches the camera.
        callManager.switchCamera();
    }

    @Override
    public void onStopCall() {
        // The video call goes on as a voice call.
        videoMuted = true;
        callManager.videoMute(true);
        restoreLocalView();
        fragment.switchToPortrait();
    }

    @Override
    public void onHangUp() {
        endCall(R.string.call_hungup);
    }

    @Override
    public void onSetMuted(boolean mute) {
        audioMuted = mute;
        setMicMuted(mute);
    }

    @Override
    public void onShowMessage(String msg, boolean top) {
        // An empty text leaves the current title as it is.
        if (!TextUtils.isEmpty(msg)) {
            setTitle(msg);
        }
    }

    @Override
    public void onSetVideoMute(boolean speakerOn) {
        // Turns the speakerphone on or off according to the flag.
        setSpeakerphone(speakerOn);
    }

    /**
     * A touch on the controls restarts the 10 s after which a connected video call hides them.
     */
    @Override
    public void onSetSpeaker(boolean restart) {
        // Removing first keeps at most one message 3 pending. With touches at 0 s and 4 s, the
        // controls hide at 14 s. Voice calls and calls not yet connected only cancel the timer.
        handler.removeMessages(3);
        if (restart && MyApplication.callActive && !videoMuted) {
            handler.sendEmptyMessageDelayed(3, 10000);
        }
    }

    @Override
    public boolean isActive() {
        // The fragment reads the connected state from the shared application flag.
        return MyApplication.callActive;
    }

    /**
     * Asks to control the other side's TV: a confirmation first, then, once the request is sent, a
     * dialog that waits for the answer and can send it again.
     */
    @Override
    public void onRelease() {
        // Only one request flow runs at a time: nothing happens while either dialog exists or
        // while the call is already in control mode.
        if (confirmDialog != null || dialog != null || controlled) {
            return;
        }
        confirmDialog = new Dialog(this, R.style.base_dialog);
        confirmDialog.setContentView(R.layout.dialog_base);
        ((TextView) confirmDialog.findViewById(R.id.title)).setText(R.string.main_activity_control_to_project);
        confirmDialog.findViewById(R.id.another_choice_container).setVisibility(View.VISIBLE);
        confirmDialog.findViewById(R.id.ensure_text).setOnClickListener(new NewRequestClickListener(this));
        confirmDialog.findViewById(R.id.another_choice_btn).setOnClickListener(new CancelDialogClickListener(this));
        // The dialog is not cancelable, so only its two buttons close it.
        confirmDialog.setCancelable(false);
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The waiting dialog opens only if a request id was stored and no waiting dialog
                // exists yet. Closing before any id was stored shows nothing.
                if (requestId != null && dialog == null) {
                    showRequestDialog();
                }
            }
        });
        confirmDialog.show();
    }

    private void showRequestDialog() {
        dialog = new Dialog(this, R.style.base_dialog);
        dialog.setContentView(R.layout.dialog_request_control);
        // The listener gets the id as it is now; a later setRequestId does not change it.
        dialog.findViewById(R.id.request_permission).setOnClickListener(new RequestClickListener(this, requestId));
        dialog.findViewById(R.id.request_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the same message 7 that onCallTypeChange sends once control starts.
                handler.sendEmptyMessage(7);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    // The call's events.

    @Override
    public void onCallConnect(CallConnectEvent event) {
        logger.d("==onCallConnect== " + event.callId + " " + event.callConnectStatus);
        // The id is stored for every status, because onCallStop, onAppCustomEvent and
        // onDataChannelMessage filter events by it.
        inCallBean.setCallId(event.callId);
        // A timeout or error ends the call with the timeout text; any other status only records
        // the id.
        if (event.callConnectStatus == CallConnectEvent.CallConnectStatus.TIMEOUT
                || event.callConnectStatus == CallConnectEvent.CallConnectStatus.ERROR) {
            releaseCall();
            runOnUiThread(new CallOutResultRunnable(this, R.string.call_failed_timeout));
        }
    }

    @Override
    public void onCallResponse(CallResponseEvent event) {
        logger.i("onCallResponse " + event.callResponseError + " " + event.response);
        int resId;
        if (event.callResponseError == CallResponseEvent.CallResponseErr.CALL_RSP_OK) {
            // An accepted call stays open, and only its id is stored.
            if (event.response == CallResponseEvent.CallResponse.ACCECPT) {
                inCallBean.setCallId(event.callId);
                return;
            }
            resId = R.string.incall_callee_rsp_unaccecpt;
        } else if (event.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_ILLEGAL
                || event.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_NO_CALLABLE_DEVICE) {
            resId = R.string.call_failed_user_not_in_switch;
        } else if (event.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_BUSY) {
            resId = R.string.peer_busy;
        } else if (event.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_TIMEOUT) {
            resId = R.string.call_failed_timeout;
        } else if (event.callResponseError == CallResponseEvent.CallResponseErr.IN_BLACKLIST) {
            resId = R.string.call_failed_peer_in_black_list;
        } else {
            resId = R.string.call_failed_unknown;
        }
        // Clearing the reference makes a later releaseCall skip this call. For example,
        // CALLEE_RSP_BUSY shows peer_busy, and any error not listed above falls to
        // call_failed_unknown.
        call = null;
        runOnUiThread(new CallOutResultRunnable(this, resId));
    }

    @Override
    public void onWebRtcConnection(WebRTCConnectionEvent event) {
        // Message 4 is sent only while MyApplication.callActive is false, so a CONNECTED event
        // after the call counts as active sends nothing more.
        if (event.connectionState == WebRTCConnectionEvent.ConnectionState.CONNECTED && !MyApplication.callActive) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onCallStop(CallStopEvent event) {
        logger.d("==onCallStop== " + event.callId + " " + event.stopReason);
        // The stop is accepted when no call id is known yet or when the ids match; an empty bean
        // id takes any stop. Stops of other calls are ignored.
        if (TextUtils.isEmpty(inCallBean.getCallId()) || TextUtils.equals(inCallBean.getCallId(), event.callId)) {
            // The reference is dropped, so releaseCall will not stop this call again.
            call = null;
            runOnUiThread(new CallStopRunnable(this, event));
        }
    }

    @Override
    public void onCallEventError(int resId) {
        // The error source supplies the text to show.
        releaseCall();
        runOnUiThread(new CallOutResultRunnable(this, resId));
    }

    @Override
    public void onAppCustomEvent(AppCustomEvent event) {
        // Only data for this call is passed on. TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(event.callId, inCallBean.getCallId())) {
            CustomMessageManager.getInstance().handleCustomMessage(event.data);
        }
    }

    @Override
    public void onDataChannelMessage(DataChannelMessageEvent event) {
        // Same filter as onAppCustomEvent; both channels feed the same handleCustomMessage.
        if (TextUtils.equals(event.callId, inCallBean.getCallId())) {
            CustomMessageManager.getInstance().handleCustomMessage(event.data);
        }
    }

    @Override
    public void onCallTypeChange(CallTypeChangeEvent event) {
        logger.d("==onCallTypeChange== " + event.callType);
        // Any other type clears the flag, so onRelease works again.
        controlled = "type_control".equals(event.callType);
        if (controlled) {
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onStateChanged(boolean success) {
        logger.d("==video resolution set== " + success);
    }

    @Override
    public void onBandwidth(BandwidthEvent event) {
        logger.d("==sendBandwidth==" + event.sendBandwidth / 1024 + "==receiveBandwidth==" + event.receiveBandwidth / 1024);
    }

    @Override
    public void onCameraPlug(CameraPlugEvent event) {
        logger.d("==onCameraPlug==" + event.cameraPlugStatus);
    }

    @Override
    public void onCameraHas(CameraHasEvent event) {
        logger.d("==onCameraHas== local " + event.isLocal + " exist " + event.exist);
    }

    @Override
    public void onCameraPreviewOk(CameraPreviewOK event) {
        logger.d("==camera preview ok==");
    }

    @Override
    public void onCallAvStream(CallAvStream event) {
        logger.d("==onCallAvStream== " + event.avStream + " mute " + event.isMute);
    }

    // Static accessors for the handler, listener and task classes that work on this activity.

    public static VoipInCallFragment getFragment(VoipInCallActivity host) {
        return host.fragment;
    }

    public static LogUtils getLogger(VoipInCallActivity host) {
        return host.logger;
    }

    public static Handler getHandler(VoipInCallActivity host) {
        return host.handler;
    }

    public static Dialog getDialog(VoipInCallActivity host) {
        return host.dialog;
    }

    public static void setDialog(VoipInCallActivity host, Dialog value) {
        host.dialog = value;
    }

    public static Dialog getConfirmDialog(VoipInCallActivity host) {
        return host.confirmDialog;
    }

    public static void setConfirmDialog(VoipInCallActivity host, Dialog value) {
        host.confirmDialog = value;
    }

    public static boolean isVideoMuted(VoipInCallActivity host) {
        return host.videoMuted;
    }

    public static boolean isAudioMuted(VoipInCallActivity host) {
        return host.audioMuted;
    }

    public static VoipInCallBean getInCallBean(VoipInCallActivity host) {
        return host.inCallBean;
    }

    public static AppRTCAudioManager getAudioManager(VoipInCallActivity host) {
        return host.audioManager;
    }

    public static LetvCallManager getCallManager(VoipInCallActivity host) {
        return host.callManager;
    }

    /**
     * Stores the value and passes it to the call manager as a decimal string; for example, 120
     * becomes "120".
     */
    public static void setBitrate(VoipInCallActivity host, int value) {
        host.bitrate = value;
        host.callManager.setVideoStartBitrate(String.valueOf(value));
    }

    public static void showOverlay(VoipInCallActivity host) {
        host.showOverlay();
    }

    public static void setReconnecting(VoipInCallActivity host, boolean value) {
        host.reconnecting = value;
    }

    public static void setSpeakerHandled(VoipInCallActivity host, boolean value) {
        host.speakerHandled = value;
    }

    public static void setRequestId(VoipInCallActivity host, String value) {
        host.requestId = value;
    }

    public static void setControlled(VoipInCallActivity host, boolean value) {
        host.controlled = value;
    }

    public static void restoreLocalView(VoipInCallActivity host) {
        host.restoreLocalView();
    }

    public static void releaseCall(VoipInCallActivity host) {
        host.releaseCall();
    }

    public static boolean isLocalFullScreen(VoipInCallActivity host) {
        return host.localFullScreen;
    }
}
