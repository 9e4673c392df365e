/*
 * Each test starts Collector, AgnesConfig and AgnesReport, then initializes the AnalyticsReporter
 * singleton with the Robolectric application. It forces the tracker's network to Wi-Fi, triggers a
 * report through the app's or the sign-in SDK's caller, and waits in awaitEvent until a matching
 * EventRequest shows up in Collector.received(). Two tests switch the collector's reply to 1 and
 * check that the acEnd event is counted in MyApp's failed list or written to an Event_ file under
 * MessageUtil's unsent path. tearDown puts the reply back to 0 after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.google.protobuf.Message;
import com.quadatec.android.videochat.Wait;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.MyApp;

import java.io.File;
import java.nio.file.Files;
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
 * The app's screen reports and the sign-in SDK's clicks, as their callers make them, reach the
 * collector stand-in through Agnes's queue and the event sender.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReportsTest {
    private AnalyticsReporter reporter;

    @Before
    public void setUp() throws Exception {
        Collector.start();
        AgnesConfig.start();
        AgnesReport.start();
        reporter = AnalyticsReporter.getInstance();
        reporter.init(RuntimeEnvironment.getApplication());
        // Online on Wi-Fi, whichever test of this JVM started the tracker (Robolectric's default
        // denies background data, so the tracker would see no network).
        Agnes.getInstance().getEnv().getNetwork().setActiveNetworkType(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // Reply 0 again, so that a test that set reply 1 does not carry it into later tests, which
        // wait for their events to be delivered.
        Collector.setReply(0);
    }

    @Test
    public void resumeReachesCollectorAfterEnvironment() throws Exception {
        reporter.reportResume("MainTabActivity");

        // The resume goes out as an acStart event whose activityId property names the screen.
        EventRequest event = awaitEvent("acStart", "MainTabActivity");
        assertEquals("MobileHomeTime", event.getAppId());
        List<Message> received = Collector.received();
        // env stays -1 until the first EnvironmentRequest is met, and the loop condition stops at
        // that first hit. For example, env 0 with the event at index 2 passes, while an
        // environment message found only after the event fails.
        int env = -1;
        for (int i = 0; i < received.size() && env < 0; i++) {
            env = received.get(i) instanceof EnvironmentRequest ? i : -1;
        }
        assertTrue("environment first", env >= 0 && env < received.indexOf(event));
    }

    @Test
    public void signInClickReachesCollector() throws Exception {
        // The sign-in SDK's event goes out as a Click event under its own app id, carrying the
        // event name as a property whose key and value are both that name, plus an app_version
        // property.
        DataReportUtil.getInstance().reportEvent("login_phone_click");

        EventRequest event = awaitEvent("Click", null);
        assertEquals("LeLoginSDK", event.getAppId());
        assertTrue(event.getPropsList().contains(CommonMsg.Property.newBuilder()
                .setKey("login_phone_click").setValue("login_phone_click").build()));
        assertTrue(event.getPropsList().contains(CommonMsg.Property.newBuilder()
                .setKey("app_version").setValue("2.6").build()));
    }

    @Test
    public void errorReplyLeavesEventCountedForRetry() throws Exception {
        reporter.reportResume("SettingActivity");
        // The acStart is awaited while the reply is still 0, so only the acEnd sent after the
        // switch meets reply 1.
        awaitEvent("acStart", "SettingActivity");

        Collector.setReply(1);
        reporter.reportActivityEnd("SettingActivity");
        // The acEnd still arrives at the collector; only the reply differs.
        awaitEvent("acEnd", "SettingActivity");
        // counted once, or twice when it was queued during a round (the worker then runs another at once)
        Wait.until(() -> !MyApp.getInstance().getFailedMsgs(0).isEmpty(), 50, () -> { });
    }

    @Test
    public void eventFailingThreeTimesIsKeptOnDisk() throws Exception {
        reporter.reportResume("InfoActivity");
        awaitEvent("acStart", "InfoActivity");

        Collector.setReply(1);
        // The message process interval is lowered from the 10 that the finally block restores, so
        // the repeated rounds this test waits for fit within its minute.
        Agnes.getInstance().getConfig().setMsgProcessInterval(1);
        try {
            reporter.reportActivityEnd("InfoActivity");
            // Polls the unsent directory every 50 ms until Wait.MINUTE has passed on the wall
            // clock. Only files named Event_ are parsed as EventRequest; others become null and
            // are skipped.
            File dir = new File(MessageUtil.getUnsentPath());
            long until = System.currentTimeMillis() + Wait.MINUTE;
            while (System.currentTimeMillis() < until) {
                for (File file : dir.listFiles()) {
                    EventRequest saved = file.getName().startsWith("Event_")
                            ? EventRequest.parseFrom(Files.readAllBytes(file.toPath())) : null;
                    // The screen name is searched in the text of the whole props list, not in one
                    // property.
                    if (saved != null && saved.getEventId().equals("acEnd")
                            && saved.getPropsList().toString().contains("InfoActivity")) {
                        // Returning from inside the try still runs the finally block, so the
                        // interval is reset on success as well as on failure.
                        return;
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError("the event was not kept on disk");
        } finally {
            Agnes.getInstance().getConfig().setMsgProcessInterval(10);
        }
    }

    /**
     * Scans everything received so far every 50 ms until Wait.MINUTE has passed and returns the
     * first EventRequest with that event id. With a non-null activityId it also needs a property
     * activityId equal to it, so awaitEvent("acEnd", "SettingActivity") skips an acEnd for another
     * screen. On timeout it throws an AssertionError naming both values.
     */
    private static EventRequest awaitEvent(String eventId, String activityId) throws InterruptedException {
        long until = System.currentTimeMillis() + Wait.MINUTE;
        while (System.currentTimeMillis() < until) {
            for (Message m : Collector.received()) {
                if (m instanceof EventRequest && ((EventRequest) m).getEventId().equals(eventId)) {
                    if (activityId == null) {
                        return (EventRequest) m;
                    }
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
