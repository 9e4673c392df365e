/*
 * Logs messages to Logcat under a configurable tag and, when saving is on, appends them to a daily
 * file named yyyyMMdd in StorageUtils' log directory through FileUtils.saveFile. Static switches
 * that default to on and can be changed at runtime gate both outputs. File writes are serialized
 * on one static lock, so lines written from different threads do not interleave within a file.
 */
package com.quadatec.stvpush.util;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
	public static String sTag = "PushSDK";
	private static boolean sDebug = true;
	private static boolean sSaveLog = true;
	/**
	 * Used only as the monitor that serializes log2File.
	 */
	private static String sLogLock = "";
	
	public static void d(String msg) {
		if (sDebug) {
			Log.d(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}
	
	public static void e(String msg) {
		if (sDebug) {
			Log.e(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}
	
	public static void e(String msg, Throwable ex) {
		if (sDebug) {
			Log.e(sTag, msg, ex);
			if (sSaveLog) {
				if (null != ex) {
					log2File(msg + "\n" + ex.getMessage());
				} else {
					log2File(msg);
				}
			}
		}
	}
	
	/**
	 * Only the exception message is written to the file; the stack trace goes to Logcat alone.
	 */
	public static void e(Throwable ex) {
		if (sDebug) {
			Log.e(sTag, "", ex);
			if (null != ex) {
				if (sSaveLog) {
					log2File(ex.getMessage());
				}
			}
		}
	}
	
	private static String formatTime(long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format,
				Locale.CHINA);
		String date = sdf.format(new Date(time));
		return date;
	}
	
	public static void i(String msg) {
		if (sDebug) {
			Log.i(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}
	
	/**
	 * The file name is appended to the directory string with no separator added, so the directory
	 * must end in one to produce <dir>/yyyyMMdd.
	 */
	private static void log2File(String msg) {
		synchronized (sLogLock) {
			String dir = StorageUtils.getLogDir();
			if (null == dir) {
				return;
			}
			File fDir = new File(dir);
			if (!fDir.exists() || !fDir.isDirectory()) {
				fDir.mkdirs();
			}
			String filename = formatTime(
					new Date(System.currentTimeMillis()).getTime(), "yyyyMMdd");
			FileUtils.saveFile(msg, new File(
					dir + filename));
		}
	}
	
	public static void setDebug(boolean debug) {
		sDebug = debug;
	}
	
	public static void setSaveLog(boolean saveLog) {
		sSaveLog = saveLog;
	}
	
	public static void setTag(String tag) {
		sTag = tag;
	}
	
	public static void v(String msg) {
		if (sDebug) {
			Log.v(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}
	
	public static void w(String msg) {
		if (sDebug) {
			Log.w(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}
	
	public static void w(String msg, Throwable ex) {
		// Unlike the other methods, this overload drops the call entirely when msg is null.
		if (sDebug && null != msg) {
			Log.w(sTag, msg, ex);
			if (sSaveLog) {
				if (null != ex) {
					log2File(msg + "\n" + ex.getMessage());
				} else {
					log2File(msg);
				}
			}
		}
	}
	
	public static void w(Throwable ex) {
		if (sDebug) {
			Log.w(sTag, "", ex);
			if (null != ex) {
				if (sSaveLog) {
					log2File(ex.getMessage());
				}
			}
		}
	}
}
