/*
 * Blocks a caller for up to 40 seconds until another thread posts an operation result code through
 * setResult, and turns a non-zero code into a PushException.
 */
package com.letv.android.lcm;

import com.quadatec.stvpush.util.LogUtils;

class WaitForResult {

	private static final int TIMEOUT = 40000; // 40 seconds.
	int result;
	String errorInfo;
	private boolean done;

	private void setTimeoutInfo() {
		result = 2030;
		errorInfo = "time out";
	}

	synchronized void setResult(int result, String errorInfo) {
		this.result = result;
		this.errorInfo = errorInfo;
		done = true;
		notifyAll();
	}

	boolean waitFor() throws PushException {
		synchronized (this) {
			try {
				long deadline = System.currentTimeMillis() + TIMEOUT;
				long left = TIMEOUT;
				// Looping waits again after a spurious wakeup, for only the time left; a result
				// posted before the call skips the wait entirely.
				while (!done && left > 0) {
					wait(left);
					left = deadline - System.currentTimeMillis();
				}
			} catch (InterruptedException ie) {
				LogUtils.w("The wait thread is interrupted.");
			}
			if (!done) {
				// No result arrived: 2030 "time out", so a timeout or interrupt throws.
				setTimeoutInfo();
			}
			// Cleared so the next call waits for a fresh result.
			done = false;
		}
		LogUtils.d("result=" + result);
		if (result != 0) {
			throw new PushException(result, errorInfo);
		}
		return true;
	}
}
