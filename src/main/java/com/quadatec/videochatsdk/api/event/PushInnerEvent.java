/*
 * Carries an internal push channel event as an int type code plus a message string, and the eight
 * TYPE constants, numbered 1 through 8, are the codes defined for type.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 推送通道内部事件
 */
public class PushInnerEvent {
    public static final int TYPE_REGISTER_SUCCEED = 1;
    public static final int TYPE_REGISTER_FAILED = 2;
    //推送已经连接
    public static final int TYPE_CONNNECTED = 3;
    public static final int TYPE_STARTED = 4;

    /**
     * Compare this field against the TYPE constants; for example, 5 is TYPE_PUSH_CALL. A new
     * constant must not reuse a number that is already taken.
     */
    public int type;
    public String msg;

    public static final int TYPE_PUSH_CALL = 5;

    public static final int TYPE_PUSH_UPGRADE_CALL = 6;

    // 踢下线
    public static final int TYPE_PUSH_KICK_OFF = 7;

    /**
     * log上传
     */
    public static final int TYPE_PUSH_UPLOAD_LOG = 8;

}
