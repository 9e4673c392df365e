package com.letv.android.lcm;

/**
 * An error of the push SDK, with its code (2000 main thread, 2010 no network, 2030 time out,
 * 2050 no token, 2060 illegal argument, 2080 sdk error, or the code the push service returns).
 */
public class PushException extends Exception {
	private final int code;

	public PushException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
