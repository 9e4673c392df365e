/*
 * Drives the push client end to end under Robolectric against PushServer. setUp starts the server,
 * clears the push singletons, fakes a connected Wi-Fi network and a readable device id, and
 * subscribes to the event bus. Each test calls LetvPushManager or PushRegisterManager and then
 * waits in runServicesUntil, which pumps the main looper and delivers started-service intents
 * until a condition holds. SDK calls go through call() on a background thread, and bus events
 * collect in events for hasEvent.
 */
package com.letv.android.lcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.quadatec.android.videochat.Wait;
import com.quadatec.stvpush.socket.ConnectionState;
import com.quadatec.stvpush.util.StorageUtils;
import com.quadatec.videochatsdk.api.event.PushInnerEvent;
import com.quadatec.videochatsdk.inner.InnerCallManager;
import com.quadatec.videochatsdk.push.PushRegisterManager;
import com.quadatec.videochatsdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import standins.PushServer;

/**
 * The app starts push through LetvPushManager; the push service that it hosts (StvPushService)
 * talks to the push stand-in over TCP. Robolectric records started services, so the test plays
 * the system's part and hands each started service's intent to that service.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvPushManagerTest {
    /**
     * Target app id given to PushServer.push by every test that sends a message.
     */
    private static final String APP_ID = "YOUR_PUSH_APP_ID";

    /**
     * Keyed by service class name, so later intents reach the one instance already created, as on
     * a device; tearDown destroys each one.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * One thread, so SDK calls run one at a time in the order submitted, never on the main
     * looper's thread.
     */
    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so hasEvent can iterate while onPushInnerEvent adds, whatever thread the bus
     * posts from.
     */
    private final List<PushInnerEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Captured when the test instance is built, so tearDown puts back the default handler that was
     * in place before the test.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started first, so it is listening before any test calls init.
        PushServer.start();
        startPushAfresh();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Reading the device id through TelephonyManager needs READ_PHONE_STATE, so the permission
        // is granted before the id is fixed.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("867530900000001");
        // The bus is shared across tests, which is why tearDown unregisters this object.
        BusProvider.getInstance().register(this);
    }

    /**
     * Push starts as in a new process, with its files on external storage: the SDK and the service
     * keep process-wide singletons, which are cleared, and the call SDK takes the new registration
     * manager.
     */
    public static void startPushAfresh() throws Exception {
        // Each reset nulls static fields by reflection, so the next getInstance builds a new
        // object instead of carrying state over from an earlier test.
        reset("com.letv.android.lcm.LetvPushManager", "sInstance");
        reset("com.quadatec.videochatsdk.push.PushRegisterManager", "prm");
        reset("com.quadatec.stvpush.PushApplication", "sInstance");
        reset("com.quadatec.stvpush.serialize.DataPref", "sInstance");
        reset("com.quadatec.stvpush.db.AsyncDbOpertor", "sInstance");
        reset("com.quadatec.stvpush.db.ExternalDbHelper", "sInstance", "database", "dbFile");
        reset("com.quadatec.stvpush.util.StorageUtils", "sAppDir");
        reset("com.quadatec.stvpush.util.SystemUtils", "sComponentName");
        reset("com.quadatec.stvpush.manager.AppInfoManager", "sApps");
        reset("com.quadatec.stvpush.manager.ConnectDelay", "sInstance");
        // Connection state is static too; starting from unconnected means a wait on CONNECTED only
        // passes once this test's own connection is up.
        ConnectionState.setState(ConnectionState.STATE_UNCONNECT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // InnerCallManager holds its own prm reference; pointing it at the new PushRegisterManager
        // keeps the call SDK and the test on one instance.
        Field prm = InnerCallManager.class.getDeclaredField("prm");
        prm.setAccessible(true);
        prm.set(InnerCallManager.getInstance(), PushRegisterManager.getInstance());
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(this);
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        // Interrupts an SDK call that is still running so the thread does not outlive the test.
        sdkThread.shutdownNow();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    @Subscribe
    public void onPushInnerEvent(PushInnerEvent event) {
        events.add(event);
    }

    @Test
    public void atStartTheAppRegistersAndGetsItsRegid() throws Exception {
        PushRegisterManager.getInstance().initAndRegisterPush(app);
        // a try that comes before the link is up fails; the manager tries again 10 s later
        runServicesUntil(() -> {
            // Each pass moves the shadow clock one second, so roughly ten passes of
            // runServicesUntil cover the retry delay in virtual time.
            if (ConnectionState.getState() == ConnectionState.CONNECTED) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            }
            return PushRegisterManager.getInstance().getRegister();
        });

        String regId = PushRegisterManager.getInstance().getRegistId();
        // The regid doubles as the assertion message, so a failure shows the value received.
        assertTrue(regId, regId.startsWith("reg-"));
        assertTrue(hasEvent(PushInnerEvent.TYPE_REGISTER_SUCCEED, regId));
        assertTrue(hasEvent(PushInnerEvent.TYPE_CONNNECTED, "Push server started!"));
        assertEquals("NORMAL", call(() -> LetvPushManager.getInstance(app).getAppState()));
        assertTrue(PushServer.received(3, "\"appkey\":\"YOUR_PUSH_APP_KEY\""));
    }

    @Test
    public void videoCallPushPostsTheIncomingCallEventAndIsAcknowledged() throws Exception {
        startAndRegister();

        // push returns the message id, and -1 when the server refuses it, as happens in
        // commandsRoundTripThroughTheServer while paused.
        long msgId = PushServer.push(APP_ID, 2, "VIDEOCALL&{\"from\":\"13800000001\"}");
        assertNotEquals(-1, msgId);

        // The text after "&" becomes the event message: "VIDEOCALL&{...}" posts TYPE_PUSH_CALL
        // carrying just "{\"from\":\"13800000001\"}".
        runServicesUntil(() -> hasEvent(PushInnerEvent.TYPE_PUSH_CALL, "{\"from\":\"13800000001\"}"));
        // Both server checks must match the same msgid, the second also with process 1, before the
        // wait ends.
        runServicesUntil(() -> PushServer.received(11, "\"msgid\":" + msgId)
                && PushServer.received(27, "\"msgid\":" + msgId + ",\"process\":1"));
    }

    @Test
    public void commandsRoundTripThroughTheServer() throws Exception {
        startAndRegister();
        LetvPushManager manager = LetvPushManager.getInstance(app);

        // Each command is a round trip to the server, so it goes through call() while the services
        // keep running.
        assertTrue(call(() -> manager.subscribe("news")));
        assertEquals("news", call(manager::querySubscribe));
        assertTrue(call(() -> manager.bindUser("token-1")));
        assertTrue(call(manager::pause));
        assertEquals("PAUSE", call(manager::getAppState));
        // While paused, the server refuses pushes for this app.
        assertEquals(-1, PushServer.push(APP_ID, 2, "KICKOFF&x"));
        assertTrue(call(manager::resume));
        assertEquals("NORMAL", call(manager::getAppState));
    }

    @Test
    public void notificationPushShowsANotificationWhoseClickIsReported() throws Exception {
        startAndRegister();

        long msgId = PushServer.push(APP_ID, 1, "{\"title\":\"Missed call\",\"desc\":\"from 13800000001\"}");

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is filed under the msgid cast to int.
        runServicesUntil(() -> shadowOf(nm).getNotification((int) msgId) != null);
        Notification notification = shadowOf(nm).getNotification((int) msgId);
        assertEquals("Missed call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("from 13800000001", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent stands for the user's tap; the server must then receive that
        // msgid with click 1.
        notification.contentIntent.send();
        runServicesUntil(() -> PushServer.received(27, "\"msgid\":" + msgId + ",\"click\":1"));
    }

    @Test
    public void heartbeatsWidenToAProbeAfterThreeReplies() throws Exception {
        startAndRegister();
        // Baseline taken after registering: with 5 frames already counted, the three alarms must
        // raise the count to 6, 7 and 8, one at a time.
        int heartbeats = PushServer.frames(0);
        for (int i = 1; i <= 3; i++) {
            // Fires the heartbeat's PendingIntent at once instead of waiting for its trigger time;
            // alarm() is searched again each pass because a new alarm may be scheduled after each
            // reply.
            alarm("ACTION_HEART_BEAT").operation.send();
            int sent = heartbeats + i;
            runServicesUntil(() -> PushServer.frames(0) == sent);
        }

        // 180 s while unstable; the third reply starts probing at 210 s
        runServicesUntil(() -> alarm("ACTION_HEART_BEAT").triggerAtTime - SystemClock.elapsedRealtime() == 210 * 1000L);
    }

    @Test
    public void heartbeatTimeoutReconnectsAndPushesFollow() throws Exception {
        startAndRegister();
        int inits = PushServer.frames(1);

        app.sendBroadcast(new Intent("com.quadatec.stvpush.ACTION_HEART_BEAT_TIMEOUT"));
        // Passes only after a further frames(1) frame and a return to CONNECTED, so the reconnect
        // must have completed.
        runServicesUntil(() -> PushServer.frames(1) > inits && ConnectionState.getState() == ConnectionState.CONNECTED);

        assertNotEquals(-1, PushServer.push(APP_ID, 2, "KICKOFF&other device"));
        runServicesUntil(() -> hasEvent(PushInnerEvent.TYPE_PUSH_KICK_OFF, "other device"));
    }

    @Test
    public void withTheServerDownRegisterFailsAndAReconnectIsScheduled() throws Exception {
        // The cached address is written before init; with no server behind it, the connection is
        // expected to settle in STATE_CONNECT_DELAY instead of CONNECTED.
        String cache = StorageUtils.getAppDir() + "address_WIFI";
        try (FileWriter writer = new FileWriter(cache)) {
            writer.write("127.0.4.254:20000");
        }
        LetvPushManager.getInstance(app).init();
        runServicesUntil(() -> ConnectionState.getState() == ConnectionState.STATE_CONNECT_DELAY);

        try {
            call(() -> LetvPushManager.getInstance(app).register());
            fail("registered without a server");
        } catch (PushException e) {
            assertEquals(-4, e.getCode());
        }
        assertNotNull(alarm("ACTION_RECONNECT"));
    }

    /**
     * First scheduled alarm whose PendingIntent's action is "com.quadatec.stvpush." plus action;
     * null when none match, which assertNotNull relies on.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (("com.quadatec.stvpush." + action).equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    private String startAndRegister() throws Exception {
        // The wait on CONNECTED comes before register, which needs a link to the server.
        LetvPushManager.getInstance(app).init();
        runServicesUntil(() -> ConnectionState.getState() == ConnectionState.CONNECTED);
        return call(() -> LetvPushManager.getInstance(app).register());
    }

    /**
     * Needs an exact match of both type and message; with no events it returns false.
     */
    private boolean hasEvent(int type, String msg) {
        for (PushInnerEvent event : events) {
            if (event.type == type && msg.equals(event.msg)) {
                return true;
            }
        }
        return false;
    }

    /** Runs an SDK call off the main thread, as the SDK requires, while the services run. */
    private <T> T call(Callable<T> sdkCall) throws Exception {
        Future<T> result = sdkThread.submit(sdkCall);
        // The services the call talks to only run when runServicesUntil delivers their intents and
        // pumps the looper, so the future is polled from that loop.
        runServicesUntil(result::isDone);
        try {
            return result.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private void runServicesUntil(BooleanSupplier done) throws Exception {
        // One-minute deadline, checked at the top of each pass; the do-while pumps at least once
        // even if the condition already holds.
        long end = System.currentTimeMillis() + Wait.MINUTE;
        do {
            assertTrue("waited a minute for the condition", System.currentTimeMillis() < end);
            // Gives the SDK thread and socket threads time to progress between pumps.
            Thread.sleep(10);
            // Runs everything queued on the main looper, including sent broadcasts and
            // PendingIntents.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Drains every started-service intent, including those queued while earlier ones were
            // handled in this same loop.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<?> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create();
                    services.put(name, service);
                }
                // Every intent is delivered with flags 0 and start id 1.
                service.withIntent(intent).startCommand(0, 1);
            }
        } while (!done.getAsBoolean());
    }

    /**
     * Sets each named static field to null; a missing class or field throws, so a renamed field
     * fails setUp instead of being skipped.
     */
    private static void reset(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
