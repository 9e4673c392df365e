/*
 * Sends warnings to a shared LogUtils instance created lazily with double-checked locking; the tag
 * argument is not used, and messages are written at info level.
 */
package de.ralrenor.sardine.util;

import com.letv.logutil.LogUtils;

public class Logger {
	public static final String STAG = "videochatsyncsdk";
	private static LogUtils sLogUtils = null;
	
	public static void warn(String tag, String message) {
		// lazily create the shared log instance
		if(sLogUtils == null) {
			synchronized (Logger.class) {
				if(sLogUtils == null) {
					sLogUtils = LogUtils.getInstance(STAG, "syncsdk");
				}
			}
		}
		if(sLogUtils != null) {
			sLogUtils.i(message);
		}
	}
}
