/*
 * Drives a missed call from end to end. StandIns.startAll brings up the servers, and
 * DialpadTabTest's helpers sign in ME and open the main screen. A SignalPeer signed in as another
 * number then sends CALL followed by STOP to the app. After the call ends, a Wi-Fi connectivity
 * broadcast leads the app to list the peer's number as missed with a place. Invalidating that
 * number and syncing again must leave both the list and ME's stored history empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lesignal.LeProtoSignal;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.SignalPeer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standins.StandIns;

/**
 * The call log's history kept by the call server stand-in: the app signs in to it and fetches
 * the calls that it missed. A class of its own, as the call SDK stays signed in for the JVM.
 */
@RunWith(ApacheHttpTestRunner.class)
public class CallLogSyncTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void aMissedCallFromAPeerShowsUpInTheCallLog() throws Exception {
        String me = DialpadTabTest.ME;
        String peerNumber = "13800000032";
        // ME's history starts empty here, so the single row waited for below is counted from zero.
        assertTrue(ContactHistoryHelper.getInstance().getHistoryByAccount(me).isEmpty());
        MainTabActivity main = DialpadTabTest.open();
        // The peer is set up only once the app reports it is signed in to the call server, so the
        // CALL meets a signed-in callee.
        DialpadTabTest.idleUntil(() -> LetvCallManager.getInstance().isLogin());
        SignalPeer peer = new SignalPeer(peerNumber, "peer-phone-32");
        // The test requires login to return 0 before it sends anything.
        assertEquals(0, peer.login("http://vcall.cloud.example/getcomet", "token-32"));

        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = "missed-32";
        call.Callee = me;
        call.SdpOffer = peer.describe(null, true);
        // The tag repeats the caller number and device id that Caller and CallerDevId carry below,
        // alongside the peer's SDP offer.
        call.Tag = "{\"caller\":\"" + peerNumber + "\",\"callerdevid\":\"" + peer.devId + "\",\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        call.Caller = peerNumber;
        call.CallerDevId = peer.devId;
        call.CallerVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL, call.SessionId, peerNumber, me, call);
        // An ECHO back from the app shows that the CALL arrived before the peer stops it.
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO, LeProtoSignal.Echo.class));
        LeProtoSignal.Stop stop = new LeProtoSignal.Stop();
        stop.SessionId = call.SessionId;
        stop.Reason = LeProtoSignal.CallStopType.TYPE_HANGUP.get();
        peer.send(LeProtoSignal.CMD_ID.STOP, call.SessionId, peerNumber, me, stop);
        // The peer is closed only after the app has dropped its current call, so the STOP has been
        // handled on the app's side.
        DialpadTabTest.idleUntil(() -> LetvCallManager.getInstance().getCurrentCall() == null);
        peer.close();

        // back on Wi-Fi, the app fetches the calls it missed (the tracker, started with no address, sees it too)
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Background data is turned on as well as the active network, and the broadcast makes
        // receivers read the network state again.
        shadowOf(network).setBackgroundDataSetting(true);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ListView log = main.findViewById(R.id.listViewCallLog);
        // Waits for exactly one row, the fetched missed call.
        DialpadTabTest.idleUntil(() -> DialpadTabTest.numbers(log).size() == 1);

        assertEquals(peerNumber, DialpadTabTest.numbers(log).get(0));
        View row = log.getAdapter().getView(0, null, log);
        assertEquals(app.getString(R.string.home_call_missed), ((TextView) row.findViewById(R.id.call_log_type)).getText().toString());
        assertEquals("北京北京", ((TextView) row.findViewById(R.id.call_log_address)).getText().toString());

        // a number deleted from the log is not fetched again
        ContactHistoryHelper.getInstance().invalidateHistory(peerNumber);
        // syncCallHistory is called directly rather than through another broadcast; afterwards
        // both the list and the stored history for ME must be empty.
        NetworkRetryManager.getInstance().syncCallHistory();
        DialpadTabTest.idleUntil(() -> DialpadTabTest.numbers(log).isEmpty());
        assertTrue(ContactHistoryHelper.getInstance().getHistoryByAccount(me).isEmpty());
    }
}
