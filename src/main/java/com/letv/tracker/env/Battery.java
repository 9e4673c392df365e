package com.letv.tracker.env;

/**
 * 电池信息
 * status : charging, discharging, full, not charging or unknown
 * level : 电量百分比
 */
public class Battery {
    private volatile String status;
    private volatile String level;

    public String getBatteryLevel() {
        return this.level;
    }

    public String getBatteryStatus() {
        return this.status;
    }

    public void setBatteryLevel(String level) {
        this.level = level;
    }

    public void setBatteryStatus(String status) {
        this.status = status;
    }
}
