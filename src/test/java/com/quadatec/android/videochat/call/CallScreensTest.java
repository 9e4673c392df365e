/*
 * Runs the call screens end to end under Robolectric. Before each test, the stored account makes
 * the main screen log in to the call server, BusinessService is created, and a SignalPeer logs in
 * as the other number. After each test, every controller in screens and pushServices is destroyed,
 * the peer is closed and the call manager signs out. Tests play the peer's side of the signalling
 * by hand (ring and respond for calls the app makes, offerToTheApp or callTheApp and stopByThePeer
 * for calls it gets) and check what the peer receives and what the screens show. The sign-in
 * result is kept in a static field, so the SMS sign-in runs once per class.
 */
package com.quadatec.android.videochat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.android.lcm.LetvPushManagerTest;
import com.letv.lesignal.LeProtoSignal;
import com.letv.lesignal.LeSignal;
import com.letv.loginsdk.AccountApiTest;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.bean.UserBean;
import com.quadatec.android.videochat.AppStartTest;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.PermissionActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.Wait;
import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.android.videochat.call.service.FxService;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.LetvCallManagerTest;
import com.quadatec.videochatsdk.api.SignalPeer;
import com.quadatec.videochatsdk.push.PushRegisterManager;
import unnamed.IncomingCallWindow;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ComponentController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import standins.StandIns;
import unnamed.AccountPrefs;

/**
 * The call screens as the app joins them, signed in to the call server stand-in, with a peer device
 * on that server as the other side.
 */
@RunWith(ApacheHttpTestRunner.class)
@Config(shadows = CallScreensTest.PlainWallpaper.class)
public class CallScreensTest {
    /**
     * ME is the account the app signs in as; PEER is the number the SignalPeer logs in as, the
     * other side of every call.
     */
    private static final String ME = "13800000011";
    private static final String PEER = "13800000012";

    /** Signed in once: the sign-in server asks for a captcha before a second code. */
    private static UserBean user;
    /**
     * Every activity, service or window controller a test creates is added here and destroyed in
     * signOut, so no screen carries a call into the next test.
     */
    private final List<ComponentController<?, ?>> screens = new ArrayList<>();
    /**
     * Push services that AppStartTest.runPushUntil starts and fills in; destroyed after each test.
     */
    private final Map<String, ServiceController<?>> pushServices = new HashMap<>();
    private Application app;
    private AudioManager audio;
    /**
     * Swapped for a second peer in callDuringACall and restored in its finally block.
     */
    private SignalPeer peer;

