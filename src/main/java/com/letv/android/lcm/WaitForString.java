/*
 * Like WaitForResult but also carries a string response, waiting once for up to 40 seconds for
 * setResult from another thread.
 */
package com.letv.android.lcm;

import com.quadatec.stvpush.util.LogUtils;

class WaitForString {
	private static final int TIMEOUT = 40000; // 40 seconds.
	int result;
	String errorInfo;
	String response;
	boolean received;

	private void setTimeoutInfo() {
		result = 2030;
		errorInfo = "time out";
	}

	synchronized void setResult(String response, int result, String errorInfo) {
		this.response = response;
		this.result = result;
		this.errorInfo = errorInfo;
		this.received = true;
		notifyAll();
	}

	String waitFor() throws PushException {
		synchronized (this) {
			try {
				if (!received) {
					// Timeout values are set before waiting so that setResult overwrites them; if
					// nothing arrives, 2030 remains and waitFor throws.
					setTimeoutInfo();
					wait(TIMEOUT);
				}
			} catch (InterruptedException ie) {
				LogUtils.w("The wait thread is interrupted.");
			}
			received = false;
		}
		if (result != 0) {
			throw new PushException(result, errorInfo);
		}
		return response;
	}
	
}
