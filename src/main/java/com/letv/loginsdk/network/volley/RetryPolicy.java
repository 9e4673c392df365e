/*
 * Counts retry attempts and allows another only while the count stays within the maximum, which
 * defaults to zero, so the first retry() returns false.
 */
package com.letv.loginsdk.network.volley;

/**
 * 提供retry 次数设置
 */
public class RetryPolicy {

	private static final int DEFAULT_MAX_RETRIES = 0;

	private int mCurrentRetryCount;
	private int mMaxNumRetries = RetryPolicy.DEFAULT_MAX_RETRIES;

	public int getRetries() {
		return mCurrentRetryCount;
	}

	public boolean retry() {
		mCurrentRetryCount++;
		return mCurrentRetryCount <= mMaxNumRetries;
	}

	public void setMaxRetries(int num) {
		mMaxNumRetries = num;
	}
}
