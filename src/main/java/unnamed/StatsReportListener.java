package unnamed;

import com.quadatec.videochatsdk.api.event.StatsReportEvent;

/**
 * Receives the SDK's StatsReportEvent from CallEventManager.
 */
public interface StatsReportListener {
    void onStatsReport(StatsReportEvent event);
}
