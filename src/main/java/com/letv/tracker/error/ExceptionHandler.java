/*
 * Sends error reports to a fixed remote endpoint as HTTP GET queries carrying the bootup id, an
 * error type and a message. Each public method first asks the Agnes singleton whether sending at
 * that priority is allowed. agnesRestarted and initEnvFailed then report on a new thread;
 * serverAbnormal reports on the caller's thread.
 */
package com.letv.tracker.error;

import com.letv.tracker.util.ConnectionUtil;
import com.letv.tracker.util.TrackerLog;
import com.letv.tracker2.agnes.Agnes;

/**
 * Exception reporter
 * 
 */

public class ExceptionHandler {
	private static final String TAG = "AgnesTracker_ExceptionHandler";
	protected static final String AGNES_HOME = "http://report-home.example/report_home/report";
	
	public static void agnesRestarted() {
		if (!Agnes.getInstance().canSendMedium()){
			return;
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				reportException("AgnesException", "agnes restart abnormal");
			}
		}).start();
	}

	public static void initEnvFailed(final String msg) {
		if (!Agnes.getInstance().canSendHigh()){
			return;
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				reportException("AgnesException", "agnes init failed : " + msg);
			}
		}).start();
	}
	
	/**
	 * Exceptions thrown by sendGet are caught and only logged under TAG. The bootup id lookup sits
	 * outside the try, so its failures reach the caller.
	 */
	static void reportException(String type, String msg) {
		String id = Agnes.getInstance().getEnv().getBootup().getId();
		try {
			ConnectionUtil.sendGet(
					AGNES_HOME,
					String.format("imei=%s&type=%s&msg=%s", id, type, msg));
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Send exception failed");
		}
	}

	public static void serverAbnormal(String msg) {
		if (!Agnes.getInstance().canSendMedium()){
			return;
		}
		
		reportException("ServerException", msg);
	}
}
