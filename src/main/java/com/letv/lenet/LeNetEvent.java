/*
 * Listener that LeNet calls for open, close, login result, each heartbeat sent and incoming
 * messages.
 */
package com.letv.lenet;

import java.io.ByteArrayInputStream;

public interface LeNetEvent {
    void onClose(int code, String reason);

    void onHeartBeat();

    void onLogin(int errno, String errMsg);

    void onMsg(ByteArrayInputStream in);

    void onOpen();
}
