/*
 * Holds one mutable static delay: 180 * 1000 = 180000 ms, which is three minutes.
 */
package com.quadatec.stvpush.util;

public class GeneralID {
	/** 连接成功后第一个心跳的延时（毫秒），与HeartbeatHelper不稳定状态的间隔相同 **/
	public static long sHeartBeat = 180 * 1000;
}
