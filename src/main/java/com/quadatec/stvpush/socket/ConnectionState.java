/*
 * Holds the push connection's current state code and a socket-closing flag as static fields shared
 * by the whole process. getStateDes turns the state code into a name for logs. The setters do no
 * checking or synchronization, so any int can be stored and the last write wins.
 */
package com.quadatec.stvpush.socket;

public class ConnectionState {
	public final static int STATE_UNCONNECT = 0;
	public final static int STATE_CONNECTING = 1;
	public final static int STATE_INITING = 2;
	public final static int STATE_CONNECTED = 3;
	public final static int STATE_CONNECT_DELAY = 4;
	/**
	 * INIT and CONNECTED are aliases of STATE_INITING and STATE_CONNECTED, so comparing against
	 * either name gives the same result.
	 */
	public final static int INIT = STATE_INITING;
	public final static int CONNECTED = STATE_CONNECTED;
	/** 网络变化时正在检查连接是否仍可用 **/
	public static boolean setting = false;
	private static int sState = STATE_UNCONNECT;
	private static boolean socketClosing = false;
	
	public static int getState() {
		return sState;
	}
	
	public static String getStateDes() {
		if (STATE_UNCONNECT == sState) {
			return "STATE_UNCONNECT";
		} else if (STATE_CONNECTING == sState) {
			return "STATE_CONNECTING";
		} else if (STATE_INITING == sState) {
			return "STATE_INITING";
		} else if (STATE_CONNECTED == sState) {
			return "STATE_CONNECTED";
		} else if (STATE_CONNECT_DELAY == sState) {
			return "STATE_CONNECT_DELAY";
		} else {
			// Any value outside 0 to 4 stored through setState is reported under this name.
			return "STATE_UNKNOWN";
		}
	}
	
	public static boolean isSocketClosing() {
		return socketClosing;
	}

	public static void setSocketClosing(boolean socketClosing) {
		ConnectionState.socketClosing = socketClosing;
	}

	public static void setState(int state) {
		ConnectionState.sState = state;
	}
	
}
