/*
 * Runs a remote-control call session: it starts, answers or rejoins a control call through
 * LetvCallManager and sends key presses and brush toggles to the peer as JSON control messages
 * through CustomMessageManager. onCreate reads a VoipInCallBean from the intent and, depending on
 * MyApplication.callActive, goes through initForActiveCall or initForOutgoingCall; both run
 * initViews, which registers this activity for eight kinds of call events that onDestroy removes
 * again. Call type 2 keeps the remote video on this screen, while call type 3 hides it, hands over
 * to FxService and finishes. Several SDK callbacks schedule msgFinish on the handler, and the
 * static accessors at the end give the helper handler, listener and task classes access to private
 * state.
 */
package com.quadatec.android.videochat.call.remotecontrol;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.bean.ControlInfoBean;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.android.videochat.call.remotecontrol.view.FloatingDrawingView;
import com.quadatec.android.videochat.call.service.FxService;
import com.quadatec.android.videochat.view.WaveView;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.CallDevType;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.VideoResolution;
import com.quadatec.videochatsdk.api.VideoScale;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.AudioLevelEvent;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;
import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.CameraPlugEvent;
import com.quadatec.videochatsdk.api.event.CameraPreviewOK;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ThreadPoolManager;
import unnamed.DensityUtils;
import unnamed.PermissionUtils;
import unnamed.AnalyticsReporter;
import unnamed.WaveHelper;
import unnamed.DebugFragment;
import unnamed.AppCustomEventListener;
import unnamed.AudioLevelListener;
import unnamed.BandwidthListener;
import unnamed.CallEventListener;
import unnamed.CallStopListener;
import unnamed.CallTraceReportListener;
import unnamed.CallTypeChangeListener;
import unnamed.DataChannelMessageListener;
import unnamed.CallProximityController;
import unnamed.CallStateCallback;
import unnamed.CustomMessageManager;
import unnamed.RemoteControlHandler;
import unnamed.QuitDialogDismissClickListener;
import unnamed.SwitchCallTypeListener;
import unnamed.VibrateFeedbackRunnable;
import unnamed.DragTouchListener;
import unnamed.CloseActivityListener;
import unnamed.RemoteControlTouchListener;
import unnamed.ShowToastTask;
import unnamed.DismissDialogTask;
import unnamed.CallStopTask;
import unnamed.RemoteSessionCallback;
import unnamed.RemoteControlRefreshTask;
import unnamed.DialpadKeysFragment;

