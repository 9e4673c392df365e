/*
 * Keeps one lazily created, process-wide executor; getInstance is synchronized, so concurrent
 * first calls share a single instance.
 */
package com.quadatec.stvpush.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行连接和发送任务，保证消息按顺序写入socket
 */
public class SenderExecutor {
	private static SenderExecutor sInstance;

	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static synchronized SenderExecutor getInstance() {
		if (sInstance == null) {
			sInstance = new SenderExecutor();
		}
		return sInstance;
	}

	public void execute(Runnable task) {
		mExecutor.execute(task);
	}
}
