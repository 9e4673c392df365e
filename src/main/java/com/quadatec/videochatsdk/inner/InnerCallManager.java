/*
 * Singleton entry point that sets up the video chat SDK and passes each request to its
 * collaborators. init stores the application context and reads the push app id from manifest
 * metadata. It starts a background lookup of the device id, configures the server URL and Webrtc,
 * and registers on the event bus. It also starts push registration and restores codec, start
 * bitrate and resolution from shared preferences. Login and logout go to LeSignalManager, calls
 * are kept in CallStacks, server queries go through CallUrl, and media controls go to Webrtc. As a
 * bus subscriber it turns WebRTC stats into bandwidth and packet-loss events and sends push events
 * on to MyLeSignalEvent. init must run before most other methods, since they use mContext,
 * sharedPre and webrtc.
 */
package com.quadatec.videochatsdk.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.squareup.otto.Subscribe;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.CameraEventCallBack;
import com.quadatec.videochatsdk.api.InitParams;
import com.quadatec.videochatsdk.api.PushCallCallBack;
import com.quadatec.videochatsdk.api.VideoResolution;
import com.quadatec.videochatsdk.api.VideoScale;
import com.quadatec.videochatsdk.api.VideoScalingType;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.PacketLostEvent;
import com.quadatec.videochatsdk.api.event.PushInnerEvent;
import com.quadatec.videochatsdk.api.event.PushRegisterEvent;
import com.quadatec.videochatsdk.api.event.StatsReportEvent;
import com.quadatec.videochatsdk.api.event.SwitchAudioSourceEvent;
import com.quadatec.videochatsdk.api.event.SwitchAudioSourceEvent.AudioSource;
import com.quadatec.videochatsdk.api.queryresult.BindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.BlackInfoResult;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallDirection;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallState;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallResult;
import com.quadatec.videochatsdk.api.queryresult.UnbindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UpdateInfoResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.apprtc.CameraFacing;
import com.quadatec.videochatsdk.apprtc.WebrtcParam;
import com.quadatec.videochatsdk.push.PushRegisterManager;
import com.quadatec.videochatsdk.util.AppRTCUtils;
import com.quadatec.videochatsdk.util.BusProvider;
import com.quadatec.videochatsdk.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.PeerConnection;
import org.webrtc.StatsReport;
import org.webrtc.StatsReport.Value;

