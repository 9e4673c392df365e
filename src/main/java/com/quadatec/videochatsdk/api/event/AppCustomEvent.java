/*
 * Carries an app-defined string payload tied to the call named by callId.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 各App通话模块自定义数据结构
 */
public class AppCustomEvent {
    public String callId; //对应callId通话
    public String data; //自定义数据

}
