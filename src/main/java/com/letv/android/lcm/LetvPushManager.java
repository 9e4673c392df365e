/*
 * Process-wide entry point for push registration, user binding, pause and resume, app state and
 * topic subscription. Public calls add the app ID from SystemUtils and delegate to a registration
 * engine or a subscription engine, and these engines send requests to the push component. The
 * component's replies come back as broadcasts to RegistReceiver, which routes them by command to
 * the on*Receive methods and on to the same engines. Both engines are created in the constructor,
 * and each method recreates its engine lazily if the field is null. The constructor also verifies
 * the receiver permission and registers the reply receiver, so getInstance must run before any
 * reply can be received.
 */
package com.letv.android.lcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import com.quadatec.stvpush.PushApplication;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

public final class LetvPushManager {
	private Context context;
	private static LetvPushManager sInstance;
	private SubscribeInterface subscribeImpl;
	private PushRegistInterface registImpl;

	/**
	 * Set from the application context in the constructor, so it holds this app's package name
	 * once getInstance has run and is null before that.
	 */
	public static String packageName;

	/**
	 * Keeps the application context, which outlives any activity or service that calls
	 * getInstance. A missing package is only logged. A SecurityException from checkPermission is
	 * not caught, so it propagates out of getInstance and leaves sInstance unset.
	 */
	private LetvPushManager(Context context) {
		this.context = context.getApplicationContext();
		packageName = this.context.getPackageName();
		registImpl = new RegistEngine(this.context);
		subscribeImpl = new SubscribeEngine(this.context);
		try {
			checkPermission();
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("Can't find the permission.");
		}
		registerReceiver();
	}