public class InnerCallManager {
    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "InnerCallManager");

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile InnerCallManager instance;
    private boolean IS_SUPPORT_VIDEOCHAT = true;
    /**
     * Defaults to true and changes only through setSupportRemoteControl; nothing is persisted.
     */
    private boolean IS_SUPPORT_REMOTECONTROL = true;

    private InnerCallManager() {

    }

    public static InnerCallManager getInstance() {
        if (instance == null) {
            synchronized (InnerCallManager.class) {
                if (instance == null) {
                    instance = new InnerCallManager();
                }
            }
        }
        return instance;
    }

    Context mContext;

    /**
     * Captured once when the singleton is built; login, logout, signalling and the device id
     * thread all use this same object.
     */
    LeSignalManager mLeSignalManager = LeSignalManager.getInstance();

    /**
     * True from the first init until unInit. It gates bus and network-receiver registration in
     * init and unInit, and it decides whether the setters below write to shared preferences.
     */
    private AtomicBoolean bInit = new AtomicBoolean(false);


    private SharedPreferences sharedPre;

    private String userSaved;

    /**
     * Thread that fetches the device id. prefDeviceId starts it once and never clears it;
     * waitDeviceId joins it so readers see a filled DEVID.
     */
    Thread mThread;

    /**
     * Cumulative audio byte counters from the previous stats report. Bandwidth is the difference
     * against them, and they reset to 0 when the active call id changes.
     */
    public int lastAudioByteSend = 0, lastAudioByteReceived = 0;

    /**
     * Cumulative received packet-loss count from the previous stats report, reset with the byte
     * counters when a new call becomes active.
     */
    private int lastPacketLosts = 0;

    /**
     * Id of the call the counters above belong to; a different active call id triggers the reset
     * in StatsReportEvent.
     */
    private String lastStatsCallId;

    private PowerManager mPowerManager;

    /**
     * Created and held only while a TYPE_PUSH_CALL event is handled in onPushEvent, then released
     * and cleared.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Told through onNeedLogin before a pushed call is passed on to MyLeSignalEvent; it may be
     * null, in which case that step is skipped.
     */
    private PushCallCallBack pushCallCallBack;


    /**
     * 初始化
     */
    public int init(Context context, InitParams params) {
        // Returns 0 in every case. init may be called again, but the bus and network receivers are
        // registered only once per init/unInit cycle. params.url must not be null, because
        // toString is called on it below.
        logUtils.i("\n" + "==========================================================================" + "\n"

                + "	InnerCallManager init:" + "\n" +

                "	VERSION_NAME=1.1.50" + "\n" +
                "	VERSION_CODE=135" + "\n" +
                "	url="+params.url+ "\n" +
                "	userData="+params.userData+ "\n" +
                "	devRegions="+params.devRegions+ "\n" +
                "	isLeDev="+params.isLeDev+ "\n"

                +"==========================================================================");

        // Keeps the application context rather than the caller's context, so the long-lived
        // singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mPowerManager = (PowerManager) mContext.
                getSystemService(Context.POWER_SERVICE);
        disableConnectionReuseIfNecessary();
        // Must come after mContext is set, because getAppid reads the package manager through it.
        // The same id fills both APPID and PUSH_APPID.
        String appid = getAppid();
        sharedPre = mContext.getSharedPreferences(
                "video_face_sp", Context.MODE_PRIVATE);
        mUserParam.APPID = appid;
        mUserParam.PUSH_APPID = appid;

        // Only starts the background lookup, so DEVID is not yet filled when init returns.
        // getDevid blocks until it is.
        prefDeviceId();
        mUserParam.USERDATA = params.userData;
        logUtils.d("params.url="+params.url.toString());
        callUrl.setBaseUrl(params.url);

        mUserParam.isLeDev = params.isLeDev;
        mUserParam.devRegions = params.devRegions;
        WebrtcParam webParam=new WebrtcParam();
        webParam.facing=CameraFacing.CAMERA_FACING_FRONT;
        // unInit sets webrtc to null, so a later init recreates it here before webrtc.init.
        if (webrtc == null) {
            webrtc = Webrtc.getInstance();
        }
        webrtc.init(mContext,webParam);
        // bInit is false only on the first init after construction or unInit, so repeated init
        // calls do not register this object on the bus again. A registration exception is logged
        // and ignored.
        if (!bInit.get()) {
            try {
                BusProvider.getInstance().register(this);
            } catch (Exception e) {
                logUtils.e("BusProvider.getInstance().register many times");
            }
        }
        // compareAndSet returns true only for the call that flips bInit from false to true. This
        // registers the network receiver once per cycle and makes isInit true, so the preference
        // setters called below now persist their values.
        boolean firstInit = bInit.compareAndSet(false, true);
        //对网络切换状态广播的监听
        if (firstInit) {
            registerNetWorkReceiver(mContext);
        }

        //提前初始化推送服务
        prm.initAndRegisterPush(mContext);

        //提前设置码率和codec
        {
            String strVideoBitrate = sharedPre.getString("startvideobitratevalue_preference", "");
            // The isEmpty test is needed because TextUtils.isDigitsOnly returns true for an empty
            // string. For example, a stored "abc" or "" writes the current SPUtil default back,
            // while a stored "800" sets SPUtil.videoStartBitrate to 800.
            if (!TextUtils.isDigitsOnly(strVideoBitrate) || TextUtils.isEmpty(strVideoBitrate)) {
                setVideoStartBitrate(String.valueOf(SPUtil.videoStartBitrate));
            } else {
                SPUtil.videoStartBitrate = Integer.parseInt(strVideoBitrate);
            }

            String strCodecs = sharedPre.getString("videocodec_preference", "");
            // A missing codec preference is filled with the current SPUtil value; otherwise the
            // stored value replaces it.
            if (TextUtils.isEmpty(strCodecs)) {
                setVideoCodec(String.valueOf(SPUtil.videoCodec));
            } else {
                SPUtil.videoCodec = strCodecs;
            }

            int res_index = sharedPre.getInt("resolution_preference", -1);
            // -1 means the key was never written. In that case index 1 is stored without changing
            // SPUtil's width and height. Otherwise setVideoResolution(int) applies the saved index
            // and saves it again; an index matching no enum constant changes nothing.
            if (res_index < 0) {
                // default
                sharedPre.edit().putInt("resolution_preference", 1).commit();
            } else {
                setVideoResolution(res_index);
            }

        }
        return 0;
    }

    /**
     * 是否已初始化
     */
    public boolean isInit() {
        return bInit.get();
    }

    private void disableConnectionReuseIfNecessary() {
        // Build.VERSION.SDK is the API level as a string. HTTP keep-alive is turned off only below
        // FROYO.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    private String getAppid() {
        // Returns "" when the package lookup fails or the manifest has no metadata.
        // Bundle.getString returns null when metadata exists but has no PUSH_APP_ID key.
        String appid = "";
        ApplicationInfo appInfo;
        try {

            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            appid = appInfo.metaData != null ? appInfo.metaData.getString("PUSH_APP_ID") : "";
        } catch (PackageManager.NameNotFoundException e) {
            logUtils.e("appid is null ,get packagename error: " + e.toString());
        }


        return appid;
    }

    /**
     * 获得所有的ice服务器
     */
    public PeerConnection.IceServer[] getIceServer() {
        return callUrl.getIceServer();
    }

    public List<PeerConnection.IceServer> getIceServerList() {
        // Times the server lookup for the log. The result is null, not an empty list, when callUrl
        // returns no array, so callers must check for null.
        logUtils.d("getIceServerList: ");
        long begin=System.currentTimeMillis();
        PeerConnection.IceServer[] ices=getIceServer();
        long cost=System.currentTimeMillis()-begin;
        logUtils.d("getIceServerList:  ices="+(ices==null?"null":"@"+ices.length)+" timeUsed="+cost);

        List<PeerConnection.IceServer> iceServers=null;
        if(ices!=null){
            iceServers = new LinkedList<PeerConnection.IceServer>();

            int i=0;
            for(PeerConnection.IceServer ice:ices){
                iceServers.add(ice);
                logUtils.d("getIceServerList: #"+(i++)+": "+ice.uri);
            }
        }
        return iceServers;
    }

    protected int login(String name, int retry, boolean bSync, boolean bAutoLogout, String imei, boolean isUpdateBind) {
        logUtils.d("login: user=" + name + " retry=" + retry + " bSync=" + bSync + " bAutoLogout=" + bAutoLogout + " isUpdateBind=" + isUpdateBind);

        // Return codes: -1 for an empty name, -4 if already logged in, 0 otherwise. A 0 only means
        // the request was passed to mLeSignalManager; its outcome is not checked here.
        if (TextUtils.isEmpty(name)) {
            logUtils.d("user not set");
            return -1;
        }
        if (isLogin()) {
            logUtils.d("user :" + mUserParam.USER + " has login");
            return -4;
        }

        mUserParam.USER = name;
        // A null or empty imei is stored as "" so UTOKEN is never null after login.
        if (TextUtils.isEmpty(imei)) {
            mUserParam.UTOKEN = "";
        } else {
            mUserParam.UTOKEN = imei;
        }

        mLeSignalManager.login(name, retry, bSync, bAutoLogout, imei, isUpdateBind);
        return 0;
    }

    /**
     * 登录
     */
    public int login(String name, String imei, boolean isUpdateBind) {
        // Saves the name for loginAsync, turns on isUseKick, and logs in with 50 retries,
        // asynchronously (bSync false) and with auto-logout enabled.
        userSaved = name;
        mUserParam.isUseKick = true;
        logUtils.d("login user=" + name + ",isUpdateBind= " + isUpdateBind);
        return login(name, 50, false, true, imei, isUpdateBind);
    }

    protected int loginAsync() {
        logUtils.d("loginAsync");
        // Logs in again with the last saved name and token and isUpdateBind false. After logout,
        // userSaved is "" and this returns -1.
        return login(userSaved, 50, false, true, mUserParam.UTOKEN, false);
    }

    /**
     * 登录
     */
    public int login(String name) {
        // Turns off isUseKick and reuses whatever UTOKEN is already stored, which is "" if no
        // token was ever given.
        userSaved = name;
        mUserParam.isUseKick = false;
        logUtils.d("login user=" + name);
        return login(name, 50, false, true, mUserParam.UTOKEN, false);
    }

    /**
     * 登出
     */
    public int logout() {
        // Returns -3 when not logged in. Clearing userSaved makes any later loginAsync return -1
        // until a public login runs again.
        if (!isLogin()) return -3;

        mLeSignalManager.logout();
        mUserParam.USER = String.valueOf("");
        userSaved = String.valueOf("");
        return 0;
    }

    /**
     * 判断是否已登录
     *
     * @return 已登录-true，未登录-false
     */
    public boolean isLogin() {
        return mLeSignalManager.isLogin();
    }

    public void activeStarCapture() {
        if (webrtc == null) {
            logUtils.e("activeStarCapture webrtc is null");
            return;
        }
        webrtc.activeStarCapture();

    }

    public void activeStopCapture() {
        if (webrtc == null) {
            logUtils.e("activeStopCapture webrtc is null");
            return;
        }
        webrtc.activeStopCapture();
    }

    public void audioMute(boolean isAudioMute) {
        // Only signals the peer of the active call; no local Webrtc mute happens here. It does
        // nothing when there is no active call or its id is empty.
        InnerCall call = getActiveCall();
        String callId = call != null ? call.callId : "";
        if (!TextUtils.isEmpty(callId)) {
            mLeSignalManager.sendAudioSig(callId, isAudioMute, call.caller, call.callee);
        }
    }

    public void videoMute(boolean isVideoMute) {
        // Does nothing when the requested state already matches webrtc's current video mute, so
        // repeated calls send no duplicate signals.
        if (isVideoMute == getVideoMute()) {
            logUtils.d("invalid videoMute :getVideoMute =" + getVideoMute() + ",isVideoMute =" + isVideoMute);
            return;
        }
        InnerCall call = getActiveCall();
        String callId = call != null ? call.callId : "";


        if (TextUtils.isEmpty(callId)) {
            logUtils.d("invalid videoMute : callId is empty");
            return;
        } else {
            // The call flag and trace are updated first, then the local track, then the peer is
            // signalled. videoCallEnabled is the inverse of the mute flag.
            call.videoCallEnabled = !isVideoMute;
            call.trace.onIsOverWithVoice(call.videoCallEnabled);
            webrtc.videoMute(isVideoMute);
            mLeSignalManager.sendVideoSig(callId, isVideoMute, call.caller, call.callee);
        }

    }

    public boolean getVideoMute() {
        return webrtc.getVideoMute();
    }

    public InnerCall createCall(boolean videoCallEnabled) {
        // Builds an outgoing call (isCallee false, IDLE) with a random UUID id. getDevid may block
        // until the device id thread ends. Returns null when callStack.addNewCall returns anything
        // other than 0.
        InnerCall call = new InnerCall();
        call.callId = UUID.randomUUID().toString();
        call.isCallee = false;
        call.currentStatus = Call.CallStatus.IDLE;
        call.caller = mUserParam.USER;
        call.callerDevid = getDevid(mContext);
        call.videoCallEnabled = videoCallEnabled;

        if (callStack.addNewCall(call) == 0) {
            return call;
        }
        return null;
    }

    public void switchAudioSource(AudioSource audioSource) {
        // Only posts an event on the bus; this class takes no other action to switch the audio
        // source.
        SwitchAudioSourceEvent event = new SwitchAudioSourceEvent();
        event.audioSource = audioSource;
        BusProvider.post(event);
    }

    public void switchCamera() {
        webrtc.switchCamera();

    }

    public void setGLColor(float r, float g, float b, float a) {
        webrtc.setGLColor(r, g, b, a);

    }

    public void initCamera(Context context) {
        // Registers the USB attach/detach receiver. unInit always unregisters it, so initCamera
        // should be called before unInit.
        registerCameraPlugReceiver(context);
    }

    /**
     * 获取当前生效的call
     *
     * @return 返回call对象，可为空
     */
    public InnerCall getActiveCall() {
        // Chooses the call through CallStacks.getActiveCall, while getCurrentCall below uses the
        // top of the stack; the two can differ.
        return callStack.getActiveCall();
    }

    /**
     * 获取当前生效的call
     *
     * @return 返回call对象，可为空
     */
    public InnerCall getCurrentCall() {
        return callStack.getTopCall();
    }

    public void setSupportHardEncode(boolean supportHardEncode) {
        webrtc.setSupportHardEncode(supportHardEncode);
    }

    public void setSupportHardDecode(boolean supportHardDecode) {
        webrtc.setSupportHardDecode(supportHardDecode);
    }

    public void setVideoView(GLSurfaceView rsv) {
        webrtc.setVideoView(rsv);
    }

    public void setVideoViewFloat(GLSurfaceView rsv) {
        webrtc.setVideoViewFloat(rsv);
    }

    public boolean hasCamera() {
        // Phones are assumed to have a camera. Other devices scan the attached USB devices and
        // stop at the first one with a video-class interface. Before init, mContext is null and
        // the result is false.
        if (AppRTCUtils.isPhone()){
            return true;
        }else {
            if (mContext != null) {
                UsbManager manager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

                HashMap<String, UsbDevice> deviceMap = manager.getDeviceList();
                Iterator<String> iterator = deviceMap.keySet().iterator();
                boolean result = false;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (isUsbCamera(deviceMap.get(key))) {
                        result = true;
                        break;
                    }
                }
                return result;
            }
        }
        return false;
    }

    public void setVideoType(VideoScalingType videoType) {
        // Applies the same scaling type to both the local and the remote renderer.
        webrtc.setLocalVideoType(videoType);
        webrtc.setRemoteVideoType(videoType);
    }

    public CameraFacing getCameraFacing() {
        return webrtc.getCameraFacing();
    }

    /**
     * 获取呼叫历史信息
     */
    public HistoryCallResult getHistoryCall(String user_id, String userData, CallDirection calldirection, CallState callstate) {

        // Reads mUserParam.DEVID directly, without the waitDeviceId step that getDevid performs.
        HistoryCallResult result = callUrl.getHistoryCall(user_id, mUserParam.APPID, mUserParam.DEVID, userData, calldirection, callstate);
        return result;

    }

    /**
     * 修改设置上报
     */
    public UpdateInfoResult updateDeviceInfo(String imei) {
        // The imei is sent as the device name, together with the device id from getDevid, which
        // may block.
        String name = imei;
        UpdateInfoResult result = callUrl.updateDeviceInfo(getDevid(mContext), name);
        return result;
    }

    /**
     * 设备与账号绑定
     */
    public BindDeviceResult bindDeviceId(String user_id, String devName, String brand, int type, String bindKey) {

        BindDeviceResult result = callUrl.bindDeviceId(user_id, devName, brand, type, bindKey);
        return result;
    }

    /**
     * 设备与账号解绑
     */
    public UnbindDeviceResult unbindDeviceId(String user_id, String devName, String brand, int type, String bindKey) {

        UnbindDeviceResult result = callUrl.unbindDeviceId(user_id, devName, brand, type, bindKey);
        return result;
    }

    public void setVideoReso(VideoResolution videoReso) {
        // Only asks the active call's peer to change resolution through signalling; local SPUtil
        // settings are untouched. Nothing is sent when there is no active call.
        InnerCall call = getActiveCall();
        if (mLeSignalManager == null || call == null) {
            logUtils.e("params is null: " + mLeSignalManager + " , " + call);
            return;
        }
        String callId = call.callId;
        String caller = call.caller;
        String callee = call.callee;
        mLeSignalManager.sendSetVideoResolution(callId, caller, callee, videoReso);
    }

    /**
     * 获取帐号信息
     */
    public UserParam getUserParam() {
        return mUserParam;
    }

    /**
     * 设备唯一标识
     */
    public String getDevid(Context contenx) {
        // Joins the device id thread first, so the value reflects prm.getDevId once that lookup
        // has finished. The context argument is not used.
        waitDeviceId();
        return mUserParam.DEVID;
    }

    /**
     * 已登录用户
     */
    public String getCurrentUser() {
        return mUserParam.USER;
    }

    /**
     * Reacts to USB attach and detach broadcasts and reports a camera event only when the device
     * has a video-class interface.
     */
    private BroadcastReceiver mCameraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (action.equals(ACTION_USB_PLUG_IN)) {
                // 有新的USB设备插入，判断一下是什么设备
                logUtils.d("camerareceiver : ACTION_USB_PLUG_IN  name=" + usbDevice.getDeviceName());
                if (isUsbCamera(usbDevice)) {
                    sendPlugEvent(CameraEventCallBack.CAMERA_PLUG_IN);
                }
            } else if (action.equals(ACTION_USB_PLUG_OUT)) {
                logUtils.d("camerareceiver : ACTION_USB_PLUG_OUT  name=" + usbDevice.getDeviceName());
                // USB设备拔出
                if (isUsbCamera(usbDevice)) {
                    sendPlugEvent(CameraEventCallBack.CAMERA_PLUG_OUT);
                }
            }
        }
    };

    final boolean isUsbCamera(UsbDevice usbDevice) {
        // Returns true as soon as any interface reports the USB video class; a null device or one
        // with no interfaces gives false.
        if (usbDevice != null) {
            int count = usbDevice.getInterfaceCount();
            for (int i = 0; i < count; i++) {
                UsbInterface intf = usbDevice.getInterface(i);
                if ((intf != null) && (intf.getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO)) {
                    return true;
                }
            }
        }
        return false;
    }

    final boolean isUsbMic(UsbDevice usbDevice) {
        // Same scan as isUsbCamera but for the USB audio class.
        if (usbDevice != null) {
            int count = usbDevice.getInterfaceCount();
            for (int i = 0; i < count; i++) {
                UsbInterface intf = usbDevice.getInterface(i);
                if ((intf != null) && (intf.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These strings equal UsbManager.ACTION_USB_DEVICE_DETACHED and ACTION_USB_DEVICE_ATTACHED.
     */
    public static final String ACTION_USB_PLUG_OUT = "android.hardware.usb.action.USB_DEVICE_DETACHED";
    public static final String ACTION_USB_PLUG_IN = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
    private BroadcastReceiver mNetWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Connectivity changes are only logged here.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                logUtils.d("network connectivity changed");
            }
        }
    };

    final void sendPlugEvent(int what) {
        if (mLeSignalManager != null) {
            InnerCall call = getCurrentCall();
            if (call != null) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                    }
                }).start();
            }
        }

    }

    private void registerCameraPlugReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_USB_PLUG_OUT);
        intentFilter.addAction(ACTION_USB_PLUG_IN);
        // Registered on the application context. unRegisterCameraPlugReceiver unregisters it
        // through mContext, which init sets to that same application context.
        context.getApplicationContext().registerReceiver(mCameraReceiver, intentFilter);
    }

    private void registerNetWorkReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Called from init with the application context, once per init/unInit cycle because of the
        // bInit check.
        context.registerReceiver(mNetWorkReceiver, intentFilter);
    }

    private void unRegisterCameraPlugReceiver() {

        mContext.unregisterReceiver(mCameraReceiver);
    }

    /**
     * Turns each stats report into a bandwidth event. When a new call becomes active, the counters
     * are reset first, so the first delta of that call is its full cumulative count rather than a
     * difference against the previous call.
     */
    @Subscribe
    public void StatsReportEvent(StatsReportEvent event) {

        BandwidthEvent bandwidthEvent = new BandwidthEvent();

        InnerCall statsCall = getActiveCall();
        String statsCallId = statsCall != null ? statsCall.callId : null;
        if (statsCallId != null && !statsCallId.equals(lastStatsCallId)) {
            lastStatsCallId = statsCallId;
            lastAudioByteSend = 0;
            lastAudioByteReceived = 0;
            lastPacketLosts = 0;
        }

        // Packet loss is parsed and posted on every report, before and independently of the
        // bandwidth calculation.
        parsePacketLost(event);

        int times2 = 0;
        for (StatsReport report : event.reports) {
            if (report.id.equals("Conn-audio-1-0")) {
                for (Value value : report.values) {
                    if (!TextUtils.isEmpty(value.name) && value.name.equals("bytesSent")) {
                        int audioByteSend = Integer.parseInt(value.value);
                        // Gives bytes per second: the cumulative byte count minus the last one,
                        // divided by the stats period in whole seconds. For example, with a 2000
                        // ms period, going from 30000 to 50000 bytes gives 20000 / 2 = 10000.
                        bandwidthEvent.sendBandwidth = (audioByteSend - lastAudioByteSend) / (Webrtc.STAT_CALLBACK_PERIOD / 1000);
                        lastAudioByteSend = audioByteSend;
                        times2++;
                        // times2 counts the two values bytesSent and bytesReceived. Once both are
                        // read, the loop stops.
                        if (times2 == 2) {
                            break;
                        }
                    } else if (!TextUtils.isEmpty(value.name) && value.name.equals("bytesReceived")) {
                        int audioByteRecv = Integer.parseInt(value.value);
                        bandwidthEvent.receiveBandwidth = (audioByteRecv - lastAudioByteReceived) / (Webrtc.STAT_CALLBACK_PERIOD / 1000);
                        lastAudioByteReceived = audioByteRecv;
                        times2++;
                        if (times2 == 2) {
                            break;
                        }
                    }
                }
            }
            // The bandwidth event is recorded on the call trace and posted only when both byte
            // counts were found. If either is missing, nothing is posted for this report.
            if (times2 == 2) {
                InnerCall call = getActiveCall();
                if (call != null) {
                    call.trace.onCallBitrate(bandwidthEvent);
                }
                BusProvider.post(bandwidthEvent);
                break;
            }
        }
    }

    /**
     * Only receive-side ssrc reports that carry googFrameWidthReceived are used. lostPackets is
     * the change in the cumulative count: for example, 12 before and 15 now gives 3. The event is
     * posted even when no report matched.
     */
    private void parsePacketLost(StatsReportEvent event) {
        PacketLostEvent packetLostEvent = new PacketLostEvent();
        for (StatsReport report : event.reports) {
            if (!report.type.equals("ssrc") || !report.id.contains("ssrc") || !report.id.contains("recv") || getReportMap(report).get("googFrameWidthReceived") == null) {
                continue;
            }
            for (Value value : report.values) {
                if (value.name.contains("packetsLost")) {
                    int currentPacketLosts = Integer.parseInt(value.value);
                    packetLostEvent.lostPackets = currentPacketLosts - lastPacketLosts;
                    lastPacketLosts = currentPacketLosts;
                }
            }
        }
        BusProvider.post(packetLostEvent);
    }

    private Map<String, String> getReportMap(StatsReport report) {
        // If a report repeats a value name, the later value overwrites the earlier one.
        Map<String, String> reportMap = new HashMap<String, String>();
        for (Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    /**
     * 设置是否关闭音频处理
     */
    public void setNoAudioProcessing(boolean isnoaudioProcessing) {
        // Kept only in SPUtil memory; unlike codec and bitrate, it is not written to shared
        // preferences.
        SPUtil.noAudioProcessing = isnoaudioProcessing;

    }

    /**
     * 获取是否关闭音频处理
     */
    public boolean getNoAudioProcessing() {
        return SPUtil.noAudioProcessing;
    }

    public void reverseLocal2Remote() {
        webrtc.reverseLocal2Remote();
    }

    public void reverseVideo() {
        webrtc.reverseRenderers();
    }

    public void resetLevelPosition() {
        webrtc.resetLevelPosition();
    }

    /**
     * 远程控制安卓支持设置
     */
    public void setSupportRemoteControl(boolean isSupportRemoteControl) {
        logUtils.d("setSupportRemoteControl: " + isSupportRemoteControl);
        this.IS_SUPPORT_REMOTECONTROL = isSupportRemoteControl;
    }

    /**
     * 远程控制安卓支持判断
     */
    public boolean isSupportRemoteControl() {
        return IS_SUPPORT_REMOTECONTROL;
    }

    public boolean isSupportVideoChat() {
        return IS_SUPPORT_VIDEOCHAT;
    }

    /**
     * 远控屏幕的视频分辨率设置
     */
    public void setScreenVideoResolution(VideoResolution res) {
        // Only 640x360 and 1280x720 are recognised; any other value logs an error and falls back
        // to 640x360.
        logUtils.d("setScreenVideoResolution: " + res);
        switch (res) {
            case RESOLUTION_640X360:
                SPUtil.screenVideoWidth = 640;
                SPUtil.screenVideoHeight = 360;
                break;

            case RESOLUTION_1280X720:
                SPUtil.screenVideoWidth = 1280;
                SPUtil.screenVideoHeight = 720;
                break;

            default:
                logUtils.e("setScreenVideoResolution unknown resolution error");
                SPUtil.screenVideoWidth = 640;
                SPUtil.screenVideoHeight = 360;
                break;
        }
    }
    public SharedPreferences getSP() {
        return sharedPre;
    }

    public boolean setVideoCodec(String videoCodec) {
        // SPUtil is updated even before init. The value is persisted, and the commit result
        // returned, only once init has run; otherwise the method returns false.
        SPUtil.videoCodec = videoCodec;

        boolean ret = false;
        if (isInit()) {

            ret = sharedPre.edit().putString("videocodec_preference", SPUtil.videoCodec).commit();
        } else {
            logUtils.e("setVideoCodec : error not init");
        }

        return ret;
    }

    public String getVideoCodec() {
        return SPUtil.videoCodec;
    }

    /**
     * 获取webrtc支持的视频编解码
     */
    public String[] getSuportedVideoCodec() {
        return SPUtil.suportedVideoCodec;
    }

    public VideoResolution getVideoResolution() {
        // Chosen from SPUtil.videoWidth alone; the height is not checked. Widths other than 320,
        // 640 and 1280 map to RESOLUTION_320X240.
        VideoResolution res = VideoResolution.RESOLUTION_320X240;
        switch (SPUtil.videoWidth) {
            case 320:
                res = VideoResolution.RESOLUTION_320X240;
                break;

            case 640:
                res = VideoResolution.RESOLUTION_640X480;
                break;

            case 1280:
                res = VideoResolution.RESOLUTION_1280X720;
                break;
            default:
                logUtils.d("getVideoResolution unknown resolution error");
                res = VideoResolution.RESOLUTION_320X240;
                break;
        }
        return res;
    }

    public boolean setVideoResolution(VideoResolution res) {
        // Constants without a case fall back to 320x240. The enum ordinal is what gets saved, so
        // reordering VideoResolution changes what a stored resolution_preference means.
        switch (res) {
            case RESOLUTION_320X240:
                SPUtil.videoWidth = 320;
                SPUtil.videoHeight = 240;
                break;

            case RESOLUTION_640X480:
                SPUtil.videoWidth = 640;
                SPUtil.videoHeight = 480;
                break;

            case RESOLUTION_1280X720:
                SPUtil.videoWidth = 1280;
                SPUtil.videoHeight = 720;
                break;

            default:
                logUtils.e("setVideoResolution unknown resolution error");
                SPUtil.videoWidth = 320;
                SPUtil.videoHeight = 240;
                break;
        }
        boolean ret = false;
        if (isInit()) {
            ret = sharedPre.edit()
                    .putInt("resolution_preference", res.ordinal())
                    .commit();
        } else {
            logUtils.e("setVideoResolution : error not init");
        }


        return ret;
    }

    public boolean setVideoResolution(int res_index) {
        // Linear search by ordinal. An index that matches no constant returns false and leaves
        // SPUtil unchanged.
        for (VideoResolution res : VideoResolution.values()) {
            if (res.ordinal() == res_index) {
               return setVideoResolution(res);
            }
        }
        return false;
    }

    public int getVideoStartBitrate() {
        return SPUtil.videoStartBitrate;
    }

    public boolean setVideoStartBitrate(String strBitrate) {
        boolean ret = false;
        // Accepts only a non-null, non-empty string of digits. For example, "1200" sets 1200 and
        // saves it after init, while "-5" or "" is rejected and only logged.
        if (strBitrate != null && TextUtils.isDigitsOnly(strBitrate) && !TextUtils.isEmpty(strBitrate)) {
            SPUtil.videoStartBitrate = Integer.parseInt(strBitrate);

            if (isInit()) {
                ret = sharedPre.edit().putString("startvideobitratevalue_preference", strBitrate).commit();
            } else {
                logUtils.e("setVideoStartBitrate : error not init");
            }
        } else {
            logUtils.e("setVideoStartBitrate ---> bitrate not digits error");
        }

        return ret;
    }

    /**
     * 获取支持的视频起始码率
     */
    public String[] getSuportedStartBitrate() {
        return SPUtil.supportedVideoStartBitrate;
    }

    //设置带宽监测的时间间隔
    public void setBandWidthInterval(int ms) {
        // The argument is multiplied by 1000 before being passed to Webrtc.
        Webrtc.setBandWidthInterval(ms * 1000);
    }

    public UserDeviceResult getUserDeviceByPhone(String[] phone, String brand, String devModel) {
        UserDeviceResult result = callUrl.getUserDeviceByPhone(phone, mUserParam.APPID, brand, devModel);
        return result;
    }

    public String getValueFromKey(String key) {
        return callUrl.getValueFromKey(key);
    }

    public void sendDevUnBindReq(String brand, String devModel, String uId) {
        mLeSignalManager.sendDevUnBindReq(brand, devModel, uId);
    }

    public InnerCall getCallById(String callId) {
        // Looks the call up by id in the shared CallStacks.
        return callStack.findCall(callId);
    }

    public void unInit() {
        // webrtc is cleared, so media methods need a new init before use. getAndSet returns the
        // old flag, so the network receiver is unregistered only if init had registered it.
        if (webrtc != null) {
            webrtc.release();
            webrtc = null;
        }

        BusProvider.getInstance().unregister(this);
        if (bInit.getAndSet(false)) {
            mContext.unregisterReceiver(mNetWorkReceiver);
        }
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this expects an earlier initCamera.
        unRegisterCameraPlugReceiver();
    }

    public void setSensorRotationDegree(int degree) {
        webrtc.setSensorRotationDegree(degree);
    }


    /**
     * Created when the singleton is built, set to null by unInit, and recreated by init.
     */
    public Webrtc webrtc = Webrtc.getInstance();

    public String getUserData() {
        return mUserParam != null ? mUserParam.USERDATA : null;
    }

    PushRegisterManager prm = PushRegisterManager.getInstance();

    /**
     * Sends each push event type on to the matching handler. Registration results are also posted
     * on the bus as PushRegisterEvent.
     */
    @Subscribe
    public void onPushEvent(PushInnerEvent event) {
        logUtils.d("LetvCallManager onPushEvent");
        switch (event.type) {
            case PushInnerEvent.TYPE_STARTED:
                logUtils.d("push verbes TYPE_STARTED msg=" + event.msg);
                break;
            case PushInnerEvent.TYPE_CONNNECTED:
                logUtils.d("push verbes TYPE_CONNNECTED msg=" + event.msg);
                // On a push connection the push registration runs again.
                prm.initAndRegisterPush(mContext);
                break;
            case PushInnerEvent.TYPE_REGISTER_SUCCEED:
                logUtils.d("push verbes TYPE_REGISTER_SUCCEED msg=" + event.msg);
                // The registration id is saved in preferences before success is posted, so
                // subscribers can read it straight away.
                sharedPre.edit().putString("pref_regist_id_preference", prm.getRegistId()).commit();
                PushRegisterEvent pre = new PushRegisterEvent();
                pre.result = PushRegisterEvent.PushRegisterResult.SUCCESS;
                BusProvider.post(pre);
                break;
            case PushInnerEvent.TYPE_PUSH_CALL:
                logUtils.d("push verbes TYPE_PUSH_CALL msg=" + event.msg);

                // A partial wake lock keeps the CPU running while the pushed call is handled. It
                // is created only if none exists and init has set mPowerManager.
                if (mWakeLock == null && mPowerManager != null) {
                    mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            this.getClass().getCanonicalName());
                    if (mWakeLock != null) {
                        logUtils.i("call acquireWakeLock");
                        mWakeLock.acquire();
                    }
                }

                if (pushCallCallBack != null)
                    pushCallCallBack.onNeedLogin();

                MyLeSignalEvent.getInstance().onPushCall(event.msg);

                // Released right after onPushCall returns and cleared, so the next push call
                // creates a fresh lock.
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    logUtils.i("call releaseWakeLock");
                    mWakeLock.release();
                    mWakeLock = null;
                }
                break;
            case PushInnerEvent.TYPE_PUSH_UPGRADE_CALL:
                logUtils.d("push verbes TYPE_PUSH_UPGRADE_CALL msg=" + event.msg);
                MyLeSignalEvent.getInstance().onPushUpgradeCall(event.msg);
                break;
            case PushInnerEvent.TYPE_PUSH_KICK_OFF:
                logUtils.d("push verbes TYPE_PUSH_KICK_OFF msg=" + event.msg);
                MyLeSignalEvent.getInstance().onPushKickOff(event.msg);
                break;
            case PushInnerEvent.TYPE_PUSH_UPLOAD_LOG:
                logUtils.d("push verbes TYPE_PUSH_UPLOAD_LOG msg=" + event.msg);
                MyLeSignalEvent.getInstance().onPushUploadLog(event.msg);
                break;
            case PushInnerEvent.TYPE_REGISTER_FAILED:
                PushRegisterEvent pre1 = new PushRegisterEvent();
                pre1.result = PushRegisterEvent.PushRegisterResult.FAILED;
                BusProvider.post(pre1);
                logUtils.d("push verbes TYPE_REGISTER_FAILED msg=" + event.msg);
                break;
            default:
                logUtils.d("push verbes error msg=" + event.msg);
                break;

        }

    }

    public void prefDeviceId() {
        // Starts the lookup at most once per process, since mThread is never cleared, not even by
        // unInit. DEVID is set first and then handed to mLeSignalManager.
        if (mThread == null) {
            mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    mUserParam.DEVID = prm.getDevId(mContext);
                    mLeSignalManager.setDevId(mUserParam.DEVID);
                }
            });
            mThread.start();
        }
    }

    private void waitDeviceId() {
        Thread t = mThread;
        // Skipped when no lookup was started, and when called from the lookup thread itself, which
        // could not join itself. If interrupted, it restores the interrupt flag and returns
        // without waiting, so DEVID may still be unset.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setPushCallCallBack(PushCallCallBack pushCallCallBack) {
        this.pushCallCallBack = pushCallCallBack;
    }

    public boolean isRegister() {
        return prm.getRegister();
    }

    public void setRemoteScale(VideoScale scale) {
        webrtc.setRemoteScale(scale);
    }

    public void setLocalScale(VideoScale scale) {
        webrtc.setLocalScale(scale);
    }

    public VideoScalingType getLocalVideoScalingType() {
       return webrtc.getLocalVideoScalingType();
    }

    public VideoScalingType getRemoteVideoScalingType() {
        return webrtc.getRemoteVideoScalingType();
    }

    public void setAudioAble(boolean converTo) {
        if(null!=webrtc){
            webrtc.setAudioAble(converTo);
        }
    }

    public String getPushRegisteId(){
        return prm.getRegistId();
    }

    /**
     * One shared holder for app id, user, token, device id and user data. It is package-visible,
     * so other classes in this package read and change it directly.
     */
    UserParam mUserParam = new UserParam();

    public CallStacks callStack = CallStacks.getInstance();

    /**
     * Used for every server query here: ICE servers, call history, device binding, device info and
     * the blacklist.
     */
    private CallUrl callUrl = new CallUrl();

    public CallUrl getCallUrl(){
        return callUrl;
    }

    /**
     * 查询黑名单的列表
     */
    public BlackInfoResult queryBlackInfo() {
        // Operation code 0 is passed with a null list. The insert, delete and check methods below
        // pass 1, 2 and 3 with their list. All four use the logged-in user and the app id from
        // init.
        return callUrl.processBlackInfoList(0,mUserParam.USER,mUserParam.APPID,null);
    }
    /**
     * 向黑名单添加数据
     */
    public BlackInfoResult insertBlackInfo(ArrayList<String> list) {
        return callUrl.processBlackInfoList(1,mUserParam.USER,mUserParam.APPID,list);
    }
    /**
     * 从黑名单删除数据
     */
    public BlackInfoResult deleteBlackInfo(ArrayList<String> list) {
        return callUrl.processBlackInfoList(2,mUserParam.USER,mUserParam.APPID,list);
    }

    /**
     * 批量查询号码是否在黑名单中
     */
    public BlackInfoResult checkBlackInfo(ArrayList<String> list) {
        return callUrl.processBlackInfoList(3,mUserParam.USER,mUserParam.APPID,list);
    }


}
