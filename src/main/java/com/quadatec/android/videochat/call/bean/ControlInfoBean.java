package com.quadatec.android.videochat.call.bean;

/**
 * One remote-control instruction (a key, a touch or a brush stroke) sent to the controlled device
 * as JSON.
 */
public class ControlInfoBean {
    private String action;
    private String value;
    private int x;
    private int y;
    private boolean brush;

    public ControlInfoBean(String action, String value, int x, int y, boolean brush) {
        this.action = action;
        this.value = value;
        this.x = x;
        this.y = y;
        this.brush = brush;
    }
}
