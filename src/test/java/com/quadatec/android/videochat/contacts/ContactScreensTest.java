/*
 * Drives the contact and device screens through Robolectric as a user would, checking both what
 * they show and what reaches the call server and the local contact store. The call server is
 * started once for the class. signIn and otherDevice put this app and a second device on the
 * server, and bind links a device to an account over HTTP. The helpers contact, details, row,
 * position, texts, toggleBlock and blacklisted build input and read results back. Server replies
 * and list loads arrive later, so checks wait in idleUntil, which advances the main looper between
 * polls.
 */
package com.quadatec.android.videochat.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lenet.LeNet;
import com.letv.lenet.LeNetEvent;
import com.letv.lesignal.LeCometSvr;
import com.letv.lesignal.LeSignal;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.Wait;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;
import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;
import com.quadatec.android.videochat.personal.HeadPortraitActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.stvpush.util.SystemUtils;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.BlackInfo;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;
import unnamed.AccountPrefs;
import unnamed.CallSdkInitializer;
import unnamed.ContactDataManager;
import unnamed.DeviceDataManager;
import unnamed.DialogManager;

/**
 * The contact, device, blacklist, invitation and group-call screens, opened with the extras that
 * the contacts tab and the main screen give them, against the stand-in call server.
 */
@RunWith(ApacheHttpTestRunner.class)
public class ContactScreensTest {
    /**
     * ME is the signed-in account; FRIEND and OTHER serve as contacts' numbers and as another
     * user's device.
     */
    static final String ME = "13800000101";
    static final String FRIEND = "13800000102";
    static final String OTHER = "13800000103";

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    /** The app's database opens in a test of its own class, as it would once in one process. */
    @Before
    public void openDatabase() {
        ContactDataManager.getInstance();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each step between checks advances the main looper's clock by 25 ms, so posted and
        // delayed work, such as server replies handed to the UI, runs before the condition is read
        // again.
        Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)));
    }

    /** Signs the app in to the call server as a sign-in leaves it: the number and token stored, then initAndLogin. */
    static void signIn() throws InterruptedException {
        // The token follows the same "token-" plus number form that otherDevice gives its user.
        AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).setToken("token-" + ME);
        MyApplication.getInstance().setUserAccount(ME);
        CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance(), ME, true);
        // isLogin holds while the login is still on its way; the call server knows the device
        // once it has answered it
        idleUntil(() -> LetvCallManager.getInstance().isLogin() && !LeSignal.getInstance().getLoginThreadRuning());
    }

    /** Signs in another user's device on the call server, with the user data its app sends. */
    static LeNet otherDevice(String user, String devId, String userData) throws Exception {
        // The login is sent only after the socket reports open, and the helper returns only after
        // the server has answered that login.
        CountDownLatch opened = new CountDownLatch(1);
        CountDownLatch logged = new CountDownLatch(1);
        LeNet net = new LeNet();
        net.open(LeCometSvr.getCometServers("http://vcall.cloud.example/getcomet").get(0).ServerUrl, 10, new LeNetEvent() {
            public void onOpen() { opened.countDown(); }
            public void onLogin(int errno, String errMsg) { logged.countDown(); }
            // Incoming messages and closes are ignored; the device only has to be signed in while
            // a test runs.
            public void onMsg(ByteArrayInputStream in) { }
            public void onClose(int code, String reason) { }
            public void onHeartBeat() { }
        });
        Wait.await(opened, "the other device's signalling socket to open");
        net.login("peer-app", devId, "", user, "token-" + user, userData, "region_cn", "android_common");
        Wait.await(logged, "the call server's answer to the other device's login");
        return net;
    }

    /**
     * The numbers and voice flags are '#'-joined lists in the same order: "0#1" with OTHER#FRIEND
     * flags FRIEND alone. The contact id is the lower-cased name, for example "Kim" becomes "kim",
     * which the delete test queries by.
     */
    static ContactNumerInfo contact(String name, String numbers, String voipFlags) {
        ContactNumerInfo info = new ContactNumerInfo();
        info.setDisplayName(name);
        info.setContactId(name.toLowerCase());
        info.setPhoneNumber(numbers);
        info.setVoipNumberFlag(voipFlags);
        return info;
    }

    static ContactsDetailsActivity details(ContactNumerInfo info) {
        // setup() runs create, start and resume, so the returned screen has read the "contactinfo"
        // extra and built its views.
        return Robolectric.buildActivity(ContactsDetailsActivity.class, new Intent().putExtra("contactinfo", info)).setup().get();
    }

    static View row(ListView list, int position) {
        // Builds the row fresh with no view to reuse, so it shows the adapter's current data even
        // if the list has never been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void detailsShowWhichNumbersTakeCallsAndWhetherTheirDevicesTakeRemoteControl() throws Exception {
        signIn();
        // The user data is JSON whose SupportFeature is itself a JSON string listing the
        // remote_control feature.
        LeNet tv = otherDevice(FRIEND, "friend-tv", "{\"Model\":\"FriendTV\",\"SupportFeature\":\"[{\\\"feature\\\":\\\"remote_control\\\"}]\"}");
        // FRIEND is flagged 1 and OTHER 0. The asserts show the flagged number listed first with
        // its invite button hidden, and the other number with invite visible.
        ContactsDetailsActivity screen = details(contact("Ann", OTHER + "#" + FRIEND, "0#1"));
        ListView numbers = screen.findViewById(R.id.list);
        assertEquals(2, numbers.getAdapter().getCount());
        View first = row(numbers, 0);
        assertEquals(FRIEND, ((TextView) first.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.invite_button).getVisibility());
        View second = row(numbers, 1);
        assertEquals(OTHER, ((TextView) second.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.invite_button).getVisibility());

        // The button enables later, so this waits for it; the other device's socket is closed only
        // after that.
        idleUntil(() -> screen.findViewById(R.id.btnContactSupport).isEnabled());
        tv.close();
    }

    @Test
    public void blockingPutsTheContactOnTheBlacklistAndUnblockingTakesItOff() throws Exception {
        signIn();
        ContactNumerInfo bob = contact("Bob", FRIEND, "1");
        // Saved to the local store before blocking, so the local query after the toggle has a
        // record to count.
        ContactDataManager.getInstance().saveContact(bob);

        toggleBlock(details(bob));
        // The block must reach both the server's blacklist and the local query by type -1; after
        // unblocking, the same two checks expect the reverse.
        idleUntil(() -> blacklisted().contains(FRIEND) && ContactDataManager.getInstance().queryContactsByType(-1).size() == 1);
        // Tab 0 is the one holding the contacts list read below.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("CurrentTab", 0)).setup().get();
        ListView list = main.findViewById(R.id.contacts_vs_listview);
        // The blacklist entry sits in the list's last row.
        View footer = row(list, list.getAdapter().getCount() - 1).findViewById(R.id.blcklist);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Clears earlier recorded starts, so the next started activity is the one the footer click
        // opens.
        shadowOf(main).clearNextStartedActivities();
        footer.performClick();
        // The screen is built from the intent the footer started, so it runs with the extras the
        // app gave it.
        ActivityController<ContactsBlackListActivity> blacklist = Robolectric.buildActivity(ContactsBlackListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView blocked = blacklist.get().findViewById(R.id.lv_contact_list);
        idleUntil(() -> blocked.getAdapter().getCount() == 1);

        shadowOf(blocked).performItemClick(0);
        // Tapping the blocked row starts the details screen, which is then built from that intent.
        Intent opened = shadowOf(blacklist.get()).getNextStartedActivity();
        // Stopped while the details screen is in front and restarted afterwards, as when the user
        // goes back; the empty list is checked only after the resume.
        blacklist.pause().stop();
        toggleBlock(Robolectric.buildActivity(ContactsDetailsActivity.class, opened).setup().get());
        idleUntil(() -> !blacklisted().contains(FRIEND) && ContactDataManager.getInstance().queryContactsByType(-1).isEmpty());
        blacklist.restart().resume();
        idleUntil(() -> blocked.getAdapter().getCount() == 0);
    }

    @Test
    public void theVoiceCallButtonPlacesAVoiceCall() {
        // The Wi-Fi alert setting is turned off first; the tap is then expected to start the call
        // activity at once.
        AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).setWifiAlert(false);
        details(contact("Bob", FRIEND, "1")).findViewById(R.id.ivVoiceCall).performClick();
        // The application's shadow records started activities. The "voip_in_call" extra carries
        // the call bean, and a voice call is expected to carry type 1.
        VoipInCallBean call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("voip_in_call");
        assertEquals(1, call.getCallType());
    }

    @Test
    public void myDevicesWithNoneBoundShowsItsEmptyState() {
        // An account this class binds no device to, so the device list stays empty.
        MyApplication.getInstance().setUserAccount("13800000110");
        MyDeviceActivity mine = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.deviceEmptyStateLayout).getVisibility());
    }

    @Test
    public void renamingADeviceShowsTheNewName() throws Exception {
        signIn();
        // Binds "tv-1" as type 1, which the list is expected to show with the label "TV".
        bind(ME, "tv-1", 1);
        MyDeviceActivity mine = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        // texts ends each TextView's text with a newline, so "TV\n" matches a view whose text ends
        // in TV, not one where TV starts a longer text.
        idleUntil(() -> texts(mine).contains("TV\n") && DeviceDataManager.getInstance().getLocalDevices().size() == 1);
        Device tv = DeviceDataManager.getInstance().getLocalDevices().get(0);
        Intent open = new Intent().putExtra("type", "TV").putExtra("devices", tv);
        DevicesInfoActivity info = Robolectric.buildActivity(DevicesInfoActivity.class, open).setup().get();
        info.findViewById(R.id.ll_tv_black_edit_contacts).performClick();
        // The first option of the device's popup menu opens the rename screen for a result.
        DevicesInfoActivity.getPopupMenu(info).getContentView().findViewById(R.id.more_option_first).performClick();

        // The rename screen is built from the very intent info started, so it gets the device
        // extras info put there.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        SetDeviceActivity rename = Robolectric.buildActivity(SetDeviceActivity.class, edit).setup().get();
        EditText name = rename.findViewById(R.id.et_setname_setdevice);
        // The save button tracks the field: disabled while the name is empty, enabled once it has
        // text.
        name.setText("");
        assertFalse(rename.findViewById(R.id.tv_save_setdevice).isEnabled());
        name.setText("Living room");
        assertTrue(rename.findViewById(R.id.tv_save_setdevice).isEnabled());
        rename.findViewById(R.id.tv_save_setdevice).performClick();
        // Robolectric does not route results by itself; this hands the rename screen's result code
        // and intent to info as if it had returned.
        shadowOf(info).receiveResult(edit, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("Living room", ((TextView) info.findViewById(R.id.falcon_tv_device_name)).getText().toString());
        // The device list, still alive behind, must also pick up the new name.
        idleUntil(() -> texts(mine).contains("Living room"));
    }

    @Test
    public void renamingThisPhoneWithAnAmpersandReachesTheServerWhole() throws Exception {
        signIn();
        // Reading the device id needs READ_PHONE_STATE, so it is granted before getDeviceId.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String me = SystemUtils.getDeviceId(RuntimeEnvironment.getApplication());
        HeadPortraitActivity myInfo = Robolectric.buildActivity(HeadPortraitActivity.class).setup().get();
        // Waits until the device store holds a record for this phone's id before opening its
        // rename.
        idleUntil(() -> me.equals(DeviceDataManager.getInstance().findDeviceById(me).getDeviceId()));
        myInfo.findViewById(R.id.relative_layout_set_device).performClick();

        Intent edit = shadowOf(myInfo).getNextStartedActivityForResult().intent;
        SetDeviceActivity rename = Robolectric.buildActivity(SetDeviceActivity.class, edit).setup().get();
        ((EditText) rename.findViewById(R.id.et_setname_setdevice)).setText("Tom & Ann's phone");
        rename.findViewById(R.id.tv_save_setdevice).performClick();
        idleUntil(() -> {
            // Refreshed on every poll, so the name compared is what the server now holds, not only
            // the local edit.
            DeviceDataManager.getInstance().updateMyDevice();
            return "Tom & Ann's phone".equals(DeviceDataManager.getInstance().findDeviceById(me).getDeviceName());
        });
    }

    /** A device binds itself to an account on the call server, as a TV's app does. */
    static void bind(String user, String devId, int type) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the JSON body. Reading the response
        // code sends the request, and anything but 200 fails the test.
        HttpURLConnection http = (HttpURLConnection) new URL("http://vcall.cloud.example/bind").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"UsrId\":\"" + user + "\",\"DevId\":\"" + devId + "\",\"Token\":\"t\",\"Type\":" + type + "}").getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());
    }

    static String texts(Activity screen) {
        // The decor view is the window's root, so this gathers every text on the screen.
        return texts(screen.getWindow().getDecorView());
    }

    static String texts(View view) {
        // Depth-first: a screen with "TV" above "Living room" gives "TV\nLiving room\n". Buttons
        // and edit fields are TextViews too, so their text is included.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // The loop runs only for view groups; any other view adds just its own text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theInvitationListTextsTheNumbersPicked() throws Exception {
        // Four numbers all flagged 0, so the picker offers all four for the text invitation.
        ContactDataManager.getInstance().saveContact(contact("Dan", "13900000001#13900000002#13900000003#13900000004", "0#0#0#0"));
        InviTationActivity screen = Robolectric.buildActivity(InviTationActivity.class).setup().get();
        ListView people = screen.findViewById(R.id.filter_listview);
        // The list loads later; position returns -1 until Dan's row is there.
        idleUntil(() -> position(people, "Dan") >= 0);
        row(people, position(people, "Dan")).findViewById(R.id.btn_invite).performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.invite_way).performClick();
        ListView numbers = picker.findViewById(R.id.number_list);
        // Idles so the number list's adapter is filled before items are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Positions 1 and 3 are the second and fourth numbers, which the SMS address lists in the
        // order picked, joined by ';'.
        shadowOf(numbers).performItemClick(1);
        shadowOf(numbers).performItemClick(3);
        picker.findViewById(R.id.send_images).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:13900000002;13900000004", sms.getDataString());
    }

    @Test
    public void theGroupCallPickerKeepsThePickedContacts() throws Exception {
        MyApplication.getInstance().setUserAccount(ME);
        for (String[] c : new String[][] {{"Ann", FRIEND}, {"Cid", OTHER}, {"Eve", "13800000104"}}) {
            ContactDataManager.getInstance().saveContact(contact(c[0], c[1], "1"));
        }
        GroupChatActivity screen = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        ListView people = screen.findViewById(R.id.common_listview);
        idleUntil(() -> position(people, "Eve") >= 0);
        // Idles a further 50 ms after the last contact appears, before any row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(people).performItemClick(position(people, "Ann"));
        shadowOf(people).performItemClick(position(people, "Cid"));

        EditText search = screen.findViewById(R.id.edt_query);
        // Filtering down to Eve and then clearing the filter rebuilds the list; the picks made
        // before must survive it.
        search.setText("Eve");
        idleUntil(() -> people.getAdapter().getCount() == 1);
        search.setText("");
        idleUntil(() -> people.getAdapter().getCount() > 1);
        // Each row is built fresh from the adapter, so its checkbox shows the picked state the
        // screen keeps, not a reused view.
        assertTrue(((CheckBox) row(people, position(people, "Ann")).findViewById(R.id.group_check_cb)).isChecked());
        assertTrue(((CheckBox) row(people, position(people, "Cid")).findViewById(R.id.group_check_cb)).isChecked());
        assertFalse(((CheckBox) row(people, position(people, "Eve")).findViewById(R.id.group_check_cb)).isChecked());
        GridView picked = screen.findViewById(R.id.contacts_waiting_added);
        assertEquals(2, picked.getAdapter().getCount());
        // Reads the same label text as the next test does after a pick is dropped.
        assertEquals("(3", ((TextView) screen.findViewById(R.id.group_add_text)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theGroupCallPickerRefusesOneselfAndAFourthPickAndDropsATappedPick() throws Exception {
        MyApplication.getInstance().setUserAccount(ME);
        for (String[] c : new String[][] {{"Me", ME}, {"Gus", "13800000105"}, {"Hal", "13800000106"}, {"Ivy", "13800000107"}, {"Joe", "13800000108"}}) {
            ContactDataManager.getInstance().saveContact(contact(c[0], c[1], "1"));
        }
        GroupChatActivity screen = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        ListView people = screen.findViewById(R.id.common_listview);
        GridView picked = screen.findViewById(R.id.contacts_waiting_added);
        idleUntil(() -> position(people, "Joe") >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Picking one's own number brings a toast and, as the count of three below shows, adds
        // nothing.
        shadowOf(people).performItemClick(position(people, "Me"));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("add yourself"));
        for (String name : new String[] {"Gus", "Hal", "Ivy", "Joe"}) {
            shadowOf(people).performItemClick(position(people, name));
        }
        // Four picks past oneself: three are accepted and the fourth brings the limit toast.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("up to 3"));
        assertEquals(3, picked.getAdapter().getCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Tapping an entry in the picked grid removes it, taking the count from 3 to 2.
        shadowOf(picked).performItemClick(0);
        assertEquals(2, picked.getAdapter().getCount());
        assertEquals("(3", ((TextView) screen.findViewById(R.id.group_add_text)).getText().toString());
    }

    @Test
    public void deletingAContactMarksItDeletedAndTellsTheContactsTab() throws Exception {
        ContactNumerInfo kim = contact("Kim", "13800000109", "1");
        ContactDataManager.getInstance().saveContact(kim);
        // Reloaded from the store by the id "kim", so the screen gets the saved record.
        ContactsDetailsActivity screen = details(ContactDataManager.getInstance().queryContactsByContactId("kim").get(0));
        screen.findViewById(R.id.layout).performClick();
        ContactsDetailsActivity.getTypePopup(screen).getContentView().findViewById(R.id.more_option_last).performClick();
        // The alert's view with this resource id carries out the delete.
        DialogManager.getInstance().getAlertDialog().findViewById(2131755399).performClick();

        assertTrue(ContactDataManager.getInstance().queryContactsByContactId("kim").isEmpty());
        // The screen finishes with result code 100, the signal the contacts tab receives.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** The row of the list that holds the contact of that name, or -1. */
    static int position(ListView list, String name) {
        // A list with no adapter yet counts as not found, so idleUntil keeps waiting.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ContactNumerInfo) list.getAdapter().getItem(i)).getDisPlayName())) {
                return i;
            }
        }
        return -1;
    }

    /** The more menu's toggle, as the user taps it. */
    static void toggleBlock(ContactsDetailsActivity screen) {
        // Tapping this view opens the popup holding the block toggle.
        screen.findViewById(R.id.layout).performClick();
        ContactsDetailsActivity.getTypePopup(screen).getContentView().findViewById(R.id.more_option_toggle).performClick();
        // Runs the work the toggle posted to the main looper before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> blacklisted() {
        List<String> uids = new ArrayList<String>();
        // A null blacklist yields an empty list, so callers can call contains without a null
        // check.
        List<BlackInfo> list = LetvCallManager.getInstance().queryBlackInfo().blackInfoList;
        for (int i = 0; list != null && i < list.size(); i++) {
            uids.add(list.get(i).blackUid);
        }
        return uids;
    }
}
