/*
 * Sends registration, user binding, pause, resume and app-state requests to the push component as
 * explicit service intents, and turns each asynchronous reply into a return value. Every request
 * method runs three steps in order. First, a *Before helper calls checkRunBefore and creates the
 * intent aimed at the component. Next, a *Wrap helper adds the package name and the operation's
 * extras. Last, an *After helper starts the service and returns what the operation's wait object
 * yields from waitFor. The on*Receive methods, called from the manager's broadcast receiver, fill
 * those same wait objects through setResult, so each wait field is shared between the requesting
 * thread and the reply path.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.util.List;

public class RegistEngine implements PushRegistInterface {
	private final DataPref mDataPref;
	private final Context context;
	/**
	 * Resolved once at construction and reused by every request.
	 */
	private ComponentName component;
	/**
	 * There is one wait object per kind of operation, and it pairs each request with its reply
	 * callback. unRegistWait backs all unRegister overloads, and binderWait backs both bindUser
	 * and unbindUser.
	 */
	private final WaitForString registWait = new WaitForString();
	private final WaitForResult unRegistWait = new WaitForResult();
	private final WaitForResult binderWait = new WaitForResult();
	private final WaitForResult pauseWait = new WaitForResult();
	private final WaitForResult resumeWait = new WaitForResult();
	private final WaitForString getAppStateWait = new WaitForString();

	RegistEngine(Context context) {
		this.context = context;
		this.mDataPref = DataPref.getInstance(this.context);
		this.component = SystemUtils.getPushComponent(context);
	}

	private boolean bindAfter(Intent intent) throws PushException {
		this.context.startService(intent);
		return binderWait.waitFor();
	}

	private Intent bindBefore() throws PushException {
		SystemUtils.checkRunBefore(this.context);
		Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(this.component);
		return intent;
	}

	private void bindUserWrap(Intent intent, String token) {
		intent.putExtra("pkg", this.context.getPackageName());
		if (token != null) {
			intent.putExtra("token", token);
		}
		intent.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_BIND_USER");
	}

	private String getAppStateAfter(Intent intent) throws PushException {
		this.context.startService(intent);
		return this.getAppStateWait.waitFor();
	}

	/**
	 * Also adds sdk_version, which the bind, pause and unregister intents do not carry.
	 */
	private Intent getAppStateBefore() throws PushException {
		SystemUtils.checkRunBefore(this.context);
		Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(this.component);
		intent.putExtra("sdk_version", LetvPushManager.getSdkVersion());
		return intent;
	}

	private void getAppStateWrap(Intent intent, String appId) {
		intent.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_GET_APP_STATE");
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
	}

	private boolean pauseAfter(Intent intent) throws PushException {
		this.context.startService(intent);
		return pauseWait.waitFor();
	}

	private Intent pauseBefore() throws PushException {
		SystemUtils.checkRunBefore(this.context);
		Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(this.component);
		return intent;
	}

	private void pauseWrap(Intent intent, String appId) {
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_PAUSE");
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
	}

	private String registAfter(Intent intent)
			throws PushException {
		this.context.startService(intent);
		return this.registWait.waitFor();
	}

	/**
	 * Unlike the other *Before helpers, this intent has no action and relies on the component
	 * alone. Any PushException from checkRunBefore propagates before anything is sent.
	 */
	private Intent registBefore() throws PushException {
		SystemUtils.checkRunBefore(this.context);
		Intent intent = new Intent();
		LogUtils.i("push service name:" + this.component.getPackageName());
		intent.setComponent(this.component);
		intent.putExtra("sdk_version", LetvPushManager.getSdkVersion());
		return intent;
	}

	/**
	 * A null token leaves the token extra out instead of putting null.
	 */
	private void registerWrap(Intent intent, String appId, String appKey,
			String token) {
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
		intent.putExtra("app_key", appKey);
		intent.putExtra("sdk_version", SystemUtils.getSdkVersion());
		if (token != null) {
			intent.putExtra("token", token);
		}
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_REGISTER");
	}

	/**
	 * sendIds must not be null. Its entries are joined with commas and the trailing comma is
	 * removed, so ["a", "b"] gives "a,b" and an empty list gives an empty string.
	 */
	private void registerWrap(Intent intent, String token,
			List<String> sendIds) {
		intent.putExtra("pkg", this.context.getPackageName());
		if (token != null) {
			intent.putExtra("token", token);
		}
		StringBuilder sb = new StringBuilder();
		int l = sendIds.size();
		if (l > 0) {
			for (int i = 0; i < l; i++) {
				sb.append(sendIds.get(i) + ",");
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		intent.putExtra("sendids", sb.toString());
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_REGISTER2");
	}

	private boolean resumeAfter(Intent intent) throws PushException {
		this.context.startService(intent);
		return this.resumeWait.waitFor();
	}

	private void resumeWrap(Intent intent, String appId) {
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_RESUME");
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
	}

	private void unBindUserWrap(Intent intent) {
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_UNBIND_USER");
	}

	private boolean unRegistAfter(Intent intent)
			throws PushException {
		this.context.startService(intent);
		return this.unRegistWait.waitFor();
	}

	private Intent unRegistBefore() throws PushException {
		SystemUtils.checkRunBefore(this.context);
		Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(this.component);
		return intent;
	}

	private void unRegisterWrap(Intent intent, String appId, String appKey) {
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
		intent.putExtra("app_key", appKey);
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER");
	}

	/**
	 * A null register_id is sent as "[all]", the same value unRegister() passes explicitly.
	 */
	private void unregisterWrap(Intent intent, String token,
			String register_id) {
		intent.putExtra("pkg", this.context.getPackageName());
		if (token != null) {
			intent.putExtra("token", token);
		}
		intent.putExtra("sendid",
				register_id == null ? "[all]" : register_id);
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER2");
	}

	/**
	 * TextUtils.isEmpty rejects both null and "", so an empty token throws 2050 before the service
	 * is started.
	 */
	public boolean bindUser(String token) throws PushException {
		if (TextUtils.isEmpty(token)) {
			throw new PushException(2050, "tokencan't be null");
		}
		Intent intent = bindBefore();
		bindUserWrap(intent, token);
		return bindAfter(intent);
	}

	public String getAppState(String appId) throws PushException {
		Intent intent = getAppStateBefore();
		getAppStateWrap(intent, appId);
		return this.getAppStateAfter(intent);
	}

	/**
	 * Error text is read only for a non-zero result code, and on success the wait receives an
	 * empty string. Each on*Receive method follows this pattern.
	 */
	public void onBindReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		}
		this.binderWait.setResult(resultCode, resStr);
	}

	public void onGetAppStateReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		}
		// The state string is read and passed regardless of the result code.
		String appId = results.getString("app_state");
		this.getAppStateWait.setResult(appId, resultCode, resStr);
	}

	public void onPauseReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		}
		this.pauseWait.setResult(resultCode, resStr);
	}

	public void onRegistReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		}
		String regId = results.getString("value_regid");
		this.registWait.setResult(regId, resultCode, resStr);
	}

	public void onResumeReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		}
		this.resumeWait.setResult(resultCode, resStr);
	}

	/**
	 * Only a successful reply clears the stored registration ID and sets its expiry to 0, and it
	 * does so before calling setResult.
	 */
	public void onUnRegistReceive(Bundle results, int resultCode) {
		String resStr = "";
		if (resultCode != 0) {
			resStr = results.getString("value_error_info");
		} else {
			this.mDataPref.setRegId(null);
			this.mDataPref.setRegIdExpire(0L);
		}
		this.unRegistWait.setResult(resultCode, resStr);
	}

	public boolean pause(String appId) throws PushException {
		Intent intent = pauseBefore();
		pauseWrap(intent, appId);
		return pauseAfter(intent);
	}

	/**
	 * The four overloads differ only in the wrap step. The app ID and key forms send REGISTER, the
	 * sendIds forms send REGISTER2, and all of them wait on registWait for the registration ID.
	 */
	public String register(String appId, String appKey)
			throws PushException {
		Intent intent = registBefore();
		registerWrap(intent, appId, appKey, null);
		return registAfter(intent);
	}

	public String register(String appId, String appKey, String token)
			throws PushException {
		Intent intent = registBefore();
		registerWrap(intent, appId, appKey, token);
		return registAfter(intent);
	}

	public String register(String token, List<String> sendIds)
			throws PushException {
		Intent intent = registBefore();
		registerWrap(intent, token, sendIds);
		return registAfter(intent);
	}

	public String register(List<String> sendIds) throws PushException {
		Intent intent = registBefore();
		registerWrap(intent, null, sendIds);
		return registAfter(intent);
	}

	/**
	 * Reuses pauseBefore to create the intent, so only the extras from resumeWrap distinguish it
	 * from a pause request.
	 */
	public boolean resume(String appId) throws PushException {
		Intent intent = pauseBefore();
		resumeWrap(intent, appId);
		return resumeAfter(intent);
	}

	public boolean unRegister() throws PushException {
		Intent intent = unRegistBefore();
		unregisterWrap(intent, null, "[all]");
		return unRegistAfter(intent);
	}

	public boolean unRegister(String register_id) throws PushException {
		Intent intent = unRegistBefore();
		unregisterWrap(intent, null, register_id);
		return unRegistAfter(intent);
	}

	/**
	 * This overload sends the UNREGISTER command with the app ID and key, while the other two send
	 * UNREGISTER2 with a send ID.
	 */
	public boolean unRegister(String appId, String appKey)
			throws PushException {
		Intent intent = unRegistBefore();
		unRegisterWrap(intent, appId, appKey);
		return this.unRegistAfter(intent);
	}

	public boolean unbindUser() throws PushException {
		Intent intent = bindBefore();
		unBindUserWrap(intent);
		return bindAfter(intent);
	}
}
