/*
 * Boots the push component for its host app through a lazily created singleton. In init, a host
 * other than com.quadatec.stvpush schedules a one-shot liveness alarm and registers a receiver for
 * a re-init action. When the host package also owns the push component, init loads app info,
 * installs ExceptionHandler, deletes stale log files and starts the push service.
 */
package com.quadatec.stvpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.receiver.AlarmReceiver;
import com.quadatec.stvpush.receiver.StvPushReceiver;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.StorageUtils;
import com.quadatec.stvpush.util.StringUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.File;

public class PushApplication {
	private static PushApplication sInstance;
	
	private Context mContext;
	private AlarmReceiver mAlarmReceiver;
	private StvPushReceiver mPushReceiver;
	
	private PushApplication(Context context) {
	    mAlarmReceiver = new AlarmReceiver();
	    mPushReceiver = new StvPushReceiver();
	    
	    mContext = context;
	}
	
	/**
	 * The first context passed is kept for the process's lifetime; contexts from later calls are
	 * ignored.
	 */
	public static synchronized PushApplication getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new PushApplication(context);
		}
		
		return sInstance;
	}
		
	/**
	 * Deletes any log entry whose name is not 8 characters long or does not parse as yyyyMMdd
	 * (parseDate returns 0). Also deletes any entry at least one week old, that is
	 * DateUtils.WEEK_IN_MILLIS or 604800000 ms.
	 */
	private void handleLog() {
		String logRootPath = StorageUtils.getLogDir();
		if (logRootPath == null) {
			return;
		}
		
		File logRoot = new File(logRootPath);
		if (!logRoot.exists() || !logRoot.isDirectory()) {
			return;
		}
		
		File[] files = logRoot.listFiles();
		for (File file : files) {
			String name = file.getName();
			if (name == null || 8 != name.length()) {
				file.delete();
				continue;
			}
			
			long produceDate = StringUtils.parseDate(name, "yyyyMMdd");
			if (0 == produceDate
					|| (System.currentTimeMillis() - produceDate) >= DateUtils.WEEK_IN_MILLIS) {
				file.delete();
			}
		}
	}
	
	private void registerCommonReceiver(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(context.getPackageName() + ".ACTION_REINIT");
		context.registerReceiver(mAlarmReceiver, filter);
	}
	
	/** 设置通用定时器, 检查本服务是否存活 */
	private void setCheckRunning(Context context) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent();
		// From API 12 this flag lets the broadcast reach receivers in packages that are in the
		// stopped state.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		intent.setAction(context.getPackageName() + ".ACTION_CHECK_RUNNING");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
		// the pending alarm instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 600000 ms is ten minutes of elapsed time since boot, and the wakeup type fires even
		// while the device sleeps.
		manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 600000L, pendingIntent);
	}
    
	/**
	 * 主要初始化操作
	 */
	public void init() {
	    ComponentName component = SystemUtils.getPushComponent(mContext);
	    LogUtils.i("The push package name is : " + component.getPackageName());
	    if (!"com.quadatec.stvpush".equals(component.getPackageName())) {
		    // Register alarm receiver
		    setCheckRunning(mContext);
	        registerCommonReceiver(mContext);
	    }          
	    
	    // The remaining setup runs only when this app's own package is the push component's
	    // package.
	    if (mContext.getPackageName().equals(component.getPackageName())) {          
	        AppInfoManager.initApps(mContext);
		
            // Register crash handler
	        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(mContext));
		
            // Handle log
            handleLog();

            // Start Push Service
            Intent intent = new Intent();
            intent.setComponent(component);
			mContext.startService(intent);
		}
	}
}
