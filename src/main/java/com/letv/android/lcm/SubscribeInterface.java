package com.letv.android.lcm;

import android.os.Bundle;

/**
 * Topic commands sent to the push service, and their replies.
 */
public interface SubscribeInterface {
	boolean subscribe(String appId, String topic) throws PushException;

	boolean unsubscribe(String appId, String topic) throws PushException;

	String querySubscribe(String appId) throws PushException;

	void onSubscribeReceive(Bundle bundle, int result);

	void onUnSubscribeReceive(Bundle bundle, int result);

	void onQuerySubscribeReceive(Bundle bundle, int result);
}
