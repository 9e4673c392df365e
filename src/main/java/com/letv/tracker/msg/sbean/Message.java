package com.letv.tracker.msg.sbean;

/**
 * A request waiting in Agnes's queues: built once, then sent, or kept on disk when it can't be.
 */
public abstract class Message {

	public abstract void buildMessage();

	public abstract void saveToLocal(int num);

	/**
	 * Throws TrackerException or TrackerServerException when the collector is not reached or
	 * answers an error.
	 */
	public abstract boolean sendToServer(int count);
}
