/*
 * Lets an app query, subscribe to and unsubscribe from push topics. It sends a request Intent to a
 * push service and blocks the calling thread until the matching reply callback arrives or 40
 * seconds pass. Each public operation runs three steps in order. A Before method checks with
 * SystemUtils and targets the Intent at the stored component. A Wrap method adds the operation
 * code, package name, app id and topic extras. An After method starts the service and waits. The
 * onXxxReceive callbacks hand the reply to the waiter that the After step is blocked on, with one
 * waiter per operation kind reused across calls.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

public class SubscribeEngine implements SubscribeInterface {

	private final Context context;
	/**
	 * Each waiter is shared by every call of its operation kind, and the next waitFor consumes and
	 * clears its result.
	 */
	private final WaitForResult subscribeWait = new WaitForResult();
	private final WaitForResult unSubscribeWait = new WaitForResult();
	private final WaitForString querySubWait = new WaitForString();
	ComponentName component;
	LetvPushManager manager;

	SubscribeEngine(Context context) {
		this.context = context;
		// Resolved once here, so all requests go to the component found at construction.
		component = SystemUtils.getPushComponent(context);
	}

	private String querySubscribeAfter(Intent serviceIntent)
			throws PushException {
		context.startService(serviceIntent);
		return querySubWait.waitFor();
	}

	private Intent querySubscribeBefore() throws PushException {
		SystemUtils.checkRunBefore(context);
		Intent serviceIntent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		serviceIntent.setComponent(component);
		// Only the topic query carries the SDK version; the subscribe and unsubscribe Intents do
		// not.
		serviceIntent.putExtra("sdk_version",
				LetvPushManager.getSdkVersion());
		return serviceIntent;
	}

	private boolean subscribeAfter(Intent serviceIntent) throws PushException {
		context.startService(serviceIntent);
		return subscribeWait.waitFor();
	}

	private Intent subscribeBefore() throws PushException {
		SystemUtils.checkRunBefore(context);
		Intent serviceIntent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		serviceIntent.setComponent(component);
		return serviceIntent;
	}

	private boolean unSubscribeAfter(Intent serviceIntent) throws PushException {
		context.startService(serviceIntent);
		return unSubscribeWait.waitFor();
	}

	private Intent unSubscribeBefore() throws PushException {
		SystemUtils.checkRunBefore(context);
		Intent serviceIntent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		serviceIntent.setComponent(component);
		return serviceIntent;
	}

	@Override
	public void onQuerySubscribeReceive(Bundle bundle, int result) {
		// Error text is read only for a non-zero result; on success the waiter gets an empty
		// string.
		String errorInfo = "";
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		String topics = bundle.getString("topics");
		// Wakes the thread blocked in querySubscribeAfter, which returns these topics when result
		// is 0 and otherwise throws PushException with result and errorInfo.
		querySubWait.setResult(topics, result, errorInfo);
		LogUtils.d("onQuerySubscribeReceive:topics=" + topics);
	}

	@Override
	public void onSubscribeReceive(Bundle bundle, int result) {
		String errorInfo = "";
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		String regID = bundle.getString("value_regid");
		// The registration id is only logged; the waiter stores just the code and error text.
		subscribeWait.setResult(result, errorInfo);
		LogUtils.d("onSubscribeReceive:regID=" + regID);
	}

	@Override
	public void onUnSubscribeReceive(Bundle bundle, int result) {
		String errorInfo = "";
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		unSubscribeWait.setResult(result, errorInfo);
		LogUtils.d("onUnSubscribeReceive:result=" + result);
	}

	@Override
	public String querySubscribe(String appId) throws PushException {
		Intent serviceIntent = querySubscribeBefore();
		querySubscribeWrap(serviceIntent, appId);
		return querySubscribeAfter(serviceIntent);
	}

	void querySubscribeWrap(Intent serviceIntent, String appId) {
		LogUtils.d("unsubscribe:appId=" + appId);
		serviceIntent.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_QUERY_TOPIC");
		serviceIntent.putExtra("pkg",
				context.getPackageName());
		serviceIntent.putExtra("app_id", appId);
	}

	@Override
	public boolean subscribe(String appId, String topic) throws PushException {
		Intent serviceIntent = subscribeBefore();
		subscribeWrap(serviceIntent, appId, topic);
		// Returns true on a zero result; any other result, including the 2030 timeout, throws
		// instead of returning false.
		return subscribeAfter(serviceIntent);
	}

	void subscribeWrap(Intent serviceIntent, String appId, String topic) {
		LogUtils.d("subscribe:appId=" + appId + "\ntopic=" + topic);
		serviceIntent.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_SUBSCRIBE");
		serviceIntent.putExtra("pkg",
				context.getPackageName());
		serviceIntent.putExtra("app_id", appId);
		serviceIntent.putExtra("topic", topic);
	}

	@Override
	public boolean unsubscribe(String appId, String topic) throws PushException {
		Intent serviceIntent = unSubscribeBefore();
		unsubscribeWrap(serviceIntent, appId, topic);
		return unSubscribeAfter(serviceIntent);
	}
	
	void unsubscribeWrap(Intent serviceIntent, String appId, String topic) {
		LogUtils.d("unsubscribe:appId=" + appId + "\ntopic=" + topic);
		serviceIntent.putExtra("extra_push",
				"com.quadatec.stvpush.EXTRA_VALUE_UNSUBSCRIBE");
		serviceIntent.putExtra("pkg",
				context.getPackageName());
		serviceIntent.putExtra("app_id", appId);
		serviceIntent.putExtra("topic", topic);
	}

}
