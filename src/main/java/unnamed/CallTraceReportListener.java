package unnamed;

import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;

/**
 * Receives the SDK's CallTraceReportEvent from CallEventManager.
 */
public interface CallTraceReportListener {
    void onCallTraceReport(CallTraceReportEvent event);
}
