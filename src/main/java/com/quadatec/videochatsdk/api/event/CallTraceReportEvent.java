/*
 * Wraps one CallTrace.CallTraceReport, which the constructor stores by reference without copying
 * it.
 */
package com.quadatec.videochatsdk.api.event;

import com.quadatec.videochatsdk.api.CallTrace;

public class CallTraceReportEvent {
    public CallTrace.CallTraceReport report;

    public CallTraceReportEvent(CallTrace.CallTraceReport report) {
        this.report = report;
    }
}
