/*
 * Records the heartbeat gap learned for one network type, which HeartbeatHelper saves when it
 * stops from ACTIVE and reads back when the network type changes.
 */
package com.quadatec.stvpush.model;

public class HbDataEntity {
    private String networkType;
    /**
     * Gap in seconds.
     */
    private int hbInterval;
    /**
     * Save time in epoch milliseconds.
     */
    private long timetimeStamp;

    public int getHbInterval() {
        return hbInterval;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getTimetimeStamp() {
        return timetimeStamp;
    }

    public void setHbInterval(int hbInterval) {
        this.hbInterval = hbInterval;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setTimetimeStamp(long timetimeStamp) {
        this.timetimeStamp = timetimeStamp;
    }
}
