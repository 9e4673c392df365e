/*
 * Wakeful receiver that forwards each incoming push intent to LetvPushIntentService in this app's
 * package. setComponent readdresses the same intent, so its action and extras reach the service
 * unchanged, and the base class's startWakefulService starts it.
 */
package com.quadatec.videochatsdk.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.letv.android.lcm.LetvPushWakefulReceiver;
import com.letv.logutil.LogUtils;

public class WeakMessageReceiver extends LetvPushWakefulReceiver {

    private static final String TAG = "WeakMessageReceiver";
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", TAG);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logUtils.d(" onHandleIntent:action=" + action);
        Intent launch = intent.setComponent(new ComponentName(context.getPackageName(),
                LetvPushIntentService.class.getName()));
        startWakefulService(context, launch);
    }
}
