/*
 * Reacts to three system broadcasts to keep the calling stack running: after boot it starts
 * BusinessService, on a locale change it re-initializes the login SDK, and on a connectivity
 * change it either brings up the call SDK or asks for a network retry. Which connectivity path
 * runs depends on state held in singletons: whether the call manager reports a login and whether
 * an SSO token is stored. On Marshmallow or later, the background services and the retry run only
 * when READ_CONTACTS is granted.
 */
package com.quadatec.android.videochat.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.videochatsdk.api.LetvCallManager;

import unnamed.CallSdkInitializer;
import unnamed.PermissionUtils;
import unnamed.NetworkRetryManager;
import unnamed.AccountUtil;

/**
 * The Class SystemStateReceiver. Broadcast receiver, receives intents: boot completed, connectivity change, locale change
 */
public class SystemStateReceiver extends BroadcastReceiver {

    private final String tag = SystemStateReceiver.class.getSimpleName();

    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);

    @Override
    public void onReceive(Context context, Intent intent) {

        // The action is checked against each broadcast constant in turn; any other action gets
        // only the log line.
        String action = intent.getAction();

        logger.i("onReceive: action: " + action);
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) { // if boot completed
            Intent mBusinessServiceIntent = new Intent(context, BusinessService.class);
            context.startService(mBusinessServiceIntent);
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {  // network connectivity changed
            // getActiveNetworkInfo returns null when no network is active, and that is the only
            // case treated as offline.
            ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = mConnMgr.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                logger.d("==activeNetwork.getTypeName()==" + activeNetwork.getTypeName());
                // not ready yet: initialize modules and start services
                if (!LetvCallManager.getInstance().isLogin()) {
                    // When not logged in, modules are initialized on every broadcast that has an
                    // active network of any type, and before the token check, so they are set up
                    // even when no token is stored.
                    CallSdkInitializer.getInstance().initModules();
                    //如果有SSO票据，连接服务器
                    if (AccountUtil.getInstance().hasSsoToken()) {
                        if (PermissionUtils.isMarshmallowOrLater()) {
                            // A missing permission skips only the background services;
                            // BusinessService below is still started.
                            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS))
                                CallSdkInitializer.getInstance().startBackgroundServices();
                        } else {
                            CallSdkInitializer.getInstance().startBackgroundServices();
                        }
                        Intent mBusinessServiceIntent = new Intent(context, BusinessService.class);
                        context.startService(mBusinessServiceIntent);
                    }
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) { // if connected to wifi and logged on
                    // A logged-in session reacts only to Wi-Fi, so a switch to mobile data does
                    // nothing, and the retry has the same permission gate as the services above.
                    if (PermissionUtils.isMarshmallowOrLater()) {
                        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS))
                            NetworkRetryManager.getInstance().retry();
                    } else {
                        NetworkRetryManager.getInstance().retry();
                    }
                }
            } else {
                logger.d("not connected to the internet.");
            }
        } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            CallSdkInitializer.getInstance().initLoginSdkForLocale(false);
        }

    }
}
