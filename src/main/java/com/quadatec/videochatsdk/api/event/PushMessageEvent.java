/*
 * Carries a pass-through push message as raw text in msg.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 透传推送消息
 */
public class PushMessageEvent {
    public String msg;
}
