package com.quadatec.android.videochat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.letv.lesignal.LeProtoSignal;
import com.letv.loginsdk.AccountApiTest;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.bean.UserBean;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.PermissionActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.SignalPeer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standins.StandIns;
import unnamed.AccountPrefs;

/**
 * The call screens as the app joins them, with a peer device on the call server stand-in as the
 * other side.
 */
@RunWith(ApacheHttpTestRunner.class)
public class CallScreensTest {
    private static final String ME = "13800000011";
    private static final String PEER = "13800000012";

    @BeforeClass
    public static void startServers() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIns.startAll();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The account stored as the sign-in leaves it; the main screen signs in to the call server. */
    private SignalPeer signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CAMERA);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UserBean user = AccountApiTest.signIn(ME);
        AccountPrefs.getInstanceWithContext(app).setPhoneNumber(ME);
        AccountPrefs.getInstanceWithContext(app).setUid(user.getUid());
        AccountPrefs.getInstanceWithContext(app).setToken(user.getSsoTK());
        Robolectric.buildActivity(MainTabActivity.class).setup();
        idleUntil(() -> LetvCallManager.getInstance().isLogin());
        SignalPeer peer = new SignalPeer(PEER, "peer-phone-12");
        assertEquals(0, peer.login("http://vcall.cloud.example/getcomet", "token-12"));
        return peer;
    }

    private static Activity open(Activity from, Class<? extends Activity> type) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The peer rings: it echoes the call, and the server confirms the echo. */
    private LeProtoSignal.Call ring(SignalPeer peer) throws Exception {
        LeProtoSignal.Call offer = peer.next(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.Call.class);
        assertNotNull(offer);
        LeProtoSignal.Echo echo = new LeProtoSignal.Echo();
        echo.SessionId = offer.SessionId;
        echo.Status = LeProtoSignal.EchoStatus.CALLEE_IDLE.get();
        echo.User = PEER;
        echo.DeviceId = peer.devId;
        echo.Version = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.ECHO, offer.SessionId, offer.Caller, PEER, echo);
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO_CONFIRM, LeProtoSignal.EchoConfirm.class));
        return offer;
    }

    private void respond(SignalPeer peer, LeProtoSignal.Call offer, LeProtoSignal.CallResponseType type) throws Exception {
        LeProtoSignal.CallResponse response = new LeProtoSignal.CallResponse();
        response.SessionId = offer.SessionId;
        response.Response = type.get();
        response.SdpAnswer = type == LeProtoSignal.CallResponseType.CALLEE_ACCEPT ? peer.describe(offer.SdpOffer, false) : "";
        response.Callee = PEER;
        response.CalleeDevId = peer.devId;
        response.Tag = "{\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        response.CalleeVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL_RESPONSE, offer.SessionId, offer.Caller, PEER, response);
    }

    /** The contact details of the peer, as the contacts tab opens them, call it. */
    private VoipInCallActivity callFromTheDetails() throws Exception {
        ContactNumerInfo info = new ContactNumerInfo();
        info.setDisplayName("Peer");
        info.setPhoneNumber(PEER);
        info.setVoipNumberFlag("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsDetailsActivity.class);
        intent.putExtra("contactinfo", info);
        ContactsDetailsActivity details = Robolectric.buildActivity(ContactsDetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.ivVideoCall).performClick();
        return (VoipInCallActivity) open(open(details, PermissionActivity.class), VoipInCallActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void callFromTheDetailsAnsweredShowsTheTimerAndHangingUpClosesIt() throws Exception {
        SignalPeer peer = signIn();
        VoipInCallActivity inCall = callFromTheDetails();
        assertEquals("Peer", text(inCall, R.id.tv_call_phone_num));

        LeProtoSignal.Call offer = ring(peer);
        respond(peer, offer, LeProtoSignal.CallResponseType.CALLEE_ACCEPT);
        idleUntil(() -> text(inCall, R.id.tv_call_phone_state2).matches("\\d\\d:\\d\\d"));
        assertTrue(peer.connected());

        inCall.findViewById(R.id.ib_endcall).performClick();
        assertEquals(LeProtoSignal.CallStopType.TYPE_HANGUP.get(), peer.next(LeProtoSignal.CMD_ID.STOP, LeProtoSignal.Stop.class).Reason);
        assertEquals("Hung up", text(inCall, R.id.tv_call_phone_state2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(inCall.isFinishing());
    }
}
