/*
 * Reacts to system broadcasts for package removal, connectivity change and power-save mode change.
 * When the removed package hosts the push component, SystemUtils is told to pick again, and a
 * REINIT broadcast is scheduled that AlarmReceiver turns into PushApplication.init(). A full
 * uninstall of a package known to AppInfoManager is forwarded to StvPushService with the app's id,
 * package name and registration id. Network and power changes both send a net-changed request to a
 * push service.
 */
package com.quadatec.stvpush.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.service.StvPushService;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.util.Random;

public class StvPushReceiver extends BroadcastReceiver {
	
	/**
	 * When the push component belongs to the com.quadatec.stvpush package itself, the method
	 * returns at once and does no reinit or unregister step.
	 */
	private void handleRemove(Context context, Intent intent) {
		ComponentName canEndCom = SystemUtils.getPushComponent(context);
		
		if ("com.quadatec.stvpush".equals(canEndCom.getPackageName())) {
			return;
		}
		
		Bundle extras = intent.getExtras();
		String data = intent.getDataString();
		if (data == null) {
			return;
		}
		// Package URIs have the form "package:<name>", so stripping the scheme leaves the bare
		// name; for example "package:com.example.tv" gives "com.example.tv".
		String pkg = data.replace("package:", "");
		ComponentName runCom = SystemUtils.getPushComponent(context);
		LogUtils.i("pkg:"+ pkg + "   pushcomp:" + runCom.getPackageName());
		if (runCom != null && pkg != null
				&& runCom.getPackageName().equals(pkg)) {
			LogUtils.i("The app of running push service is removed.");
			SystemUtils.refreshPushComponent();
			Random rand = new Random();
			
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent checkIntent = new Intent(context.getPackageName()
					+ ".ACTION_REINIT");
			// Request code 0 with FLAG_UPDATE_CURRENT means repeated removals keep a single
			// pending reinit alarm rather than several.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 随机延迟（3秒内）后重新初始化
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + rand.nextInt(3000), pi);
		}
		
		// EXTRA_REPLACING is true when the removal is part of an update that reinstalls the
		// package, so the app's registration is kept and only a real uninstall goes on to the
		// service.
		boolean replacing = extras
				.getBoolean(Intent.EXTRA_REPLACING);
		LogUtils.v("Receiver Broadcast Action : remove replacing="
				+ replacing);
		if (replacing) {
			return;
		}

		// Packages that AppInfoManager does not know were never registered, so there is nothing to
		// send to the service.
		AppEntity app = AppInfoManager.getAppByPkg(pkg);
		if (null == app) {
			return;
		}
		LogUtils.i("remove package name is " + pkg);
		Intent intent2 = new Intent(context, StvPushService.class);
		intent2.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_REMOVE_PKG");
		intent2.putExtra("app_id", app.getAppId());
		intent2.putExtra("pkg", pkg);
		intent2.putExtra("app_key", "");
		intent2.putExtra("value_regid", app.getRegId());
		context.startService(intent2);
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
		LogUtils.v(context.getPackageName() + " receiver Broadcast Action : " + action);
		if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			handleRemove(context, intent);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			ComponentName runCom = SystemUtils.getPushComponent(context);
			// The request is sent to whichever component SystemUtils reports, so the net change
			// reaches the process currently hosting push rather than always this app's own
			// service.
			if (!"com.quadatec.stvpush.ACTION_SERVICE_PUSH".equals(runCom.getPackageName())) {
				Intent it = new Intent();
				it.setComponent(runCom);
				it.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_NET_CHANGED");
				context.startService(it);
			}
		} else if (PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(action)) {
			// Unlike connectivity changes, power-save changes always go to this app's own
			// StvPushService.
			Intent service = new Intent(context, StvPushService.class);
			service.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_NET_CHANGED");
			context.startService(service);
		}
    }
}
