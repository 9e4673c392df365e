/*
 * Counts retries of failed sends in one shared instance: three maps of message failure counts for
 * levels 0, 1 and 2, and one map of heartbeat failure counts keyed by id. putFailedMsg adds a
 * message with count 1, addFailedMsgCount increases it, and the message is removed once the count
 * reaches MAX_FAILURE. Heartbeats follow the same path through putFailedHB and canHBResend.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.sbean.Message;
import com.letv.tracker.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义app类
 */
public final class MyApp {

	private final static int MAX_FAILURE = 3;
	private static final String TAG = "AgnesTracker_MyApp";

	public static MyApp getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private Map<Message, Integer> highFailedMsg; // 关键请求发送失败次数<失败次数>
	private Map<Message, Integer> mediumFailedMsg;
	private Map<Message, Integer> lowFailedMsg;
	private Map<Long, Integer> failedHB; // 心跳包请求发布失败次数<心跳包id,心跳包的失败次数>

	private MyApp() {
		this.highFailedMsg = new HashMap<Message, Integer>();
		this.mediumFailedMsg = new HashMap<Message, Integer>();
		this.lowFailedMsg = new HashMap<Message, Integer>();
		this.failedHB = new HashMap<Long, Integer>();
	}

	/**
	 * 关键请求发送失败+1
	 * 
	 * @param level
	 *            0:高 1:中 2:低
	 */
	public void addFailedMsgCount(Message msg, int level) {
		// msg must already be in the map for its level, because get returning null would throw on
		// unboxing. Trace: putFailedMsg gives 1, then 2, then 3, and at 3 it is removed. A level
		// outside 0 to 2 leaves failedNum at -1 and changes nothing.
		int failedNum = -1;
		switch (level) {
		case 0:
			failedNum = highFailedMsg.get(msg) + 1;
			highFailedMsg.put(msg, failedNum);
			break;
		case 1:
			failedNum = mediumFailedMsg.get(msg) + 1;
			mediumFailedMsg.put(msg, failedNum);
			break;
		case 2:
			failedNum = lowFailedMsg.get(msg) + 1;
			lowFailedMsg.put(msg, failedNum);
			break;
		}

		if (failedNum >= MAX_FAILURE) { // 大于最大的失败次数时，就移除该请求
			TrackerLog.log(TAG, "", "Remove msg as been sent over "
					+ MAX_FAILURE + " times!");
			removeFailedMsg(msg, level);
		}
	}

	/**
	 * 心跳包是否允许重新发送
	 * 
	 * @return true:允许 ; false:不允许
	 */
	public boolean canHBResend(long id) {
		// An unknown id counts as a first failure. After putFailedHB(id) sets 1, the first call
		// stores 2 and returns true, and the next call reaches 3, removes the id and returns
		// false.
		int failedNum = 1;
		if (failedHB.get(id) != null) {
			failedNum = failedHB.get(id) + 1;
		}
		if (failedNum < MAX_FAILURE) {
			failedHB.put(id, failedNum);
			return true;
		} else {
			TrackerLog.log(TAG, "", "Remove hb as been sent over " + MAX_FAILURE
					+ " times!");
			failedHB.remove(id);
			return false;
		}
	}

	/**
	 * Returns the live map rather than a copy, or null for a level outside 0 to 2.
	 */
	public Map<Message, Integer> getFailedMsgs(int level) {
		Map<Message, Integer> failedMsgs = null;
		switch (level) {
		case 0:
			failedMsgs = highFailedMsg;
			break;
		case 1:
			failedMsgs = mediumFailedMsg;
			break;
		case 2:
			failedMsgs = lowFailedMsg;
			break;
		}

		return failedMsgs;
	}

	/**
	 * 是否是之前失败过的hb
	 * 
	 * @param id
	 *            心跳包的id
	 */
	public boolean isHBFailedBefore(long id) {
		return failedHB.get(id) != null ? true : false;
	}

	/**
	 * 心跳包发送失败
	 * 
	 * @param id
	 *            心跳包的id
	 */
	public void putFailedHB(long id) {
		// Overwrites any existing count with 1.
		failedHB.put(id, 1);
	}

	/**
	 * 关键请求发送失败
	 */
	public void putFailedMsg(Message msg, int level) {
		// Inserts only when absent, so an existing count is not reset.
		switch (level) {
		case 0:
			if (highFailedMsg.get(msg) == null)
				highFailedMsg.put(msg, 1);
			break;
		case 1:
			if (mediumFailedMsg.get(msg) == null)
				mediumFailedMsg.put(msg, 1);
			break;
		case 2:
			if (lowFailedMsg.get(msg) == null)
				lowFailedMsg.put(msg, 1);
			break;
		}
	}

	/**
	 * 移除发送失败的请求
	 */
	public void removeFailedMsg(Message msg, int level) {
		switch (level) {
		case 0:
			highFailedMsg.remove(msg);
			break;
		case 1:
			mediumFailedMsg.remove(msg);
			break;
		case 2:
			lowFailedMsg.remove(msg);
			break;
		}
	}

	/**
	 * The JVM creates INSTANCE when this holder class is first used by getInstance, and class
	 * initialization happens only once.
	 */
	private static class SingletonHolder {
		public final static MyApp INSTANCE = new MyApp();
	}
}
