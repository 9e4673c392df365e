/*
 * Declares the requests an app makes to the push service: register, bind and unbind a user, pause,
 * resume and query app state. Each returns a result or throws PushException, and each has a reply
 * callback that takes the service's result Bundle and result code.
 */
package com.letv.android.lcm;

import android.os.Bundle;

/**
 * Registration commands sent to the push service, and their replies.
 */
public interface PushRegistInterface {
	/**
	 * Registration returns a String, unlike the bind, pause and resume calls, which return only a
	 * boolean.
	 */
	String register(String appId, String appKey) throws PushException;

	boolean bindUser(String token) throws PushException;

	boolean unbindUser() throws PushException;

	boolean pause(String appId) throws PushException;

	boolean resume(String appId) throws PushException;

	String getAppState(String appId) throws PushException;

	void onRegistReceive(Bundle results, int resultCode);

	void onUnRegistReceive(Bundle results, int resultCode);

	void onBindReceive(Bundle results, int resultCode);

	void onPauseReceive(Bundle results, int resultCode);

	void onResumeReceive(Bundle results, int resultCode);

	void onGetAppStateReceive(Bundle results, int resultCode);
}
