package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lesignal.LeProtoSignal;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.SignalPeer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standins.StandIns;

/**
 * The dial-pad tab of the main screen: the keypad, its smart search and the call log, with the
 * call history that the call server stand-in keeps.
 */
@RunWith(ApacheHttpTestRunner.class)
public class DialpadTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The account as the sign-in stores it; the main screen opens on the dial-pad tab. */
    static MainTabActivity openAs(String me) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        AccountPrefs.getInstanceWithContext(app).setPhoneNumber(me);
        AccountPrefs.getInstanceWithContext(app).setToken("token-" + me);
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    static void history(String me, String number, String name, long time) {
        ContactHistoryInfo info = new ContactHistoryInfo();
        info.setAccount_phone_number(me);
        info.setOther_phone_number(number);
        info.setOther_name(name);
        info.setData(String.valueOf(time));
        info.setCalltype(ContactHistoryHelper.HistoryStatus.CALL_OUT_OK.toString());
        ContactHistoryHelper.getInstance().saveHistory(info);
    }

    static List<String> numbers(ListView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            numbers.add(((ContactHistoryInfo) list.getAdapter().getItem(i)).getOther_phone_number());
        }
        return numbers;
    }

    static void type(MainTabActivity main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).setPressed(true);
            main.findViewById(key).setPressed(false);
        }
    }

    @Test
    public void digitsTypedOnTheKeypadNarrowTheSmartSearchToMatchingContactsAndHistory() throws Exception {
        String me = "13800000021";
        history(me, "13811112222", "Ann", 1000);
        history(me, "13933334444", "Bob", 2000);
        for (String[] contact : new String[][] {{"13811115555", "Cat"}, {"15066667777", "Dan"}}) {
            ContactNumerInfo info = new ContactNumerInfo();
            info.setContactId(contact[0]);
            info.setPhoneNumber(contact[0]);
            info.setDisplayName(contact[1]);
            info.setVoipNumberFlag("1");
            ContactDataManager.getInstance().insertContact(info);
        }
        MainTabActivity main = openAs(me);
        ListView log = main.findViewById(R.id.listViewCallLog);
        idleUntil(() -> numbers(log).size() == 2);

        type(main, R.id.one, R.id.three, R.id.eight);
        idleUntil(() -> main.findViewById(R.id.candidate_list) != null);
        ListView found = main.findViewById(R.id.candidate_list);
        assertEquals("138", ((TextView) main.findViewById(R.id.digits)).getText().toString());
        assertEquals(List.of("13811112222", "13811115555"), numbers(found));

        type(main, R.id.one, R.id.one, R.id.one, R.id.one, R.id.two);
        assertEquals(List.of("13811112222"), numbers(found));

        main.findViewById(R.id.deleteButton).performLongClick();
        idleUntil(() -> log.isShown() && main.findViewById(R.id.candidate_list) == null);
    }

    @Test
    public void aMissedCallFromAPeerShowsUpInTheCallLog() throws Exception {
        String me = "13800000031";
        String peerNumber = "13800000032";
        MainTabActivity main = openAs(me);
        idleUntil(() -> LetvCallManager.getInstance().isLogin());
        SignalPeer peer = new SignalPeer(peerNumber, "peer-phone-32");
        assertEquals(0, peer.login("http://vcall.cloud.example/getcomet", "token-32"));

        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = "missed-32";
        call.Callee = me;
        call.SdpOffer = peer.describe(null, true);
        call.Tag = "{\"caller\":\"" + peerNumber + "\",\"callerdevid\":\"" + peer.devId + "\",\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        call.Caller = peerNumber;
        call.CallerDevId = peer.devId;
        call.CallerVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL, call.SessionId, peerNumber, me, call);
        LeProtoSignal.Stop stop = new LeProtoSignal.Stop();
        stop.SessionId = call.SessionId;
        stop.Reason = LeProtoSignal.CallStopType.TYPE_HANGUP.get();
        peer.send(LeProtoSignal.CMD_ID.STOP, call.SessionId, peerNumber, me, stop);
        peer.close();

        // back on Wi-Fi, the app fetches the calls it missed
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ListView log = main.findViewById(R.id.listViewCallLog);
        idleUntil(() -> numbers(log).size() == 1);

        assertEquals(peerNumber, numbers(log).get(0));
        View row = log.getAdapter().getView(0, null, log);
        assertEquals(app.getString(R.string.home_call_missed), ((TextView) row.findViewById(R.id.call_log_type)).getText().toString());
        assertEquals("北京北京", ((TextView) row.findViewById(R.id.call_log_address)).getText().toString());
    }

    @Test
    public void deletingALogRowRemovesItFromTheHistoryStore() throws Exception {
        String me = "13800000041";
        history(me, "13811110001", "Eve", 1000);
        history(me, "13811110002", "Fay", 2000);
        MainTabActivity main = openAs(me);
        ListView log = main.findViewById(R.id.listViewCallLog);
        idleUntil(() -> numbers(log).size() == 2);

        // swipe the newest row to the left, then tap its delete button
        View row = log.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        log.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y, 0));
        row.findViewById(R.id.call_log_delete).performClick();

        idleUntil(() -> numbers(log).size() == 1);
        assertEquals(List.of("13811110001"), numbers(log));
        List<ContactHistoryInfo> stored = ContactHistoryHelper.getInstance().getHistoryByAccount(me);
        assertEquals(1, stored.size());
        assertEquals("13811110001", stored.get(0).getOther_phone_number());
    }
}
