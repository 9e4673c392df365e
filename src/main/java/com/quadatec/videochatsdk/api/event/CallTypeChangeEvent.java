/*
 * Announces a new call function type as a string, plus whether this side is the controller.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 呼叫功能类型改变
 */
public class CallTypeChangeEvent {
    public String callType; //呼叫功能类型
    public boolean isController; //是否是控制方
}
