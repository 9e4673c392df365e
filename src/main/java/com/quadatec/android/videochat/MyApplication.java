/*
 * Holds process-wide state for the video chat app: a static singleton reference, the account, push
 * token, server host and device id, plus public static call flags that other classes read
 * (PermissionActivity checks callActive). On start it initializes the call SDK. Only when a phone
 * number is already stored does it log in, install a push-call callback, start contact sync or
 * background services, start BusinessService and set the push token from stored preferences.
 * Several getters lazily refill an unset field from AccountPrefs on first read.
 */
package com.quadatec.android.videochat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.stvpush.util.SystemUtils;
import com.quadatec.videochatsdk.inner.InnerCallManager;

import java.util.LinkedList;

import unnamed.AccountPrefs;
import unnamed.CallSdkInitializer;
import unnamed.PermissionUtils;
import unnamed.PushLoginCallback;

public class MyApplication extends Application{
    private LogUtils logger = LogUtils.getInstance("examplevoipphone", "MyApplication");
    /**
     * Volatile so a thread calling getInstance sees the reference assigned in onCreate.
     */
    private static volatile MyApplication instance = null;
    private Context appContext = null;
    private LinkedList<Activity> activities = new LinkedList<>();
    private volatile String pushToken = null;
    private volatile String userAccount = null;
    private String serverHost = null;

    /**
     * Process-wide flags shared through static fields; PermissionActivity reads callActive to
     * decide whether an incoming call may still open its call screen.
     */
    public static boolean connected = false;
    public static String lastMessage = "";

    public static boolean callActive = false;
    public static boolean inBackground = false;
    public static String pendingNumber = "";
    public static boolean notificationsEnabled = true;
    public static boolean recording = false;
    public static boolean muted = false;
    private String deviceId;
    private String displayName = "";
    private String authKey = "";

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reads the field directly, so unlike getUserAccount it never reloads from preferences and can
     * return null or an empty string.
     */
    public static String userAccountOf(MyApplication application) {
        return application.userAccount;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded by everything that runs later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.i("[MyApplication on create]");
        // The singleton is assigned before any SDK call below, so getInstance is already non-null
        // for the rest of startup.
        instance = this;
        appContext = getApplicationContext();
        initialized = false;
        CallSdkInitializer.getInstance().initSdk(this);

        userAccount = AccountPrefs.getInstanceWithContext(MyApplication.this).getPhoneNumber();
        // With no stored phone number only the SDK init above runs; login, push callback, sync and
        // BusinessService are all skipped until an account exists.
        if (!TextUtils.isEmpty(userAccount)) {
            CallSdkInitializer.getInstance().initAndLoginIfNeeded(appContext, userAccount, false, false);

            InnerCallManager.getInstance().setPushCallCallBack(new PushLoginCallback(this));

            // On Android 6 and later READ_CONTACTS is checked at runtime and contact sync is
            // skipped without it; on earlier versions the permission is granted at install time,
            // so sync starts unconditionally.
            if(PermissionUtils.isMarshmallowOrLater()){
                if(PermissionUtils.hasPermission(appContext,Manifest.permission.READ_CONTACTS)){
                    startContactSync();
                }else{//read contacts permission is invalid
                    logger.d("no READ_CONTACTS permission stop innitDB");
                }
            }else{
                startContactSync();
            }
            startService(new Intent(getAppContext(), BusinessService.class));

            setPushToken(AccountPrefs.getInstanceWithContext(MyApplication.this).getPhonePicture());
        }
    }

    private void startContactSync() {
        int p2uDay = AccountPrefs.getInstance().getP2uDay();
        int p2uCount = AccountPrefs.getInstance().getP2uCount();
        int p2uCurrentCount = AccountPrefs.getInstance().getP2uCurrentCount();
        // 86400000L is one day in milliseconds
        if (System.currentTimeMillis() - AccountPrefs.getInstance().getLocalSyncTime() < p2uDay * 86400000L && p2uCurrentCount >= p2uCount){
            SyncManager.getInstance(MyApplication.getInstance()).init2(false);
            Intent itpush = new Intent(getApplicationContext(), ServiceSynchContract.class);
            startService(itpush);
        }else {
            CallSdkInitializer.getInstance().startBackgroundServices();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccount() {
        // A null or empty account triggers a reload from preferences on each call until a
        // non-empty number is stored.
        if (userAccount == null || "".equals(userAccount)) {
            userAccount = AccountPrefs.getInstanceWithContext(MyApplication.this).getPhoneNumber();
        }
        return userAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getAppDeviceId() {
        // A missing id, or one containing the zero run checked here, makes the SDK's stored id get
        // cleared before a fresh one is read from SystemUtils.
        if (deviceId == null || deviceId.contains("00000000000000")) {
            CallSdkInitializer.getInstance().clearDeviceId(this);
            deviceId = SystemUtils.getDeviceId(this);
        }
        return deviceId;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getServerHost() {
        // Only null triggers the preferences lookup; an empty string set through setServerHost is
        // kept as is.
        if (serverHost == null) {
            serverHost = AccountPrefs.getInstanceWithContext(MyApplication.this).getToken();
        }
        return serverHost;
    }

    public void addActivity(Activity act) {
        activities.add(act);
    }

    public void removeActivity(Activity act) {
        activities.remove(act);
    }

    /**
     * Static and reset to false in every onCreate.
     */
    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

}
