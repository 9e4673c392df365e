/*
 * Handles alarm broadcasts that keep the push service alive and drive its connection cycle. A
 * check-running alarm re-arms itself ten minutes ahead on each delivery. It then restarts
 * StvPushService when SystemUtils reports it stopped, or asks HeartbeatHelper to re-probe
 * otherwise. Other actions either call HeartbeatHelper directly or forward to the service with an
 * "extra_push" value naming the job. The static counter persists across deliveries within one
 * process, so the periodic database check counts alarms since the process started.
 */
package com.quadatec.stvpush.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quadatec.stvpush.PushApplication;
import com.quadatec.stvpush.manager.ConnectDelay;
import com.quadatec.stvpush.net.HeartbeatHelper;
import com.quadatec.stvpush.service.StvPushService;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Number of check-running alarms handled in this process; it lives only in memory and starts
	 * from zero whenever the process starts.
	 */
	private static int sCounter = 0;
	
	/**
	 * Schedules the next check-running broadcast 600000 ms (10 minutes) ahead on the
	 * elapsed-realtime clock, waking the device. The same action, request code 0 and
	 * FLAG_UPDATE_CURRENT give a matching PendingIntent each time, so setting it again replaces
	 * the pending alarm instead of adding a second one.
	 */
	private void setCheckRunning(Context context) {
		AlarmManager alm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent checkIntent = new Intent();
		checkIntent.setAction(context.getPackageName()
				+ ".ACTION_CHECK_RUNNING");
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, checkIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 600000L, pi);
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	if (intent == null || intent.getAction() == null) {
    		return;
    	}
    	
    	String action = intent.getAction();
    	LogUtils.i("receive alarm action: " + action);
    	
    	Intent serviceIntent = new Intent(context, StvPushService.class);
    	if ((context.getPackageName() + ".ACTION_CHECK_RUNNING").equals(action)) {
    		sCounter++;
    		// Re-arming happens on every delivery before the service state is checked, so the
    		// ten-minute chain continues whether or not the service is running.
    		setCheckRunning(context);
    		if (!SystemUtils.isRunning(context)) {
    			LogUtils.i("service is stop, restart it");
    			context.startService(serviceIntent);
    		} else {
    			HeartbeatHelper.hbHelper.reProbe();
    		}
    		
    		// 每48次检查：检查消息数据库并再同步一次
    		if (0 == sCounter % 48) {
    			// With the ten-minute spacing, checks 48, 96 and so on fall about every 8 hours
    			// (48 × 10 min); the database check is requested before the sync.
    			serviceIntent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_CHECK_MSGDB");
    			context.startService(serviceIntent);
    			serviceIntent.putExtra("extra_push", "com.quadatec.stvpush.ACTION_SYNC");
    			context.startService(serviceIntent);
    		}
    		return;
    	}
    	
    	if ("com.quadatec.stvpush.ACTION_HEART_BEAT".equals(action)) {
    		HeartbeatHelper.hbHelper.sendHeartbeat();
    	} else if ("com.quadatec.stvpush.ACTION_RECONNECT".equals(action)) {
    		serviceIntent.putExtra("extra_push",
    				"com.quadatec.stvpush.EXTRA_VALUE_CONNECT");
    		context.startService(serviceIntent);
    	} else if ("com.quadatec.stvpush.ACTION_REPUSH".equals(action)) {
    		serviceIntent.putExtra("extra_push",
    				"com.quadatec.stvpush.EXTRA_VALUE_REPUSH");
    		// Forwards the message id from the alarm intent, or -1 when the intent carries none.
    		serviceIntent.putExtra("value_message_id", intent.getLongExtra(
    				"value_message_id", -1L));
    		context.startService(serviceIntent);
    	} else if ("com.quadatec.stvpush.ACTION_RECEIVE_TIMEOUT".equals(action)) {
    		// The connection error is reported to ConnectDelay before the service is asked to
    		// reconnect.
    		ConnectDelay.getInstance().connectionError(0L, false);
    		serviceIntent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_RECONNECT");
    		context.startService(serviceIntent);
    	} else if ("com.quadatec.stvpush.ACTION_REQ_IP".equals(action)) {
    		serviceIntent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_REQ_IP");
    		context.startService(serviceIntent);
    	} else if ("com.quadatec.stvpush.ACTION_HEART_BEAT_TIMEOUT".equals(action)) {
    		ConnectDelay.getInstance().connectionError(0L, false);
    		serviceIntent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_HB_TIMEOUT");
    		context.startService(serviceIntent);
    		// HeartbeatHelper is told of the timeout only after the service has been asked to
    		// handle it.
    		HeartbeatHelper.hbHelper.handleHeartBeatTimeout();
    	} else if ((context.getPackageName() + ".ACTION_REINIT").equals(action)) {
    		// This action is the delayed broadcast that StvPushReceiver schedules when the app
    		// hosting the push component is removed.
    		PushApplication.getInstance(context).init();
    	}
    }
}
