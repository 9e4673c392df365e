package com.quadatec.android.videochat.call.bean;

/**
 * The fields of a MotionEvent that the controlled device needs to replay a touch.
 */
public class MotionEventBean {
    private long downTime;
    private long eventTime;
    private int action;
    private float x;
    private float y;
    private int metaState;

    public MotionEventBean(long downTime, long eventTime, int action, float x, float y, int metaState) {
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.x = x;
        this.y = y;
        this.metaState = metaState;
    }
}
