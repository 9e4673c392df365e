/*
 * Wraps an array of WebRTC StatsReport objects, which the constructor stores by reference without
 * copying.
 */
package com.quadatec.videochatsdk.api.event;

import org.webrtc.StatsReport;

public class StatsReportEvent {
    public StatsReport[] reports;

    public StatsReportEvent(StatsReport[] reports) {
        this.reports = reports;
    }
}
