/*
 * Redirects every broadcast from the push SDK to LePushSyncIntentService in this package, started
 * as a wakeful service so the device stays awake while it runs.
 */
package com.quadatec.cloudsyncsdk.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.letv.android.lcm.LetvPushWakefulReceiver;

/**
 * 必须存在的类，用于接收SDK 发送的广播
 */
public class SyncPushMessageReceiver extends LetvPushWakefulReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(
				context,
				(intent.setComponent(new ComponentName(context
						.getPackageName(), LePushSyncIntentService.class
						.getName()))));
	}
}