    /** The answer screen reads the wallpaper; Robolectric's own shadow of it needs a later SDK. */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A solid colour, so the answer screen has a wallpaper to draw without loading one.
            return new ColorDrawable(0xff202020);
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Unlike MeTabTest's helper, this runs only the messages already due, without moving the
        // clock, then sleeps 25 ms; tests move the clock with explicit idleFor calls.
        Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /**
     * The account stored as the SMS sign-in leaves it, on Wi-Fi with the call permissions granted;
     * the main screen signs in to the call server and BusinessService listens for calls.
     */
    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Contacts, audio, phone state, call log and camera are granted up front, and the active
        // network is a connected Wi-Fi.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CAMERA);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The phone vibrates for a call (Robolectric's player can't open the ring tone's file).
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Only the first test signs in by SMS; later ones reuse the same user's uid and token.
        if (user == null) {
            user = AccountApiTest.signIn(ME);
        }
        // Stored before the main screen is built, so that its creation finds a signed-in account
        // and logs in to the call server.
        AccountPrefs.getInstanceWithContext(app).setPhoneNumber(ME);
        AccountPrefs.getInstanceWithContext(app).setUid(user.getUid());
        AccountPrefs.getInstanceWithContext(app).setToken(user.getSsoTK());
        screens.add(Robolectric.buildActivity(MainTabActivity.class).setup());
        // The call manager logs in asynchronously; the main looper runs until it reports logged
        // in.
        idleUntil(() -> LetvCallManager.getInstance().isLogin());
        screens.add(Robolectric.buildService(BusinessService.class).create());
        // Clears the starts made during sign-in, so open() in the tests sees only the call flow's
        // screens.
        shadowOf(app).clearNextStartedActivities();
        peer = new SignalPeer(PEER, "peer-phone-12");
        // login returns 0 on success; the JSON describes the peer as a TV model with video_chat
        // and remote_control, the features the details screen looks up.
        assertEquals(0, peer.login("http://vcall.cloud.example/getcomet", "token-12",
                "{\"Model\":\"PeerTV\",\"SupportFeature\":\"[{\\\"feature\\\":\\\"video_chat\\\"},{\\\"feature\\\":\\\"remote_control\\\"}]\"}"));
    }

    /** Closes the screens and signs out, so that the next test's app signs in afresh. */
    @After
    public void signOut() throws InterruptedException {
        // Screens go first, then push services, then the peer's connection, and last the manager's
        // sign-out, so the next signIn logs in afresh.
        for (ComponentController<?, ?> screen : screens) {
            screen.destroy();
        }
        pushServices.values().forEach(ServiceController::destroy);
        peer.close();
        LetvCallManagerTest.signOut(LetvCallManager.getInstance());
    }

    /** The activity that the app started next, opened with its intent. */
    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        // Waits for the next recorded start; if it is of another class, the assertion fails the
        // test.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Recorded in screens so signOut destroys it.
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The contact details of the peer, as the contacts tab opens them, with one of its buttons clicked. */
    private void clickInTheDetails(int button) throws Exception {
        // Contact details as the contacts tab passes them, with PEER as the number, so the call
        // goes to the logged-in peer.
        ContactNumerInfo info = new ContactNumerInfo();
        info.setDisplayName("Peer");
        info.setPhoneNumber(PEER);
        info.setVoipNumberFlag("1");
        Intent intent = new Intent(app, ContactsDetailsActivity.class).putExtra("contactinfo", info);
        ActivityController<ContactsDetailsActivity> details = Robolectric.buildActivity(ContactsDetailsActivity.class, intent).setup();
        screens.add(details);
        // support waits for the lookup of the peer's devices and their features
        idleUntil(() -> details.get().findViewById(button).isEnabled());
        details.get().findViewById(button).performClick();
        // Both buttons first route through PermissionActivity, which is built here so the flow can
        // go on to the call or control screen.
        open(PermissionActivity.class);
    }

    /** The peer rings: it echoes the call, and the server confirms the echo. */
    private LeProtoSignal.Call ring() throws Exception {
        // Waits for the app's CALL to reach the peer; null means none came within
        // SignalPeer.next's wait.
        LeProtoSignal.Call offer = peer.next(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.Call.class);
        assertNotNull(offer);
        LeProtoSignal.Echo echo = new LeProtoSignal.Echo();
        echo.SessionId = offer.SessionId;
        // The echo reports an idle callee with the peer's feature tag and goes back to the offer's
        // caller; the server must confirm it with ECHO_CONFIRM before the test goes on.
        echo.Status = LeProtoSignal.EchoStatus.CALLEE_IDLE.get();
        echo.User = PEER;
        echo.DeviceId = peer.devId;
        echo.Version = "1.1.50";
        echo.Tag = "{\"supportFeature\":[{\"feature\":\"video_chat\"},{\"feature\":\"remote_control\"}]}";
        peer.send(LeProtoSignal.CMD_ID.ECHO, offer.SessionId, offer.Caller, PEER, echo);
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO_CONFIRM, LeProtoSignal.EchoConfirm.class));
        return offer;
    }

    private void respond(LeProtoSignal.Call offer, LeProtoSignal.CallResponseType type) throws Exception {
        LeProtoSignal.CallResponse response = new LeProtoSignal.CallResponse();
        response.SessionId = offer.SessionId;
        response.Response = type.get();
        // Only an accepted call carries an SDP answer, made by the peer from the app's offer; a
        // decline sends an empty string.
        response.SdpAnswer = type == LeProtoSignal.CallResponseType.CALLEE_ACCEPT ? peer.describe(offer.SdpOffer, true) : "";
        response.Callee = PEER;
        response.CalleeDevId = peer.devId;
        response.Tag = "{\"isTV\":true,\"hascamera\":true,\"hasmic\":true}";
        response.CalleeVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL_RESPONSE, offer.SessionId, offer.Caller, PEER, response);
    }

    /** A call from the details that the peer answers, up on the in-call screen with its timer running. */
    private VoipInCallActivity answeredCallFromTheDetails() throws Exception {
        clickInTheDetails(R.id.ivVoiceCall);
        VoipInCallActivity inCall = open(VoipInCallActivity.class);
        assertEquals("Peer", text(inCall, R.id.tv_call_phone_num));
        respond(ring(), LeProtoSignal.CallResponseType.CALLEE_ACCEPT);
        // The state text turns into an mm:ss timer once the call connects.
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state2).matches("\\d\\d:\\d\\d"));
        assertTrue(peer.connected());
        return inCall;
    }

    /** The peer calls the app's user with a video offer; the app's device echoes it. */
    private String callTheApp() throws Exception {
        String sessionId = offerToTheApp();
        // The app's device answers the offer with an ECHO, which shows the app received the call.
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO, LeProtoSignal.Echo.class));
        return sessionId;
    }

    private String offerToTheApp() throws Exception {
        // Each offer gets a new random session id, which stopByThePeer and getCallById use later.
        String sessionId = UUID.randomUUID().toString();
        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = sessionId;
        call.Callee = ME;
        call.SdpOffer = peer.describe(null, true);
        // The Tag names the peer as caller with its device id, matching the Caller and CallerDevId
        // fields set below.
        call.Tag = "{\"caller\":\"" + peer.user + "\",\"callerdevid\":\"" + peer.devId + "\",\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        call.Caller = peer.user;
        call.CallerDevId = peer.devId;
        call.CallerVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL, sessionId, peer.user, ME, call);
        return sessionId;
    }

    /** Whether the call server has a device of that number online, as the SDK's lookup of numbers tells. */
    private static boolean onlineOnTheCallServer(String number) {
        // Looks up one number and reports true when any of its devices has status true.
        return LetvCallManager.getInstance().getUserDeviceByPhone(new String[] {number}, "app", number)
                .userDeviceInfos[0].devies.stream().anyMatch(device -> device.status);
    }

    private void stopByThePeer(String sessionId, LeProtoSignal.CallStopType reason) {
        LeProtoSignal.Stop stop = new LeProtoSignal.Stop();
        stop.SessionId = sessionId;
        stop.Reason = reason.get();
        // Sent from PEER to ME within the given session, with the reason's code.
        peer.send(LeProtoSignal.CMD_ID.STOP, sessionId, PEER, ME, stop);
    }

    /** Drags the answer screen's panel by dy pixels once it has moved in, and lets it go. */
    private static void swipe(AnswerActivity answer, int dy) {
        View panel = answer.findViewById(R.id.glowView);
        // Three seconds of looper time let the panel finish moving in before it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long t = SystemClock.uptimeMillis();
        // Starts at y 300 and moves in ten steps, 20 ms apart, each dy/10 further, then lifts at
        // 300 + dy after 220 ms; dy -200 ends at y 100 (an upward swipe, which answers in the
        // tests here), while +200 ends at y 500 (a downward swipe, which declines).
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10f, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // Two more seconds of looper time let the screen act on the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void callFromTheDetailsAnsweredShowsTheTimerFromZeroInAHalfHourZoneAndHangingUpClosesIt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone with a half-hour offset; the timer must still start from 00:0x.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VoipInCallActivity inCall = answeredCallFromTheDetails();
            String timer = text(inCall, R.id.tv_call_phone_state2);
            assertTrue("the timer shows " + timer, timer.matches("00:0\\d"));

            inCall.findViewById(R.id.ib_endcall).performClick();
            // End call sends a STOP with TYPE_HANGUP to the peer and shows "Hung up"; within 2 s
            // of looper time the screen finishes.
            assertEquals(LeProtoSignal.CallStopType.TYPE_HANGUP.get(), peer.next(LeProtoSignal.CMD_ID.STOP, LeProtoSignal.Stop.class).Reason);
            assertEquals("Hung up", text(inCall, R.id.tv_call_phone_state2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(inCall.isFinishing());
        } finally {
            // The default zone is restored, so other tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void callFromThePeerOpensTheAnswerScreenAndAnsweringShowsTheVideoCallUntilThePeerHangsUp() throws Exception {
        String sessionId = callTheApp();
        AnswerActivity answer = open(AnswerActivity.class);
        // Swiping up answers: it starts the in-call screen and finishes the answer screen.
        swipe(answer, -200);
        VoipInCallActivity inCall = open(VoipInCallActivity.class);
        assertTrue(answer.isFinishing());

        LeProtoSignal.CallResponse response = peer.next(LeProtoSignal.CMD_ID.CALL_RESPONSE, LeProtoSignal.CallResponse.class);
        assertEquals(LeProtoSignal.CallResponseType.CALLEE_ACCEPT.get(), response.Response);
        // The peer applies the app's SDP answer, so the call can connect.
        peer.remoteAnswer(response.SdpAnswer);
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state).matches("\\d\\d:\\d\\d"));
        // The video call goes on as a voice call, with the voice call's controls.
        inCall.findViewById(R.id.rib_call_left).performClick();
        // The switch to voice sends VIDEO_AUDIO_SIGNAL with AVControl OFF to the peer.
        LeProtoSignal.VideoAudioSignal off = peer.next(LeProtoSignal.CMD_ID.VIDEO_AUDIO_SIGNAL, LeProtoSignal.VideoAudioSignal.class);
        assertEquals(LeProtoSignal.AVControlCmd.OFF.get(), off.AVControl);
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state2).matches("\\d\\d:\\d\\d"));

        stopByThePeer(sessionId, LeProtoSignal.CallStopType.TYPE_HANGUP);
        // The peer's hang-up shows its own text in the same field, and the screen closes within 2
        // s of looper time.
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state2).equals("The other side hung up"));
        assertTrue(inCall.findViewById(R.id.tv_call_phone_state2).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(inCall.isFinishing());
    }

    @Test
    public void declinedCallsShowTheCallerTheRefusal() throws Exception {
        callTheApp();
        // Swiping down declines, and the peer receives CALLEE_DENY.
        swipe(open(AnswerActivity.class), 200);
        assertEquals(LeProtoSignal.CallResponseType.CALLEE_DENY.get(),
                peer.next(LeProtoSignal.CMD_ID.CALL_RESPONSE, LeProtoSignal.CallResponse.class).Response);

        // Then the reverse case: the app calls and the peer declines, so the refusal shows on the
        // caller's side.
        clickInTheDetails(R.id.ivVoiceCall);
        VoipInCallActivity inCall = open(VoipInCallActivity.class);
        respond(ring(), LeProtoSignal.CallResponseType.CALLEE_DENY);
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state2).equals("The other side declined the call"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(inCall.isFinishing());
    }

    @Test
    public void callWhileTheAppIsNotConnectedComesByPushAndOpensTheAnswerScreen() throws Exception {
        // push starts afresh, as the SDK's init starts it in a new process
        LetvPushManagerTest.startPushAfresh();
        PushRegisterManager.getInstance().initAndRegisterPush(app);
        // Push is registered, and its services run until the call manager reports being
        // registered.
        AppStartTest.runPushUntil(pushServices, () -> LetvCallManager.getInstance().isRegister());
        LeSignal.getInstance().logout();
        // Logs out of signalling and waits, without running the looper, until the login thread has
        // stopped and the server lists no online device for ME, so the offer can only arrive by
        // push.
        Wait.until(() -> !LeSignal.getInstance().getLoginThreadRuning() && !onlineOnTheCallServer(ME), 50, () -> { });

        offerToTheApp();
        // The push services run until the pushed call starts an activity.
        AppStartTest.runPushUntil(pushServices, () -> shadowOf(app).peekNextStartedActivity() != null);
        open(AnswerActivity.class);
        // Once the answer screen is up, the app echoes the call to the peer.
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO, LeProtoSignal.Echo.class));
    }

    @Test
    public void callNobodyAnswersLeavesTheMissedCallNotification() throws Exception {
        String sessionId = callTheApp();
        AnswerActivity answer = open(AnswerActivity.class);

        stopByThePeer(sessionId, LeProtoSignal.CallStopType.TYPE_HANGUP);
        // A stop before anyone answers finishes the answer screen and leaves exactly one
        // notification, whose text ends with the peer's number.
        idleUntil(answer::isFinishing);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification missed = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(PEER));
    }

    @Test
    public void muteAndSpeakerChangeTheAudioState() throws Exception {
        VoipInCallActivity inCall = answeredCallFromTheDetails();
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());

        // In the voice call, rib_call_left mutes the microphone and rib_call_right turns the
        // speaker on.
        inCall.findViewById(R.id.rib_call_left).performClick();
        assertTrue(audio.isMicrophoneMute());
        Thread.sleep(450);
        inCall.findViewById(R.id.rib_call_right).performClick();
        assertTrue(audio.isSpeakerphoneOn());
    }

    /** Wi-Fi gives way to mobile data: the call stays up, for the SDK offers again once its ICE is back. */
    @Test
    public void changeOfNetworkDuringACallKeepsIt() throws Exception {
        VoipInCallActivity inCall = answeredCallFromTheDetails();
        // The active network becomes mobile data, and the change is broadcast; after 3 s of looper
        // time the screen must still be up with its timer running.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(inCall.isFinishing());
        assertTrue(text(inCall, R.id.tv_call_phone_state2).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void remoteControlSessionSendsAKeyEventTheOtherSideReceives() throws Exception {
        // Support starts a remote control session that goes through the same ring and respond
        // steps as a call.
        clickInTheDetails(R.id.btnContactSupport);
        RemoteControlActivity control = open(RemoteControlActivity.class);
        respond(ring(), LeProtoSignal.CallResponseType.CALLEE_ACCEPT);
        assertTrue(peer.connected());

        idleUntil(() -> control.findViewById(R.id.control_bar).getVisibility() == View.VISIBLE);
        control.findViewById(R.id.control_back).performClick();
        // The back button sends an ENDPOINT_CUSTOM whose text holds action_key_event and the
        // escaped string "4", nested as a string inside the payload.
        String key = peer.next(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.EndpointCustom.class).Custom;
        assertTrue(key, key.contains("action_key_event") && key.contains("\\\"4\\\""));
    }

    @Test
    public void leavingAConnectedCallKeepsItInTheFloatWindowTimedFromZeroInAHalfHourZoneWhoseTapReturnsToIt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VoipInCallActivity inCall = answeredCallFromTheDetails();
            // Overlay permission lets the float window be drawn.
            ShadowSettings.setCanDrawOverlays(true);
            // Back on a connected call keeps the call and starts FxService.
            inCall.onBackPressed();

            Intent started;
            do {
                // Services started before FxService, if any, are taken and skipped until
                // FxService's start turns up.
                idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
                started = shadowOf(app).getNextStartedService();
            } while (!FxService.class.getName().equals(started.getComponent().getClassName()));
            // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
            ServiceController<FxService> window = Robolectric.buildService(FxService.class, started).create().startCommand(0, 1);
            screens.add(window);
            TextView time = FxService.getFloatLayout(window.get()).findViewById(R.id.call_sataus_bt);
            idleUntil(() -> time.getText().toString().matches("\\d\\d:\\d\\d"));
            assertTrue("the timer shows " + time.getText(), time.getText().toString().matches("00:\\d\\d"));

            long t = SystemClock.uptimeMillis();
            View floating = FxService.getFloatLayout(window.get());
            // A down and an up 100 ms apart and about 2 px apart count as a tap, which starts the
            // in-call screen again.
            floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 12, 11, 0));
            assertEquals(VoipInCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void callFromAnotherAppRingsAUserOfTheAppAndOffersAnInviteOtherwise() throws Exception {
        // A call another app asks for, with call type 0, goes through PermissionActivity to the
        // in-call screen, and the offer the peer gets has no video line.
        Intent dialer = new Intent(app, OpenVoipCallActivity.class).putExtra("voip.net.out.number", PEER)
                .putExtra("voip.out.call.type", 0).putExtra("voip.out.package.name", "com.android.dialer");
        screens.add(Robolectric.buildActivity(OpenVoipCallActivity.class, dialer).setup());
        open(PermissionActivity.class);
        open(VoipInCallActivity.class);
        assertFalse(ring().SdpOffer.contains("m=video"));

        // For a number with no app user a sheet appears instead; confirming it starts an
        // ACTION_SEND invite whose EXTRA_SHORTCUT_ICON_RESOURCE names a non-empty file.
        Intent other = new Intent(app, OpenVoipCallActivity.class).putExtra("voip.net.out.number", "13800000077");
        screens.add(Robolectric.buildActivity(OpenVoipCallActivity.class, other).setup());
        ShadowDialog.getLatestDialog().findViewById(com.letv.shared.R.id.sheet_btn_confirm).performClick();
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertTrue(new File(invite.getStringExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)).length() > 0);
    }

    @Test
    public void callDuringACallShowsTheIncomingWindowWhichDeclinesIt() throws Exception {
        answeredCallFromTheDetails();
        ShadowSettings.setCanDrawOverlays(true);
        // A second peer with another number logs in and takes peer's place, so callTheApp calls
        // from it; the first peer comes back in finally.
        SignalPeer second = new SignalPeer("13800000013", "peer-phone-13");
        assertEquals(0, second.login("http://vcall.cloud.example/getcomet", "token-13"));
        SignalPeer first = peer;
        peer = second;
        try {
            callTheApp();
            IncomingCallWindow window = IncomingCallWindow.getInstance();
            idleUntil(window::isShowing);
            View shown = null;
            // Scans the windows added through the window manager and keeps the last one holding
            // the hang-up button, the incoming call window.
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                shown = view.findViewById(R.id.call_back_layout_hungup_btn) != null ? view : shown;
            }
            assertEquals("13800000013", ((TextView) shown.findViewById(R.id.call_back_layout_name)).getText().toString());
            shown.findViewById(R.id.call_back_layout_hungup_btn).performClick();
            assertEquals(LeProtoSignal.CallResponseType.CALLEE_DENY.get(),
                    second.next(LeProtoSignal.CMD_ID.CALL_RESPONSE, LeProtoSignal.CallResponse.class).Response);
            assertFalse(window.isShowing());
            // The ongoing call must not be stopped: no STOP reaches the first peer within 10 s.
            assertNull(first.next(LeProtoSignal.CMD_ID.STOP, LeProtoSignal.Stop.class, 10000));
        } finally {
            peer = first;
            second.close();
        }
    }

    @Test
    public void callToANumberWithNoDeviceOnlineShowsItIsOfflineAndCloses() throws Exception {
        Intent dialer = new Intent(app, OpenVoipCallActivity.class).putExtra("voip.net.out.number", "13800000077")
                .putExtra("voip.out.package.name", "com.android.dialer");
        screens.add(Robolectric.buildActivity(OpenVoipCallActivity.class, dialer).setup());
        open(PermissionActivity.class);
        VoipInCallActivity inCall = open(VoipInCallActivity.class);
        // With no device of that number online, the state reads "The other side is not online",
        // and the screen closes within 2 s of looper time.
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state).equals("The other side is not online"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(inCall.isFinishing());
    }

    @Test
    public void answerScreenOfACallStoppedBeforeItOpensClosesAtOnce() throws Exception {
        String sessionId = callTheApp();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The stop is sent after the answer screen's start is recorded but before the screen is
        // built; once the manager has dropped the session, building the screen finishes it at
        // once.
        stopByThePeer(sessionId, LeProtoSignal.CallStopType.TYPE_HANGUP);
        idleUntil(() -> LetvCallManager.getInstance().getCallById(sessionId) == null);

        assertTrue(open(AnswerActivity.class).isFinishing());
    }

    @Test
    public void controlAskedForDuringACallIsAcceptedByThePeer() throws Exception {
        VoipInCallActivity inCall = answeredCallFromTheDetails();
        inCall.findViewById(R.id.rib_call_remote_control).performClick();
        // Confirming the dialog sends a request_control ENDPOINT_CUSTOM to the peer, with an id
        // that the answer must echo.
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_text).performClick();
        LeProtoSignal.EndpointCustom request = peer.next(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.EndpointCustom.class);
        JsonObject asked = JsonParser.parseString(request.Custom).getAsJsonObject();
        assertEquals("request_control", asked.get("type").getAsString());
        // Waits until the latest dialog is the one with request_permission, before the peer
        // answers.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.request_permission) != null);

        LeProtoSignal.EndpointCustom answer = new LeProtoSignal.EndpointCustom();
        answer.SessionId = request.SessionId;
        // The answer is response_control with the request's id and data "0", which this test
        // expects to count as acceptance; the app then sends call_type type_control and shows
        // "Remote control accepted".
        answer.Custom = "{\"type\":\"response_control\",\"id\":\"" + asked.get("id").getAsString() + "\",\"data\":\"0\"}";
        peer.send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, request.SessionId, ME, PEER, answer);
        String change = peer.next(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.EndpointCustom.class).Custom;
        assertTrue(change, change.contains("\"call_type\":\"type_control\""));
        idleUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message).equals("Remote control accepted"));
    }
}
