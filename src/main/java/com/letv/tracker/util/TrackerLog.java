package com.letv.tracker.util;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Manage the logger
 * 
 */
public final class TrackerLog {
	private static final String LOG_FAILED = "Failed to write log file";
	/**
	 * When false, all three log methods return at once, skipping both logcat and the file.
	 */
	private static boolean needLog = true;
	private static String logPath;
	private static String agnesVersion = "[unknown]";
	private final static String DATA_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private TrackerLog() {
	}

	// set the path of log file
	public static synchronized void setLogPath(String path) {
		// The argument is a directory; the file name is appended, e.g. "/sdcard/x" becomes
		// "/sdcard/x/TrackerLog.log".
		logPath = path + "/TrackerLog.log";
	}
	
	// if need to log
	public static void setNeedLog(boolean need){
		needLog = need;
	}

	// get the path of log file
	public static synchronized String getLogPath() {
		return logPath;
	}

	/**
	 * Record the normal log info
	 * 
	 * @param tag				The TAG of log
	 * @param subscriberId		The device identifier
	 * @param msg				The log detail
	 */
	public static void log(String tag, String subscriberId, String msg) {
		if (!needLog) {
			return;
		}
		// The logcat tag carries the version prefix, e.g. "[v2.1]" + "MyTag" gives "[v2.1]MyTag".
		Log.i(agnesVersion + tag, msg);
		
		// Until setLogPath has been called, output goes to logcat only.
		if (getLogPath() != null) {
			
			// A new formatter is built per call because SimpleDateFormat is not thread-safe and
			// these methods are not synchronized.
			SimpleDateFormat sdf = new SimpleDateFormat(DATA_PATTERN);
			
			// Add timestamp and agnes version info, write log file
			try {
				// Append mode, so each call adds exactly one line to the existing file.
				FileOutputStream fos = new FileOutputStream(getLogPath(), true);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
				PrintWriter pw = new PrintWriter(osw);
				pw.println(String.format("%s %s [LOG] [%s] ID : %s; Discription : %s",
						sdf.format(new Date()), agnesVersion, tag, subscriberId, msg));
				pw.flush();
				// PrintWriter swallows write errors, so the catch below only sees failures opening
				// the file or creating the UTF-8 writer.
				pw.close();
			} catch (IOException e) {
				// Failed to write into log file
				Log.e("TrackerLog", "log exception:" + e);
			}
		}
	}
	
	/**
	 * Record the exception info
	 * 
	 * @param tag				The TAG of log
	 * @param subscriberId		The device identifier
	 * @param msg				The exception detail
	 * @param tr				The Throwable info
	 */
	public static void error(String tag, String subscriberId, String msg, Throwable tr) {
		if (!needLog) {
			return;
		}
		
		Log.e(agnesVersion + tag, msg, tr);
		if (getLogPath() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(DATA_PATTERN);
			try {
				FileOutputStream fos = new FileOutputStream(getLogPath(), true);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
				PrintWriter pw = new PrintWriter(osw);
				// tr must be non-null here, since stackTraceToString dereferences it.
				pw.println(String.format("%s %s [ERROR] [%s] ID : %s; Description : %s; Exception : %s",
						sdf.format(new Date()), agnesVersion, tag, subscriberId, msg, stackTraceToString(tr)));
				pw.flush();
				pw.close();
			} catch (IOException e) {
				Log.e("TrackerLog", "error1 exception:" + e);
			}
		}
	}
	
	/**
	 * Record the exception info
	 * 
	 * @param tag				The TAG of log
	 * @param subscriberId		The device identifier
	 * @param msg				The exception detail
	 */
	public static void error(String tag, String subscriberId, String msg) {
		if (!needLog) {
			return;
		}
		
		Log.e(agnesVersion + tag, msg);
		if (getLogPath() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(DATA_PATTERN);
			try {
				FileOutputStream fos = new FileOutputStream(getLogPath(), true);
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
				PrintWriter pw = new PrintWriter(osw);
				pw.println(String.format("%s %s [ERROR] [%s] Id : %s; Discription : %s", 
						sdf.format(new Date()), agnesVersion, tag, subscriberId, msg));
				pw.flush();
				pw.close();
			} catch (IOException e) {
				Log.e("TrackerLog", "error2 exception:" + e);
			}
		}
	}

	/**
	 * Translate exception stack info into string
	 * 
	 * @param e					The Throwable instance
	 */
	private static String stackTraceToString(Throwable e) {
		// Only the frames are written, one per line, without the exception message or its cause
		// chain.
		StringBuilder sb = new StringBuilder();
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	public static void setAgnesVersion(String version) {
		// A null version keeps the previous prefix; "2.1" becomes "[v2.1]".
		if (version != null)
			TrackerLog.agnesVersion = "[v"+version+"]";
	}

}
