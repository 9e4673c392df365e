/*
 * Shows a small green text view that is filled with each stats report the call event manager
 * delivers while the view exists. Registering in onCreateView and removing in onDestroyView
 * bracket that window. Each report is flattened to text inside the callback, and only the final
 * setText is posted to the UI thread.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.videochatsdk.api.event.StatsReportEvent;

import org.webrtc.StatsReport;

/**
 * Shows the call's latest statistics over the call screen, for the special dial-pad code.
 */
public class DebugFragment extends Fragment implements StatsReportListener {
    private TextView statsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statsView = new TextView(getActivity());
        statsView.setTextColor(Color.GREEN);
        statsView.setTextSize(10);
        CallEventManager.getInstance().addStatsReporListener(this);
        return statsView;
    }

    @Override
    public void onDestroyView() {
        CallEventManager.getInstance().cleanStatsReporListener(this);
        super.onDestroyView();
    }

    @Override
    public void onStatsReport(StatsReportEvent event) {
        final StringBuilder text = new StringBuilder();
        // Each report adds its id line, then one indented "name: value" line per value.
        for (StatsReport report : event.reports) {
            text.append(report.id).append('\n');
            for (StatsReport.Value value : report.values) {
                text.append("  ").append(value.name).append(": ").append(value.value).append('\n');
            }
        }
        // Once the fragment is detached, getActivity is null and the update is skipped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statsView.setText(text);
                }
            });
        }
    }
}
