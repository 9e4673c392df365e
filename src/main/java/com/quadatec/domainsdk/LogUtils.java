package com.quadatec.domainsdk;

import android.util.Log;

/**
 * The domain SDK's logger: "[module][tag]:" before each message, under the SDK's log tag.
 */
class LogUtils {

	private String mModuleTag;

	private LogUtils(String module, String tag) {
		mModuleTag = "[" + module + "][" + tag + "]:";
	}

	public static LogUtils getInstance(String tag) {
		return new LogUtils("default", tag);
	}

	public static LogUtils getInstance(String module, String tag) {
		return new LogUtils(module, tag);
	}

	public void i(String msg) {
		Log.i(Config.TAG, mModuleTag + msg);
	}

	public void e(String msg) {
		Log.e(Config.TAG, mModuleTag + msg);
	}
}
