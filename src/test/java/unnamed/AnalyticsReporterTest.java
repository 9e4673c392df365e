package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.protobuf.Message;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker2.agnes.MyApp;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.AgnesConfig;
import standins.AgnesReport;
import standins.Collector;

/**
 * The app's screen reports, as its activities make them, reach the collector stand-in through
 * Agnes's queue and the event sender.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {
    private AnalyticsReporter reporter;

    @Before
    public void setUp() throws Exception {
        Collector.start();
        AgnesConfig.start();
        AgnesReport.start();
        // A device that is online, as Robolectric's is once background data is allowed.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        reporter = AnalyticsReporter.getInstance();
        reporter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Collector.setReply(0);
    }

    @Test
    public void resumeReachesCollectorAfterEnvironment() throws Exception {
        reporter.reportResume("MainTabActivity");

        EventRequest event = awaitEvent("acStart", "MainTabActivity");
        assertEquals("MobileHomeTime", event.getAppId());
        List<Message> received = Collector.received();
        int env = -1;
        for (int i = 0; i < received.size() && env < 0; i++) {
            env = received.get(i) instanceof EnvironmentRequest ? i : -1;
        }
        assertTrue("environment first", env >= 0 && env < received.indexOf(event));
    }

    @Test
    public void errorReplyLeavesEventCountedForRetry() throws Exception {
        reporter.reportResume("SettingActivity");
        awaitEvent("acStart", "SettingActivity");

        Collector.setReply(1);
        reporter.reportActivityEnd("SettingActivity");
        awaitEvent("acEnd", "SettingActivity");
        long until = System.currentTimeMillis() + 10000;
        while (!MyApp.getInstance().getFailedMsgs(0).containsValue(1) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(MyApp.getInstance().getFailedMsgs(0).containsValue(1));
    }

    private static EventRequest awaitEvent(String eventId, String activityId) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            for (Message m : Collector.received()) {
                if (m instanceof EventRequest && ((EventRequest) m).getEventId().equals(eventId)) {
                    for (CommonMsg.Property p : ((EventRequest) m).getPropsList()) {
                        if (p.getKey().equals("activityId") && p.getValue().equals(activityId)) {
                            return (EventRequest) m;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(eventId + " " + activityId + " never reached the collector");
    }
}
