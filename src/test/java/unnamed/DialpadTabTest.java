/*
 * Tests the dial-pad tab through the real MainTabActivity with StandIns servers running. open
 * signs in ME once per JVM through AccountApiTest.signIn, stores the number, uid and token in
 * AccountPrefs, and builds the main screen. history writes call rows straight into
 * ContactHistoryHelper with strictly increasing times, and numbers reads the numbers that a list's
 * adapter shows. The history store lasts across tests, so log checks look for a test's own numbers
 * or for its newest row at the top. CallLogSyncTest reuses ME, open, idleUntil and numbers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import com.letv.loginsdk.AccountApiTest;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.bean.UserBean;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.PermissionActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.Wait;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.contacts.MyDeviceActivity;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

/**
 * The dial-pad tab of the main screen: the keypad, its smart search and the call log. The app's
 * singletons (accounts, the database) last for the JVM, so every test signs in the same account.
 */
@RunWith(ApacheHttpTestRunner.class)
public class DialpadTabTest {

    static final String ME = "13800000021";
    /**
     * Time of the newest row that history wrote, kept so that two rows written in the same
     * millisecond still get distinct, ordered times.
     */
    private static long sLatest;
    /**
     * Cached sign-in, so AccountApiTest.signIn runs once however many tests call open.
     */
    private static UserBean sUser;

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper without moving the clock, unlike ContactListTabTest's
        // one-second steps.
        Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** The account signed in (once) and stored as the sign-in stores it; the main screen opens on the dial-pad tab. */
    static MainTabActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG);
        if (sUser == null) {
            sUser = AccountApiTest.signIn(ME);
        }
        AccountPrefs.getInstanceWithContext(app).setPhoneNumber(ME);
        AccountPrefs.getInstanceWithContext(app).setUid(sUser.getUid());
        AccountPrefs.getInstanceWithContext(app).setToken(sUser.getSsoTK());
        // The activity is built after the prefs are written, so it starts with the stored sign-in.
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** A call with that number, newer than any before. */
    static void history(String number, String name) {
        ContactHistoryInfo info = new ContactHistoryInfo();
        info.setAccount_phone_number(ME);
        info.setOther_phone_number(number);
        info.setOther_name(name);
        // For example, with sLatest at 1000 and the clock still at 1000, the row gets 1001; the
        // time is stored as a string.
        sLatest = Math.max(sLatest + 1, System.currentTimeMillis());
        info.setData(String.valueOf(sLatest));
        // Every row from this helper is a successful outgoing call of ME.
        info.setCalltype(ContactHistoryHelper.HistoryStatus.CALL_OUT_OK.toString());
        ContactHistoryHelper.getInstance().saveHistory(info);
    }

    static List<String> numbers(ListView list) {
        List<String> numbers = new ArrayList<>();
        // A list with no adapter yet gives an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            numbers.add(((ContactHistoryInfo) list.getAdapter().getItem(i)).getOther_phone_number());
        }
        return numbers;
    }

    /**
     * Pressing and then releasing each key view is what the test uses to type, as the digits check
     * below shows.
     */
    static void type(MainTabActivity main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).setPressed(true);
            main.findViewById(key).setPressed(false);
        }
    }

    @Test
    public void digitsTypedOnTheKeypadNarrowTheSmartSearchToMatchingContactsAndHistory() throws Exception {
        history("15911112222", "Ann");
        history("13933334444", "Bob");
        // Ann is both in the history and among the contacts: she is listed once
        for (String[] contact : new String[][] {{"15911112222", "Ann"}, {"15911115555", "Cat"}, {"15066667777", "Dan"}}) {
            ContactNumerInfo info = new ContactNumerInfo();
            info.setContactId(contact[0]);
            info.setPhoneNumber(contact[0]);
            info.setDisplayName(contact[1]);
            info.setVoipNumberFlag("1");
            // Contacts go straight into ContactDataManager, not through the phone's provider.
            ContactDataManager.getInstance().insertContact(info);
        }
        MainTabActivity main = open();
        ListView log = main.findViewById(R.id.listViewCallLog);
        idleUntil(() -> numbers(log).contains("15911112222"));

        type(main, R.id.one, R.id.five, R.id.nine);
        idleUntil(() -> main.findViewById(R.id.candidate_list) != null);
        ListView found = main.findViewById(R.id.candidate_list);
        assertEquals("159", ((TextView) main.findViewById(R.id.digits)).getText().toString());
        // 159 keeps Ann and Cat, both starting 15911; Dan's 150 and Bob's 139 drop out.
        assertEquals(List.of("15911112222", "15911115555"), numbers(found));

        // Typing 11112 after 159 gives 15911112, which only Ann's number starts with; Cat's
        // 15911115 parts at the last digit.
        type(main, R.id.one, R.id.one, R.id.one, R.id.one, R.id.two);
        assertEquals(List.of("15911112222"), numbers(found));

        // The long press clears the digits; the search list must then be gone and the log shown
        // again.
        main.findViewById(R.id.deleteButton).performLongClick();
        idleUntil(() -> log.isShown() && main.findViewById(R.id.candidate_list) == null);
    }

    @Test
    public void aCallThatTheCallScreensRecordShowsUpInTheLogWithItsPlace() throws Exception {
        MainTabActivity main = open();
        ListView log = main.findViewById(R.id.listViewCallLog);
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo("13807551234");
        bean.setCallType(1);
        // Records an incoming call with type 1 for 13807551234, which the log must show as missed.
        CallHistoryRecorder.recordIncomingCallResult(bean, false);

        idleUntil(() -> numbers(log).contains("13807551234"));
        View row = log.getAdapter().getView(numbers(log).indexOf("13807551234"), null, log);
        // The name field shows the number itself.
        assertEquals("13807551234", ((TextView) row.findViewById(R.id.call_log_name)).getText().toString());
        assertEquals(main.getString(R.string.home_call_missed), ((TextView) row.findViewById(R.id.call_log_type)).getText().toString());
        assertEquals("广东深圳", ((TextView) row.findViewById(R.id.call_log_address)).getText().toString());
    }

    @Test
    public void deletingALogRowRemovesItFromTheHistoryStore() throws Exception {
        history("13811110001", "Eve");
        history("13811110002", "Fay");
        MainTabActivity main = open();
        ListView log = main.findViewById(R.id.listViewCallLog);
        // Fay's row is on top because history gave it the newest time.
        idleUntil(() -> numbers(log).indexOf("13811110002") == 0);

        // swipe Fay's row to the left, then tap its delete button
        View row = log.getChildAt(0);
        // y is the middle of the first visible row; the swipe moves from x 300 to 50 over 150 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        log.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y, 0));
        row.findViewById(R.id.call_log_delete).performClick();

        // The check covers both the visible log and the stored history, so the row must be deleted
        // from the store, not only hidden.
        idleUntil(() -> !numbers(log).contains("13811110002"));
        assertEquals("13811110001", numbers(log).get(0));
        List<String> stored = new ArrayList<>();
        for (ContactHistoryInfo info : ContactHistoryHelper.getInstance().getHistoryByAccount(ME)) {
            stored.add(info.getOther_phone_number());
        }
        assertTrue(stored.contains("13811110001"));
        assertFalse(stored.contains("13811110002"));
    }

    @Test
    public void theCallButtonsCallTheTypedNumberTheLatestCallerOrOnesOwnDevices() throws Exception {
        history("13811110003", "Gil");
        MainTabActivity main = open();
        ListView log = main.findViewById(R.id.listViewCallLog);
        idleUntil(() -> numbers(log).indexOf("13811110003") == 0);
        TextView digits = main.findViewById(R.id.digits);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Each call takes one started intent until none is left, so the intents checked below are
        // only those the buttons start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened at its start
        }

        // with no digits, a call button fills in the latest caller's number
        main.findViewById(R.id.audioCallButton).performClick();
        // With the digits empty, the audio button only fills in the latest caller and starts
        // nothing that is checked.
        assertEquals("13811110003", digits.getText().toString());
        main.findViewById(R.id.videoCallButton).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // The video button goes through PermissionActivity with the VoipInCallBean under
        // voip_in_call, sets call type 0 and clears the digits.
        assertEquals(PermissionActivity.class.getName(), call.getComponent().getClassName());
        VoipInCallBean bean = call.getParcelableExtra("voip_in_call");
        assertEquals("13811110003", bean.getCallTo());
        assertEquals(0, bean.getCallType());
        assertEquals("", digits.getText().toString());

        // one's own number calls one's other devices, and there are none
        for (char digit : ME.toCharArray()) {
            // KEYS is indexed by digit value, so '1' - '0' = 1 picks R.id.one.
            type(main, KEYS[digit - '0']);
        }
        main.findViewById(R.id.audioCallButton).performClick();
        assertEquals(app.getString(R.string.txt_unavailable_devices), ShadowToast.getTextOfLatestToast());
        // Calling one's own number with no other devices only shows the toast and starts no
        // activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a long press on 1 opens one's devices, and the 1 it typed goes
        type(main, R.id.one);
        // The 1 typed just before is what the long press must remove, leaving the digits empty.
        main.findViewById(R.id.one).performLongClick();
        assertEquals(MyDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", digits.getText().toString());
    }

    /**
     * Key view ids in digit order, with index 0 for R.id.zero.
     */
    static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine};

    @Test
    public void scrollingTheLogPutsTheKeypadAwayAndATapOnTheDigitsBringsItBack() throws Exception {
        history("13811110004", "Hal");
        MainTabActivity main = open();
        ListView log = main.findViewById(R.id.listViewCallLog);
        // The keypad's visibility is read from the dialpad's parent view.
        View keypad = (View) main.findViewById(R.id.dialpad).getParent();
        idleUntil(() -> numbers(log).indexOf("13811110004") == 0);

        // a drag down the log
        long t = SystemClock.uptimeMillis();
        // A 200-pixel drag down, from the middle of the first row at x 100.
        float y = log.getChildAt(0).getHeight() / 2f;
        log.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + 200, 0));
        log.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + 200, 0));
        idleUntil(() -> main.isCallLogEditing() && keypad.getVisibility() == View.GONE);

        // A tap on the digits field ends the log editing and shows the keypad again.
        main.findViewById(R.id.digits).performClick();
        idleUntil(() -> !main.isCallLogEditing() && keypad.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNumberTheLookupDoesNotKnowOrNoMobileNumberHasNoPlace() {
        // The test expects an empty place both for an unknown mobile number and for a number that
        // is not a mobile number.
        assertEquals("", PhoneLocator.lookupLocation("13912345678"));
        assertEquals("", PhoneLocator.lookupLocation("0105551234"));
    }
}