public class RemoteControlActivity extends BaseActivity implements View.OnClickListener,
        AppCustomEventListener, AudioLevelListener, BandwidthListener, CallEventListener, CallStopListener, CallTraceReportListener, CallTypeChangeListener, DataChannelMessageListener {

    /**
     * Shared with the helper classes through getLogger.
     */
    private LogUtils logger = LogUtils.getInstance("voipphone", RemoteControlActivity.class.getSimpleName());
    /**
     * Message codes posted to handler; msgError messages carry the text to show in Message.obj, as
     * onCallConnect builds them.
     */
    private final int msgFinish = 1;
    private final int msgError = 2;
    /**
     * Delay, in milliseconds, used by most msgFinish schedules; the blacklist response in
     * onCallResponse uses 3000 instead.
     */
    private final int finishDelayMillis = 2000;
    private View controlBar = null;
    private View smallWindow = null;
    private GLSurfaceView remoteVideoView = null;
    /**
     * Created lazily when the brush is switched on and removed and nulled when it is switched off,
     * so it is null whenever brushEnabled is false.
     */
    private FloatingDrawingView drawingView = null;
    private FrameLayout drawingContainer = null;
    private WaveHelper waveController = null;
    /**
     * audioManager and vibrator are never assigned in this class; they stay null until a helper
     * calls setAudioManager or setVibrator.
     */
    private AudioManager audioManager = null;
    private Vibrator vibrator = null;
    /**
     * Holds only the retry dialog from showRetryDialog; the quit confirmation in showConfirmDialog
     * is a local dialog, so showMessage and onDestroy never see it.
     */
    private Dialog dialog = null;
    private LetvCallManager callManager = null;
    /**
     * Created in onCreate only after a valid call bean was read, so the lifecycle methods
     * null-check it before use.
     */
    private CallProximityController callSession = null;
    /**
     * Assigned only on the initForOutgoingCall path; on the active-call path it stays null, so
     * stopCallAndService has no call to stop there.
     */
    private Call call = null;
    private MediaPlayer ringPlayer = null;
    private VoipInCallBean callBean = null;

    /**
     * Touch-down coordinates and time, read and written only by the helper touch listeners through
     * the static accessors.
     */
    private int downX = 0;
    private int downY = 0;

    /**
     * Refreshed from the default display in initViews and again in onConfigurationChanged; used to
     * clamp and place the small window and to size the video area.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * onClick keeps brushEnabled and pointerMode opposite: turning the brush on clears
     * pointerMode, and turning it off or choosing pointer mode sets pointerMode again.
     */
    private boolean brushEnabled = false;
    private boolean pointerMode = true;
    private boolean toolbarVisible = false;
    /**
     * True for call type 2 and false for call type 3; it decides whether onDestroy stops the call
     * and whether FxService is stopped.
     */
    private boolean remoteVideoMode = true;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private long touchDownTime = 0;
    /**
     * Time of the last accepted click, used by the 400 ms debounce in onClick.
     */
    private long lastClickTime = 0;

    private final String[] requiredPermissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG
    };

    /**
     * Receives msgFinish and msgError messages and the delayed refresh task posted from
     * onConfigurationChanged.
     */
    private Handler handler = new RemoteControlHandler(this);

    /**
     * Passed to CallProximityController in onCreate.
     */
    private CallStateCallback callSessionCallback = new RemoteSessionCallback(this);

    /**
     * Called before setContentView in onCreate; the flags let the screen appear over the lock
     * screen, turn the display on, keep it on and hide the status and navigation bars in sticky
     * immersive mode.
     */
    private void setupWindowFlags() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View decor = window.getDecorView();
        int opt = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(opt);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent navigation bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Moves the small window by the given offset, keeping it inside the screen.
     */
    private void moveSmallWindow(float x, float y) {
        // Offsets are added to the current margins and then clamped, right and bottom edges first
        // and top and left last, so for a window larger than the screen the zero clamp wins.
        // Example: screenWidth 1080 and width 300 give a right limit of 780; leftMargin 700 moved
        // by 200 gives 900 and is clamped to 780, while a move that ends at -50 becomes 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallWindow.getLayoutParams();
        layoutParams.leftMargin += (int) x;
        layoutParams.topMargin += (int) y;
        if (layoutParams.leftMargin >= screenWidth - smallWindow.getWidth()) {
            layoutParams.leftMargin = screenWidth - smallWindow.getWidth();
        }
        if (layoutParams.topMargin >= screenHeight - smallWindow.getHeight()) {
            layoutParams.topMargin = screenHeight - smallWindow.getHeight();
        }
        if (layoutParams.topMargin <= 0) {
            layoutParams.topMargin = 0;
        }
        if (layoutParams.leftMargin <= 0) {
            layoutParams.leftMargin = 0;
        }
        // Clearing bottomMargin leaves only the left and top margins to position the window.
        layoutParams.bottomMargin = 0;
        smallWindow.setLayoutParams(layoutParams);
    }

    private void setDraggable(View v) {
        // Only used on drawingContainer, for call type 2; the touch listener gets both this
        // activity and the view.
        v.setClickable(true);
        v.setOnTouchListener(new RemoteControlTouchListener(this, v));
    }

    /**
     * Shows the text in the open dialog, or as a toast if no dialog is showing.
     */
    private void showMessage(String text) {
        // The text goes into the tip_tv view of the retry dialog while it is open, so call errors
        // replace the dialog's message instead of stacking toasts.
        if (dialog != null && dialog.isShowing()) {
            ((TextView) dialog.findViewById(R.id.tip_tv)).setText(text);
        } else {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    private void setSmallWindowVisible(boolean visible) {
        // A shown window goes to the bottom-left corner: left margin 8 dp, and top margin equal to
        // the screen height minus the window height minus 18 dp.
        if (visible) {
            smallWindow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallWindow.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(this, 8f);
            layoutParams.topMargin = (screenHeight - smallWindow.getHeight() - DensityUtils.dip2px(this, 18f));
            smallWindow.setLayoutParams(layoutParams);
        } else {
            smallWindow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets up the screen for a call that is already running.
     */
    private void initForActiveCall() {
        // Setting inBackground first stops onResume from starting the ringtone, stops
        // onWebRtcConnection from acting, and lets onAppCustomEvent and onDataChannelMessage
        // forward messages.
        MyApplication.inBackground = true;
        initViews();

        // Uses setVideoViewFloat here, while initForOutgoingCall binds the same view with
        // setVideoView.
        remoteVideoView = (GLSurfaceView) findViewById(R.id.remote_video_view_float);
        callManager = LetvCallManager.getInstance();

        Call currentCall = callManager.getCurrentCall();
        // Without a current call the activity finishes; onCreate still goes on to create and
        // register callSession, which onDestroy unregisters.
        if (currentCall == null) {
            finish();
            return;
        }
        // The remote video gets the full 0..100 scale and the local video zero size, so only the
        // remote picture is drawn.
        callManager.setRemoteScale(new VideoScale(0, 0, 100, 100));
        callManager.setLocalScale(new VideoScale(0, 0, 0, 0));
        callManager.setVideoViewFloat(remoteVideoView);
        if (callBean.getCallType() == 2) {
            remoteVideoMode = true;
            setDraggable(drawingContainer);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (callBean.getCallType() == 3) {
            remoteVideoMode = false;
            callManager.setRemoteScale(new VideoScale(0, 0, 0, 0));
            callManager.setLocalScale(new VideoScale(0, 0, 0, 0));
            findViewById(R.id.float_area).setVisibility(View.GONE);
            remoteVideoView.setVisibility(View.INVISIBLE);
            if (PermissionUtils.isMarshmallowOrLater()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        startFloatService();
                    } else {
                        PermissionUtils.requestOverlayPermission(this, 256);
                    }
                }
            } else {
                // Below Android M there is no runtime overlay permission, so the service starts
                // directly.
                startFloatService();
            }
        }
    }

    private void sendKeyEvent(int keycode) {
        // The keycode is sent as a decimal string with zero coordinates and the current brush
        // state, in the message type "control"; for example, the Back button sends "4".
        ControlInfoBean controlInfoBean = new ControlInfoBean("action_key_event", String.valueOf(keycode), 0, 0, brushEnabled);
        CustomMessageManager.getInstance().sendControlInfo("control", new Gson().toJson(controlInfoBean));
    }

    private void setControlBarVisible(boolean visible) {
        // The control bar and the remote video are shown or hidden together.
        controlBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            remoteVideoView.setVisibility(View.VISIBLE);
        } else {
            remoteVideoView.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        // The D-pad buttons get both the click listener and controlTouchListener, while key_1 to
        // key_3 get only the touch listener.
        controlBar = findViewById(R.id.control_bar);
        findViewById(R.id.control_back).setOnClickListener(this);
        findViewById(R.id.control_home).setOnClickListener(this);
        findViewById(R.id.control_menu).setOnClickListener(this);

        findViewById(R.id.control_quit).setOnClickListener(this);
        findViewById(R.id.control_brush_switch).setOnClickListener(this);
        findViewById(R.id.control_pointer).setOnClickListener(this);
        findViewById(R.id.control_tools).setOnClickListener(this);
        findViewById(R.id.control_up).setOnClickListener(this);
        findViewById(R.id.control_left).setOnClickListener(this);
        findViewById(R.id.control_center).setOnClickListener(this);
        findViewById(R.id.control_right).setOnClickListener(this);
        findViewById(R.id.control_down).setOnClickListener(this);
        findViewById(R.id.control_up).setOnTouchListener(controlTouchListener);
        findViewById(R.id.control_left).setOnTouchListener(controlTouchListener);
        findViewById(R.id.control_center).setOnTouchListener(controlTouchListener);
        findViewById(R.id.control_right).setOnTouchListener(controlTouchListener);
        findViewById(R.id.control_down).setOnTouchListener(controlTouchListener);

        findViewById(R.id.key_1).setOnTouchListener(controlTouchListener);
        findViewById(R.id.key_2).setOnTouchListener(controlTouchListener);
        findViewById(R.id.key_3).setOnTouchListener(controlTouchListener);

        smallWindow = findViewById(R.id.smallwindow);
        setSmallWindowVisible(false);

        drawingContainer = (FrameLayout) findViewById(R.id.surface_container);
        initWaveView();

        // The same eight listener kinds are removed with the matching clean calls in onDestroy;
        // without that, CallEventManager would keep delivering events to a destroyed activity.
        CallEventManager.getInstance().addCallEventListener(this);
        CallEventManager.getInstance().addCallStopEventListener(this);
        CallEventManager.getInstance().addCallEventErrorListener(this);
        CallEventManager.getInstance().addCallTraceReportEventListener(this);
        CallEventManager.getInstance().addAppCustomEventListener(this);
        CallEventManager.getInstance().addDataChannelMessageEventListener(this);
        CallEventManager.getInstance().addCallTypeChangeEventListener(this);
        CallEventManager.getInstance().addAudioLevelEventListener(this);

        // Reads the size from the default display as it is at this moment, so the values change
        // with orientation.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void sendBrushSwitch(boolean enable) {
        // Tells the peer that drawing was turned on or off; the text field is empty and the
        // coordinates are zero.
        ControlInfoBean controlInfoBean = new ControlInfoBean("action_brush_switch", "", 0, 0, enable);
        CustomMessageManager.getInstance().sendControlInfo("control", new Gson().toJson(controlInfoBean));
    }

    /**
     * Sets up the video and starts or answers the control call.
     */
    private void initForOutgoingCall() {
        // Despite its name, this path also answers incoming calls: an initiator creates a call,
        // and a non-initiator takes the current call and replies at once.
        initViews();

        remoteVideoView = (GLSurfaceView) findViewById(R.id.remote_video_view_float);
        callManager = LetvCallManager.getInstance();

        callManager.setRemoteScale(new VideoScale(0, 0, 100, 100));
        callManager.setLocalScale(new VideoScale(0, 0, 0, 0));
        // Sets a black GL clear colour, 640x480 H264 video and a start bitrate of "1000" before
        // the call is created or answered, so the settings apply to this call.
        callManager.setVideoView(remoteVideoView);
        callManager.setGLColor(0f, 0f, 0f, 1f);
        callManager.setVideoResolution(VideoResolution.RESOLUTION_640X480);
        callManager.setVideoCodec("H264");
        callManager.setVideoStartBitrate("1000");

        callManager.setNoAudioProcessing(false);

        if (callBean.isInitiator()) {
            call = callManager.createCall();
            // createCall can return null; the user sees a service-error toast and the activity
            // finishes.
            if (call == null) {
                Toast.makeText(getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // A call to one's own device goes to the single device id in the bean; otherwise the
            // call goes to the callTo target.
            if (callBean.isCallSelf()) {
                call.startControlByselfDevices(new String[]{callBean.getDeviceId()});
            } else {
                call.startControl(callBean.getCallTo());
            }
        } else {
            call = callManager.getCurrentCall();
            if (call == null) {
                Toast.makeText(getApplicationContext(), R.string.service_error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            //2 reply immediately
            call.reply(true);
        }

        // Call type 2 hides the control bar and video and shows the retry dialog until
        // onWebRtcConnection posts DismissDialogTask on connect.
        if (callBean.getCallType() == 2) {
            remoteVideoMode = true;
            setDraggable(drawingContainer);
            setControlBarVisible(false);
            showRetryDialog();
        } else if (callBean.getCallType() == 3) {
            remoteVideoMode = false;
            callManager.setRemoteScale(new VideoScale(0, 0, 0, 0));
            callManager.setLocalScale(new VideoScale(0, 0, 0, 0));
            findViewById(R.id.float_area).setVisibility(View.GONE);
            remoteVideoView.setVisibility(View.INVISIBLE);
            // Unlike initForActiveCall, this path checks only the SDK level and not
            // PermissionUtils.isMarshmallowOrLater.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatService();
                } else {
                    PermissionUtils.requestOverlayPermission(this, 256);
                }

            } else {
                startFloatService();
            }
        }
        // Runs for both call types, including type 3, where startFloatService has already called
        // finish.
        showDebugFragment();
    }

    private void showDebugFragment() {
        // The debug fragment is added only when the dial-pad special code flag is set;
        // commitAllowingStateLoss lets the commit run even after the state was saved.
        if (DialpadKeysFragment.isSpecialCodeEnabled) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.content, new DebugFragment());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Example: clicks at 1000 ms and 1300 ms leave lastClickTime at 1000 and drop the second
        // click; a click at 1450 ms is handled. This applies to every button, so D-pad taps closer
        // than 400 ms apart are lost.
        long curTime = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 400 ms
        if (curTime - lastClickTime < 400) {
            return;
        }
        lastClickTime = curTime;
        switch (v.getId()) {
            case R.id.control_quit:
                showConfirmDialog();
                break;
            case R.id.control_back:
                sendKeyEvent(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.control_home:
                sendKeyEvent(KeyEvent.KEYCODE_HOME);
                break;

            case R.id.control_menu:
                sendKeyEvent(KeyEvent.KEYCODE_MENU);
                break;
            case R.id.control_up:
                // Each D-pad press hands a VibrateFeedbackRunnable to the thread pool before the
                // key is sent.
                registerKeyRepeat();
                sendKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.control_down:
                registerKeyRepeat();
                sendKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case R.id.control_right:
                registerKeyRepeat();
                sendKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case R.id.control_left:
                registerKeyRepeat();
                sendKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.control_center:
                registerKeyRepeat();
                sendKeyEvent(KeyEvent.KEYCODE_DPAD_CENTER);
                break;
            case R.id.control_tools:
                // Toggles the small window and swaps the tools icon; toolbarVisible mirrors
                // whether the window is shown.
                if (!toolbarVisible) {
                    toolbarVisible = true;
                    ((ImageView) findViewById(R.id.control_tools)).setImageResource(R.drawable.sf5_btn_switch);
                    setSmallWindowVisible(true);
                } else {
                    toolbarVisible = false;
                    ((ImageView) findViewById(R.id.control_tools)).setImageResource(R.drawable.sf5_btn_switch_selected);
                    setSmallWindowVisible(false);
                }
                break;
            case R.id.control_pointer:
                // Only acts when pointer mode is off; tapping the pointer button while it is
                // already on does nothing.
                if (!pointerMode) {
                    pointerMode = true;
                    ((ImageView) findViewById(R.id.control_pointer)).setImageResource(R.drawable.sf5_btn_mouse_mode);
                    // Switching to pointer mode turns the brush off
                    if (brushEnabled) {
                        ((ImageView) findViewById(R.id.control_brush_switch)).setImageResource(R.drawable.sf5_btn_switch_draw_disp);
                        // Turning the brush off informs the peer first, then clears the local
                        // drawing and detaches it so that a new view is made the next time.
                        brushEnabled = false;
                        sendBrushSwitch(brushEnabled);
                        if (drawingView != null) {
                            drawingView.clear();
                            drawingView.setVisibility(View.INVISIBLE);
                            drawingContainer.removeView(drawingView);
                            drawingView = null;
                        }
                    }
                }
                break;
            case R.id.control_brush_switch:
                // The brush button toggles: off tears down the drawing view and restores pointer
                // mode; on clears pointerMode, informs the peer and adds a full-size drawing view
                // to the container if none exists.
                if (brushEnabled) {
                    brushEnabled = false;
                    sendBrushSwitch(brushEnabled);
                    if (drawingView != null) {
                        drawingView.clear();
                        drawingView.setVisibility(View.INVISIBLE);
                        drawingContainer.removeView(drawingView);
                        drawingView = null;
                    }
                    ((ImageView) findViewById(R.id.control_brush_switch)).setImageResource(R.drawable.sf5_btn_switch_draw_disp);
                    ((ImageView) findViewById(R.id.control_pointer)).setImageResource(R.drawable.sf5_btn_mouse_mode);
                    pointerMode = true;
                } else {
                    brushEnabled = true;
                    pointerMode = false;
                    sendBrushSwitch(brushEnabled);
                    if (drawingView == null) {
                        drawingView = new FloatingDrawingView(this);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        drawingContainer.addView(drawingView, params);
                    }
                    drawingView.setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.control_brush_switch)).setImageResource(R.drawable.sf5_btn_switch_draw_en);
                    ((ImageView) findViewById(R.id.control_pointer)).setImageResource(R.drawable.sf5_btn_mouse_mode_disp);
                }
                break;
            default:
                break;
        }
    }

    private void initWaveView() {
        WaveView waveView = (WaveView) findViewById(R.id.wave);
        // Sets a zero border on the wave view; WaveHelper drives it from onResume, onPause and
        // onAudioLevel.
        waveView.setBorder(0, 0);
        waveController = new WaveHelper(waveView);
    }

    private void showRetryDialog() {
        // Stored in the dialog field so that showMessage can write into it and onDestroy or
        // DismissDialogTask can find it; touches outside it do not close it.
        dialog = new Dialog(this, R.style.base_dialog);
        dialog.setContentView(R.layout.dialog_base);
        dialog.findViewById(R.id.ensure_text).setOnClickListener(new CloseActivityListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Field initializers run during construction, so this listener already exists when initViews
     * attaches it in onCreate.
     */
    View.OnTouchListener controlTouchListener = new DragTouchListener(this);

    private void registerKeyRepeat() {
        ThreadPoolManager.getInstance().execute(new VibrateFeedbackRunnable(this));
    }

    private void startFloatService() {
        // The float service is told with is_controlled that it runs a controlled session; a HOME
        // key event is sent through CustomMessageManager before this activity finishes. Because
        // remoteVideoMode is false on this path, onDestroy leaves the call running.
        controlBar.setBackgroundColor(Color.TRANSPARENT);
        Intent intent = new Intent(this, FxService.class);
        intent.putExtra("is_controlled", true);
        startService(intent);
        CustomMessageManager.getInstance().sendKeyEvent(KeyEvent.KEYCODE_HOME);
        finish();
    }

    /**
     * Sizes the video container and its border to the screen.
     */
    private void adjustVideoSize() {
        // The container starts at 80% of the screen in each direction. The ratio test uses integer
        // division, so only ratios of 2 or more, or below 1, switch to 16:9. Example: 1920x1080
        // gives 1536x864, where 1536/864 is 1 and the size is kept; 2340x1080 gives 1872x864,
        // where the ratio is 2 and the width becomes 864*16/9 = 1536.
        int width = (int) (screenWidth * 0.8);
        int height = (int) (screenHeight * 0.8);
        logger.d("=======surface with=" + width + " ====height=" + height);
        if (width / height != 1) {
            width = height * 16 / 9;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawingContainer.getLayoutParams();
        params.width = width;
        params.height = height;

        params.topMargin = DensityUtils.dip2px(this, 4f);
        drawingContainer.setLayoutParams(params);

        // The border frame is 10 dp larger than the video in each direction and uses the same 4 dp
        // top margin.
        int borderWidth = width + DensityUtils.dip2px(this, 10f);
        int borderHeight = height + DensityUtils.dip2px(this, 10f);
        View border = findViewById(R.id.view_border);
        RelativeLayout.LayoutParams borderParams = (RelativeLayout.LayoutParams) border.getLayoutParams();
        borderParams.height = borderHeight;
        borderParams.width = borderWidth;
        borderParams.topMargin = DensityUtils.dip2px(this, 4f);
        border.setLayoutParams(borderParams);
    }

    private void showConfirmDialog() {
        // Local dialog: it is not stored in the dialog field, so showMessage never writes into it
        // and onDestroy does not dismiss it.
        Dialog dialog = new Dialog(this, R.style.base_dialog);
        dialog.setContentView(R.layout.dialog_base);
        dialog.findViewById(R.id.tip_tv).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.main_activity_end_call_confirm));
        dialog.findViewById(R.id.another_choice_container).setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.ensure_text)).setTextColor(getResources().getColor(R.color.no_call));
        // The confirm button gets QuitDialogDismissClickListener; the second button, labelled with
        // the control-to-project text, gets SwitchCallTypeListener; both get the dialog.
        dialog.findViewById(R.id.ensure_text).setOnClickListener(new QuitDialogDismissClickListener(this, dialog));

        TextView btn = (TextView) dialog.findViewById(R.id.another_choice_btn);
        btn.setTextColor(getResources().getColor(R.color.accept_call));
        btn.setVisibility(View.VISIBLE);
        btn.setText(getString(R.string.main_activity_control_to_project));
        btn.setOnClickListener(new SwitchCallTypeListener(this, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView.
        setupWindowFlags();
        setContentView(R.layout.activity_remote_control);

        callBean = getIntent().getParcelableExtra("voip_in_call");
        // A missing call bean ends the activity before any views, listeners or callSession are set
        // up; onDestroy then skips callSession because it is null.
        if (callBean == null) {
            logger.e("intent get call bean is null! return and finish");
            finish();
            return;
        } else {
            logger.d("==mInCallBean==" + callBean.toString());
        }

        // MyApplication.callActive chooses between rejoining a running call and starting or
        // answering one.
        if (MyApplication.callActive) {
            initForActiveCall();
        } else {
            initForOutgoingCall();
        }

        // Registers the phone-state receiver here; the connectivity receiver is handled separately
        // in onStart and onStop.
        callSession = new CallProximityController(this, callSessionCallback);
        callSession.registerPhoneStateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.d("==onDestroy=========sIsCalling==" + MyApplication.callActive);
        if (callSession != null) {
            callSession.unregisterPhoneStateReceiver();
        }
        CallEventManager.getInstance().cleanCallEventListener(this);
        CallEventManager.getInstance().cleanCallStopEventListener(this);
        CallEventManager.getInstance().cleanCallEventErrorListener(this);
        CallEventManager.getInstance().cleanCallTraceReportEventListener(this);
        CallEventManager.getInstance().cleanAppCustomEventListener(this);
        CallEventManager.getInstance().cleanCallTypeChangeEventListener(this);
        CallEventManager.getInstance().cleanDataChannelMessageEventListener(this);
        CallEventManager.getInstance().cleanAudioLevelEventListener(this);
        // The call is stopped only when no call is marked active and the video was shown here; for
        // call type 3 the running call is left to FxService.
        if (!MyApplication.callActive && remoteVideoMode) {
            stopCallAndService();
        }
        // Reset so that a later instance starts with the ringtone and connection handling enabled
        // again.
        MyApplication.inBackground = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The ringtone is released only while it is playing; the player field is nulled in finally
        // even if stop or release throws.
        if (ringPlayer != null && ringPlayer.isPlaying()) {
            try {
                ringPlayer.stop();
                ringPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                ringPlayer = null;
            }
        }
    }

    private void stopCallAndService() {
        if (call != null) {
            call.stop();
            call = null;
        }
        if (!remoteVideoMode) {
            stopService(new Intent(this, FxService.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave animation stops while the screen is paused and restarts in onResume.
        waveController.cancelWave();
        // Releasing the ringtone here means onResume creates a new MediaPlayer, because it checks
        // for null.
        if (ringPlayer != null && ringPlayer.isPlaying()) {
            try {
                ringPlayer.stop();
                ringPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                ringPlayer = null;
            }
        }
        AnalyticsReporter.getInstance().reportActivityEnd(RemoteControlActivity.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView needs to be told when the activity resumes so that its render thread
        // continues.
        remoteVideoView.onResume();
        waveController.startWave();
        // The ringtone plays only for the caller, while no call is marked active and before
        // inBackground is set by initForActiveCall or by a connect event; it loops until
        // onCallResponse, onPause or onDestroy stops it.
        if (callBean != null && callBean.isInitiator() && !MyApplication.callActive && !MyApplication.inBackground) {
            try {
                if (ringPlayer == null) {
                    ringPlayer = MediaPlayer.create(this, R.raw.ringtone_call);
                    ringPlayer.setLooping(true);
                }
                if (!ringPlayer.isPlaying()) {
                    ringPlayer.start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        AnalyticsReporter.getInstance().reportResume(RemoteControlActivity.class.getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister call in onStop.
        if (callSession != null) {
            callSession.registerConnectivityReceiver();
        }

        // The video is resized only for a running call in landscape, checked against the stored
        // screen size.
        if (MyApplication.callActive && screenWidth > screenHeight) {
            adjustVideoSize();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (callSession != null) {
            callSession.unregisterConnectivityReceiver();
        }
    }

    /**
     * The back key does nothing, so the call can only be left through the quit dialog or the call
     * events.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logger.d("=========configurationChanged======");
        // Screen size is read again for the new configuration, and the refresh task is posted 100
        // ms later on the handler.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        handler.postDelayed(new RemoteControlRefreshTask(this), 100);
    }

    @Override
    public void onWebRtcConnection(final WebRTCConnectionEvent pce) {
        // Acts only on the first CONNECTED event while inBackground is false; setting inBackground
        // at the end makes later events skip this block and lets custom messages through.
        if (pce.connectionState == WebRTCConnectionEvent.ConnectionState.CONNECTED) {
            if (!MyApplication.inBackground) {
                logger.i("===============webrtc connection event==================");
                // The dialog is dismissed through runOnUiThread because dialog work must run on
                // the UI thread.
                runOnUiThread(new DismissDialogTask(this));

                // isPhoneCall was set in onCallResponse from the peer's device type: a phone peer
                // gets portrait, anything else landscape.
                if (callBean.isPhoneCall()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                MyApplication.inBackground = true;
            }
        }
    }

    @Override
    public void onAudioLevel(AudioLevelEvent audioLevelEvent) {
        // Forwards the level to the wave animation; the null check covers events that arrive
        // before initWaveView.
        if (waveController != null) {
            waveController.updateLevel(audioLevelEvent.audioLevel);
        }
    }

    @Override
    public void onBandwidth(BandwidthEvent bandwidthEvent) {
        // Converts to units of 1024 for the log only; for example, 204800 becomes 200.
        int send = bandwidthEvent.sendBandwidth / 1024;
        int receive = bandwidthEvent.receiveBandwidth / 1024;
        logger.d("==sendBandwidth==" + send + "==receiveBandwidth==" + receive);
    }

    @Override
    public void onCallAvStream(CallAvStream cas) {
        logger.i("onCallAvStreamEvent:  avStream="
                + cas.avStream + " isMute=" + cas.isMute + " callId=" + cas.callId);
    }

    @Override
    public void onCallStop(CallStopEvent cse2) {
        // The stop event is taken as ours when no call id is known yet or when the ids match;
        // events for other calls are ignored.
        logger.d("==mCallId==" + callBean.getCallId() + "==cse2.callId== " + cse2.callId);
        if (TextUtils.isEmpty(callBean.getCallId()) || TextUtils.equals(callBean.getCallId(), cse2.callId)) {
            removeStopEvent();
            runOnUiThread(new CallStopTask(this, cse2));
            // The activity reacts at once through CallStopTask on the UI thread, then msgFinish
            // follows after 2000 ms.
            handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        }
    }

    /**
     * Removes the stop event of this call from the pending stop events.
     */
    private void removeStopEvent() {
        // Removes at most one entry, the first one with this call's id, from the shared stop-event
        // list; the break stops the loop right after the removal so that no index shifts.
        List<CallStopEvent> list = CallEventManager.getInstance().getCallStopEventList();
        logger.d("onStopEvent=" + list);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(callBean.getCallId(), list.get(i).callId)) {
                    CallEventManager.getInstance().getCallStopEventList().remove(i);
                    logger.d("onStopEvent\uff0d\uff0dremove\uff1d" + callBean.getCallId());
                    break;
                }
            }
        }
    }

    @Override
    public void onCallResponse(CallResponseEvent cre) {
        logger.i("onResponseEvent  cre.response "
                + cre.response + ",hasCamera "
                + cre.hasCamera + ",hasMic "
                + cre.hasMic + ",devType" + cre.callDevType);
        // Each error code maps to a user message, and most branches fall through to the delayed
        // msgFinish below; an error code that matches no branch schedules msgFinish without a
        // message.
        if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_ILLEGAL
                || cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_NO_CALLABLE_DEVICE) {
            logger.d("CALLEE_RSP_NO_CALLABLE_DEVICE->" + getResources().getString(R.string.no_callable_device));
            showMessage(getString(R.string.call_failed_user_not_in_switch));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_BUSY) {
            logger.d(getResources().getString(R.string.busy));
            showMessage(getString(R.string.peer_busy));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_TIMEOUT) {
            showMessage(getString(R.string.call_failed_timeout));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_RSP_NO_BINDS_DEVICE) {
            showMessage(getString(R.string.call_failed_no_sf5));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_UNKNOW_ERROR) {
            showMessage(getString(R.string.call_failed_unknown));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALLEE_VERSION_INCOMPATIBLE) {
            showMessage(getString(R.string.call_failed_version_incompatible));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.VERSION_BAD_FORMAT) {
            showMessage(getString(R.string.call_failed_version_bad_format));
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.IN_BLACKLIST) {
            // Blacklisting waits 3000 ms and returns early, so inBackground is not reset on this
            // path.
            showMessage(getString(R.string.call_failed_peer_in_black_list));
            handler.sendEmptyMessageDelayed(msgFinish, 3000);
            return;
        } else if (cre.callResponseError == CallResponseEvent.CallResponseErr.CALL_RSP_OK) {
            // On acceptance the call id and the peer's device type are recorded and the ringtone
            // is stopped; returning here keeps the activity open.
            if (cre.response == CallResponseEvent.CallResponse.ACCECPT) {
                callBean.setCallId(cre.callId);
                callBean.setPhoneCall(cre.callDevType == CallDevType.PHONE);
                if (ringPlayer != null && ringPlayer.isPlaying()) {
                    try {
                        ringPlayer.stop();
                        ringPlayer.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        ringPlayer = null;
                    }
                }
                return;
            } else {
                // A successful response that is not an accept shows the callback text and then
                // falls through to the finish schedule.
                showMessage(getString(R.string.remote_control_callback));
            }
        }
        handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        MyApplication.inBackground = false;
    }

    @Override
    public void onCallConnect(CallConnectEvent cce) {
        logger.d("==onEochEvent====cce.callId== " + cce.callId);
        // The call id is stored before any status check, so onCallStop and onCallTraceReport can
        // match events to this call.
        callBean.setCallId(cce.callId);
        // BUSY and IDLE statuses cause no action here; TIMEOUT and ERROR both show the timeout
        // text and schedule msgFinish.
        if (cce.callConnectStatus == CallConnectEvent.CallConnectStatus.BUSY
                || cce.callConnectStatus == CallConnectEvent.CallConnectStatus.IDLE) {

        } else if (cce.callConnectStatus == CallConnectEvent.CallConnectStatus.TIMEOUT) {
            Message message = handler.obtainMessage(msgError);
            message.obj = getString(R.string.call_failed_timeout);
            handler.sendMessage(message);
            handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        } else if (cce.callConnectStatus == CallConnectEvent.CallConnectStatus.ERROR) {
            Message message = handler.obtainMessage(msgError);
            message.obj = getString(R.string.call_failed_timeout);
            handler.sendMessage(message);
            handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        }
        logger.d("echo tag: " + cce.tag);
        // The tag is parsed whatever the status. For example,
        // {"supportFeature":"[{\"feature\":\"remote_control\"}]"} sets the flag; a missing key, a
        // JSON error or no matching feature leaves it false.
        boolean supportRemoteControl = false;
        try {
            JSONObject json = new JSONObject(cce.tag);
            String superfeature = json.getString("supportFeature");
            if (!TextUtils.isEmpty(superfeature)) {
                JSONArray jsonArray = new JSONArray(superfeature);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if ("remote_control".equals(jsonArray.getJSONObject(i).getString("feature"))) {
                            supportRemoteControl = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The peer does not support remote control
        if (!supportRemoteControl) {
            Message message = handler.obtainMessage(msgError);
            message.obj = getString(R.string.call_failed_user_not_in_switch);
            handler.sendMessage(message);
            handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        }
    }

    @Override
    public void onCameraPlug(CameraPlugEvent cpe) {
        logger.d("==onCameraPlugEvent==" + cpe.cameraPlugStatus);
    }

    @Override
    public void onCameraHas(CameraHasEvent che) {
        logger.d("onCameraHasEvent:=isLocal= " + che.isLocal + "==exist==" + che.exist);
    }

    @Override
    public void onCameraPreviewOk(CameraPreviewOK cpo) {
        logger.d("==camera preview ok==callType==" + callBean.getCallType());
    }

    @Override
    public void onCallTraceReport(CallTraceReportEvent ctre) {
        logger.d("onCallTraceReportEvent:=========:" + ctre.toString());
        // Only a trace report whose session id equals this call's id schedules msgFinish.
        if (ctre != null && ctre.report != null && ctre.report.sessionId != null
                && ctre.report.sessionId.equals(callBean.getCallId())) {
            logger.d("onCallTraceReport:===finish()");
            handler.sendEmptyMessageDelayed(msgFinish, finishDelayMillis);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 comes from the overlay permission requests in both init methods; if
        // permission was not granted, the activity stays open on its hidden video.
        switch (requestCode) {
            case 256:
                if (PermissionUtils.isMarshmallowOrLater() && Settings.canDrawOverlays(this)) {
                    logger.d("Settings.canDrawOverlays is true");
                    startFloatService();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallEventError(int code) {
        // Error toasts are shown through ShowToastTask on the UI thread.
        runOnUiThread(new ShowToastTask(this, code));
    }

    @Override
    public void onAppCustomEvent(AppCustomEvent event) {
        logger.d("receive custom msg: " + event.data);
        // Messages are handed on only after inBackground is set and only when they carry the id of
        // the current call.
        if (MyApplication.inBackground && event.callId!=null && callManager.getCurrentCall() != null && event.callId.equals(callManager.getCurrentCall().callId) ) {
            CustomMessageManager.getInstance().handleCustomMessage(event.data);
        }
    }

    @Override
    public void onDataChannelMessage(DataChannelMessageEvent event) {
        logger.d("receive channel msg: " + event.data);
        // Same filter as onAppCustomEvent; data-channel messages go to the same handler.
        if (MyApplication.inBackground &&  event.callId!=null && callManager.getCurrentCall() != null && event.callId.equals(callManager.getCurrentCall().callId)) {
            CustomMessageManager.getInstance().handleCustomMessage(event.data);
        }
    }

    @Override
    public void onCallTypeChange(CallTypeChangeEvent event) {
        // Switching to a plain call queues msgFinish with no delay; in floating mode FxService is
        // also stopped here, because onDestroy does not stop it.
        if ("type_call".equals(event.callType)) {
            handler.sendEmptyMessageDelayed(msgFinish, 0);
            if (!remoteVideoMode) {
                stopService(new Intent(this, FxService.class));
            }
        }
    }

    // Static accessors for the handler, listener and task classes that work on this RemoteControlActivity.
    public static Dialog getDialog(RemoteControlActivity host) {
        return host.dialog;
    }

    public static LetvCallManager getCallManager(RemoteControlActivity host) {
        return host.callManager;
    }

    public static Handler getHandler(RemoteControlActivity host) {
        return host.handler;
    }

    public static LogUtils getLogger(RemoteControlActivity host) {
        return host.logger;
    }

    public static float getLastTouchX(RemoteControlActivity host) {
        return host.lastTouchX;
    }

    public static void setLastTouchX(RemoteControlActivity host, float value) {
        host.lastTouchX = value;
    }

    public static float getLastTouchY(RemoteControlActivity host) {
        return host.lastTouchY;
    }

    public static void setLastTouchY(RemoteControlActivity host, float value) {
        host.lastTouchY = value;
    }

    public static boolean isPointerMode(RemoteControlActivity host) {
        return host.pointerMode;
    }

    public static boolean isBrushEnabled(RemoteControlActivity host) {
        return host.brushEnabled;
    }

    public static int getDownX(RemoteControlActivity host) {
        return host.downX;
    }

    public static void setDownX(RemoteControlActivity host, int value) {
        host.downX = value;
    }

    public static int getDownY(RemoteControlActivity host) {
        return host.downY;
    }

    public static void setDownY(RemoteControlActivity host, int value) {
        host.downY = value;
    }

    public static long getTouchDownTime(RemoteControlActivity host) {
        return host.touchDownTime;
    }

    public static void setTouchDownTime(RemoteControlActivity host, long value) {
        host.touchDownTime = value;
    }

    public static FloatingDrawingView getDrawingView(RemoteControlActivity host) {
        return host.drawingView;
    }

    public static AudioManager getAudioManager(RemoteControlActivity host) {
        return host.audioManager;
    }

    /**
     * The only place audioManager is assigned.
     */
    public static void setAudioManager(RemoteControlActivity host, AudioManager value) {
        host.audioManager = value;
    }

    public static Vibrator getVibrator(RemoteControlActivity host) {
        return host.vibrator;
    }

    /**
     * The only place vibrator is assigned.
     */
    public static void setVibrator(RemoteControlActivity host, Vibrator value) {
        host.vibrator = value;
    }

    public static void showMessage(RemoteControlActivity host, String text) {
        host.showMessage(text);
    }

    public static void moveSmallWindow(RemoteControlActivity host, float x, float y) {
        host.moveSmallWindow(x, y);
    }

    public static void setControlBarVisible(RemoteControlActivity host, boolean visible) {
        host.setControlBarVisible(visible);
    }

    public static void adjustVideoSize(RemoteControlActivity host) {
        host.adjustVideoSize();
    }

    /**
     * Lets a helper stop the call and, when remoteVideoMode is false, FxService, outside
     * onDestroy.
     */
    public static void stopCallAndService(RemoteControlActivity host) {
        host.stopCallAndService();
    }
}
