/*
 * Application subclass that, when the process starts, sets up the device account and app
 * initializers and records the vendor-device flag and the device id. On a vendor device where a
 * logged-in user id is already known, it also initializes the call SDK, logs in, and starts the
 * contact sync and business services. onCreate sets the static instance that getInstance returns,
 * so code reaching the application through getInstance depends on onCreate having run.
 * initAndLogin builds InitParams, including a JSON string of device and app details, before
 * calling init and then login on the call manager.
 */
package com.quadatec.android.videochat.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.letv.logutil.StorageUtils;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;
import com.quadatec.stvpush.util.SystemUtils;
import com.quadatec.videochatsdk.api.InitParams;
import com.quadatec.videochatsdk.api.LetvCallManager;

import java.util.LinkedList;

import org.json.JSONObject;

import unnamed.AppInitializer;
import unnamed.ContactSyncManager;
import unnamed.DeviceAccountManager;
import unnamed.ServerConfig;

/**
 * base data Object get from application env
 *
 * @see Application
 */
public class MyApplication extends Application {

    /**
     * Process-wide settings held on the class rather than the instance, readable and writable from
     * anywhere in the app.
     */
    public static boolean debugEnabled = false;
    public static boolean testMode = false;

    public static boolean autoReconnect = true;

    public static String appKey = "";

    public static boolean sdkReady = false;

    public static String defaultPin = "000000";

    public static boolean notifyEnabled = true;

    /**
     * Logger for this class, tagged with the module name and the class name.
     */
    private LogUtils logUtils = LogUtils.getInstance(
            "voipphone", "MyApplication");

    /**
     * application instance {@link MyApplication}
     */
    private static MyApplication instance;

    /**
     * Application context captured in onCreate; null until then.
     */
    private Context context;

    /**
     * Set once in onCreate from DeviceAccountManager and read through isVendorDevice.
     */
    private static boolean vendorDevice;

    private String userId;

    private String deviceId;

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 milliseconds, which is three hours.
     */
    private final long sessionTimeout = 3 * 60 * 60 * 1000;

    /**
     * Filled by addActivity and drained by removeActivity; LinkedList.remove drops only the first
     * equal entry, so an activity added twice must be removed twice.
     */
    private LinkedList<Activity> activities = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        logUtils.i("[MyApplication on create]");
        // The instance is set before anything below, because the auto-login branch and
        // startServices reach the application through getInstance.
        instance = this;
        context = getApplicationContext();
        // The account manager is initialized before any of its queries below are made.
        DeviceAccountManager.getInstance().init(MyApplication.this);
        AppInitializer.getInstance().init((Application) this);
        vendorDevice = DeviceAccountManager.isVendorDevice();
        deviceId = SystemUtils.getDeviceId(MyApplication.this);
        logUtils.i("is vendor device: " + vendorDevice);
        // auto login when the account is already known
        if (isVendorDevice() && DeviceAccountManager.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(DeviceAccountManager.getInstance().getUserId())) {
            // Reached only on a vendor device with a logged-in account and a non-empty user id.
            // Here app is this same object, because instance was assigned above. SDK init and
            // login run first, then contact sync through startServices, then BusinessService.
            MyApplication app = MyApplication.getInstance();
            initAndLogin(app.getContext(), DeviceAccountManager.getInstance().getUserId());
            app.startServices();
            app.startService(new Intent(getInstance().getContext(), BusinessService.class));
            DeviceAccountManager.getInstance().onAutoLogin();
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        synchronized (this) {
            this.userId = userId;
        }
    }

    public static boolean isVendorDevice() {
        return vendorDevice;
    }

    /**
     * init must precede login on the call manager; the external storage directory is set up
     * afterwards.
     */
    public static void initAndLogin(Context context, String userId) {
        InitParams initParams = buildInitParams(context);
        LetvCallManager.getInstance().init(context, initParams);
        LetvCallManager.getInstance().login(userId);
        StorageUtils.initExtDir(context);
    }

    /**
     * isLeDev follows the vendor-device check, and the server URL comes from ServerConfig.
     * userData is a JSON string of device, OS and app details.
     */
    private static InitParams buildInitParams(Context context) {
        InitParams initParams = new InitParams();
        if (DeviceAccountManager.isVendorDevice()) {
            initParams.isLeDev = true;
        } else {
            initParams.isLeDev = false;
        }
        initParams.url = ServerConfig.getInstance().getServerUrl();
        initParams.useShortConnection = true;
        JSONObject userdata = new JSONObject();
        String deviceName = android.os.Build.MODEL;
        // Any exception while filling the JSON is printed, and whatever keys were already added
        // are still sent.
        try {
            userdata.put("DeviceType", "2");
            // 表示机型、产品信息
            userdata.put("Model", android.os.Build.MODEL);
            // 主板信息
            userdata.put("HwVersion", android.os.Build.HARDWARE);
            // android 版本号
            userdata.put("ReleaseVersion", getReleaseVersion(context));
            userdata.put("SwVersion", android.os.Build.DISPLAY);
            // App 版本号
            userdata.put("AppVersion", MyApplication.getVersionCode(context));
            // Sdk 版本号
            userdata.put("SdkVersion", "1.0.30");
            userdata.put("Id", SystemUtils.getDeviceId(context));
            userdata.put("Mac", "");
            userdata.put("UiType", "full");
            // On vendor devices the model name is replaced by the global device_name setting. If
            // that setting is null, JSONObject.put with a null value removes the DeviceName key
            // instead of adding it.
            if (DeviceAccountManager.isVendorDevice()) {
                deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
            }
            userdata.put("DeviceName", deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initParams.userData = userdata.toString();
        return initParams;
    }

    /**
     * Falls back to "1" when the package lookup fails; a versionCode of 42 becomes "42".
     */
    private static String getVersionCode(Context context) {
        String version = "1";
        try {
            PackageManager pk = context.getPackageManager();
            PackageInfo pi = pk.getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * The context parameter is ignored; the result is the OS release string.
     */
    public static String getReleaseVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Initializes the sync manager with this application and true, then starts
     * ServiceSynchContract.
     */
    public void startServices() {
        ContactSyncManager syncManager = ContactSyncManager.getInstance();
        syncManager.init(this, true);
        logUtils.d("startSynContractService");
        MyApplication.getInstance().startService(new Intent(MyApplication.getInstance().getContext(), ServiceSynchContract.class));
    }

}