	// The app must both define and request its own PUSH_RECEIVER permission.
	private void checkPermission() throws PackageManager.NameNotFoundException {
		PackageManager pm = this.context.getPackageManager();
		String pkgName = context.getPackageName();
		// 4096 is PackageManager.GET_PERMISSIONS, which is needed for permissions and
		// requestedPermissions to be filled.
		PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 4096);
		PermissionInfo[] ps = pkgInfo.permissions;
		// For package a.b, the name checked is a.b.permission.PUSH_RECEIVER.
		String perName = pkgName + ".permission.PUSH_RECEIVER";
		boolean definde = false;
		// A null permissions array is treated as empty, so an app that defines no permissions
		// fails the check.
		for (PermissionInfo p : (ps != null ? ps : new PermissionInfo[0])) {
			if ((p != null) && (perName.equals(p.name))) {
				definde = true;
				break;
			}
		}
		boolean requested = false;
		// requested stays false when the permission is not defined, so a missing definition and a
		// missing request both end in the throw.
		if (definde) {
			String[] rs = pkgInfo.requestedPermissions;
			for (String r : rs) {
				if (perName.equals(r)) {
					requested = true;
					break;
				}
			}
		}
		if (!requested) {
			throw new SecurityException("Permission denied (missing " + perName
					+ " permission?)");
		}
	}

	/**
	 * Synchronized so that concurrent first calls construct only one instance. The context is used
	 * only on the first call and is ignored afterwards.
	 */
	public static synchronized LetvPushManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LetvPushManager(context);
		}
		return sInstance;
	}

	public static int getSdkVersion() {
		return SystemUtils.getSdkVersion();
	}

	/**
	 * Each reply handler recreates its engine if the field is null, then forwards the bundle and
	 * result code unchanged.
	 */
	final void onBindReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onBindReceive(results, resultCode);
	}

	final void onGetAppStateReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onGetAppStateReceive(results, resultCode);
	}

	final void onPauseReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onPauseReceive(results, resultCode);
	}

	final void onQuerySubscribeReceive(Bundle results, int resultCode) {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		this.subscribeImpl.onQuerySubscribeReceive(results, resultCode);
	}

	final void onRegistReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onRegistReceive(results, resultCode);
	}

	final void onResumeReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onResumeReceive(results, resultCode);
	}

	final void onSetTimeReceive(Bundle results, int resultCode) {
		LogUtils.e("empty implements foo: onSetTimeReceive()!");
	}

	final void onSubscribeReceive(Bundle results, int resultCode) {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		this.subscribeImpl.onSubscribeReceive(results, resultCode);
	}

	final void onUnRegistReceive(Bundle results, int resultCode) {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		this.registImpl.onUnRegistReceive(results, resultCode);
	}

	final void onUnSubscribeReceive(Bundle results, int resultCode) {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		this.subscribeImpl.onUnSubscribeReceive(results, resultCode);
	}

	/**
	 * Matches only command broadcasts that carry this package name as a category, and only from
	 * senders holding this app's PUSH_RECEIVER permission. The null handler means onReceive runs
	 * on the main thread.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
		filter.addCategory(context.getPackageName());
		LetvPushManager.RegistReceiver reg = new LetvPushManager.RegistReceiver();
		context.registerReceiver(reg, filter, context.getPackageName() + ".permission.PUSH_RECEIVER", null);
	}

	private static void setDebug(boolean debug) {
		LogUtils.setDebug(debug);
	}

	private static void setSaveLog(boolean saveLog) {
		LogUtils.setSaveLog(saveLog);
	}

	private static void setTag(String tag) {
		LogUtils.setTag(tag);
	}

	private void setTimePush(int timezone, int startHour, int startMin,
			int endHour) {
		LogUtils.e("empty implements foo: setTimePush()!");
	}

	public boolean bindUser(String token) throws PushException {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		return this.registImpl.bindUser(token);
	}

	public String getAppState() throws PushException {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		// A NameNotFoundException from looking up the app ID is rethrown as PushException 2080,
		// and pause, querySubscribe, resume, subscribe and unsubscribe do the same.
		try {
			return this.registImpl.getAppState(SystemUtils.getAppId(context));
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	public String getDeviceId() {
		return SystemUtils.getDeviceId(this.context);
	}

	/**
	 * Delegates to the push application singleton's init with this manager's stored application
	 * context.
	 */
	public void init() {
		PushApplication.getInstance(context).init();
	}

	public boolean pause() throws PushException {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		try {
			return this.registImpl.pause(SystemUtils.getAppId(context));
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	public String querySubscribe() throws PushException {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		try {
			return this.subscribeImpl
					.querySubscribe(SystemUtils.getAppId(context));
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	/**
	 * Runs checkRunBefore first and then requires both the app ID and the app key. If either is
	 * null, the method throws 2060 before any request is sent.
	 */
	public String register() throws PushException {
		SystemUtils.checkRunBefore(context);
		try {
			String appId = SystemUtils.getAppId(context);
			String appKey = SystemUtils.getAppKey(context);
			if ((appId == null) || (appKey == null)) {
				throw new PushException(2060, "illegal argument");
			}
			return registImpl.register(appId, appKey);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("can't find the app");
			throw new PushException(2080, "sdk error");
		}
	}

	public boolean resume() throws PushException {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		try {
			return this.registImpl.resume(SystemUtils.getAppId(context));
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	public boolean subscribe(String aliaisName) throws PushException {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		try {
			return this.subscribeImpl.subscribe(
					SystemUtils.getAppId(context), aliaisName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	public boolean unbindUser() throws PushException {
		if (this.registImpl == null) {
			this.registImpl = new RegistEngine(this.context);
		}
		return this.registImpl.unbindUser();
	}

	public boolean unsubscribe(String aliaisName) throws PushException {
		if (this.subscribeImpl == null) {
			this.subscribeImpl = new SubscribeEngine(this.context);
		}
		try {
			return this.subscribeImpl.unsubscribe(
					SystemUtils.getAppId(context), aliaisName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new PushException(2080, "sdk error");
		}
	}

	/**
	 * Inner class, so each reply reaches the enclosing instance that registered it.
	 */
	public class RegistReceiver extends BroadcastReceiver {
		public RegistReceiver() {
		}

		public void onReceive(Context context, Intent intent) {
			// Ignores deliveries with no context or with a different action.
			if (context == null) {
				return;
			}
			if (!"com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND".equals(intent.getAction())) {
				return;
			}

			String command = intent.getStringExtra("value_command");
			LogUtils.i("Regist Receive command = " + command);
			Bundle bundle = intent.getExtras();
			// A bundle without value_result reads as 0 through Bundle.getInt, and a delivery with
			// no extras at all is dropped.
			int resultCode = -1;
			if (bundle != null) {
				resultCode = bundle.getInt("value_result");
			} else {
				return;
			}
			// Commands are matched by exact string. REGISTER and REGISTER2 share onRegistReceive,
			// and UNREGISTER and UNREGISTER2 share onUnRegistReceive. An unknown or null command
			// is ignored.
			if ("com.quadatec.stvpush.EXTRA_VALUE_REGISTER".equals(command)) {
				LetvPushManager.this.onRegistReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_BIND_USER".equals(command)) {
				LetvPushManager.this.onBindReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_UNBIND_USER".equals(command)) {
				LetvPushManager.this.onUnRegistReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_PAUSE".equals(command)) {
				LetvPushManager.this.onPauseReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_RESUME".equals(command)) {
				LetvPushManager.this.onResumeReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_GET_APP_STATE".equals(command)) {
				LetvPushManager.this.onGetAppStateReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER".equals(command)) {
				LetvPushManager.this.onUnRegistReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_SUBSCRIBE".equals(command)) {
				LetvPushManager.this.onSubscribeReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_UNSUBSCRIBE".equals(command)) {
				LetvPushManager.this.onUnSubscribeReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_QUERY_TOPIC".equals(command)) {
				LetvPushManager.this.onQuerySubscribeReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_REGISTER2".equals(command)) {
				LetvPushManager.this.onRegistReceive(bundle, resultCode);
			} else if ("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER2".equals(command)) {
				LetvPushManager.this.onUnRegistReceive(bundle, resultCode);
			}
		}
	}
}
