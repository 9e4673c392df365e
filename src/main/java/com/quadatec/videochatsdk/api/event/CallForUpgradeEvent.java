/*
 * Describes an incoming call that needs an upgrade, bundling caller and callee accounts, call and
 * message ids, the call time as text and the caller's version.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 需要升级的呼叫，带有呼叫方版本等信息
 */
public class CallForUpgradeEvent {
    public String caller;            /* 对方账号  */
    public String callee;            /* 自己账号  */
    public String callId;        /* 通话标识 */
    public String callerDevId;
    public String tag;        /* 消息的id */
    public String time;        /*发起呼叫的时间  */
    public String callerVersion;

}
