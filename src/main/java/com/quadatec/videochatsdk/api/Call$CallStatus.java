package com.quadatec.videochatsdk.api;

/**
 * 一个call的状态
 */
public enum Call$CallStatus {
    /**
     * Call objects copy this once; getCurrentStatus() returns the live value.
     */
    IDLE,                       //初始状态
    CONNECTING,                 //连接中
    WAITING_ECHO_CONFIRM,       //等待ECHO确认
    WAITINGRESPONSE,            //等待响应
    ESTABLISHING,               //建立通话
    ACTIVE,                     //该call处于活跃状态
    STOP;                       //停止状态
}
