/*
 * Exercises the contacts tab against DeviceContacts and TV bindings posted over HTTP to the call
 * server host; tvOf makes a number count as on the app and names its device. contactsTab stores a
 * sign-in, reruns the application's onCreate, goes from LaunchActivity to MainTabActivity and taps
 * the first tab; ContactListEmptyTest reuses it together with idleUntil. The test reads lists as
 * text through rows and texts, touches the alphabet bar, searches, clicks and long-clicks rows,
 * deletes a contact and lets ServiceSynchContract pick up a new one. Its steps run in order on one
 * list, so Bob's deletion shapes every row check after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.LaunchActivity;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.Wait;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;
import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standins.StandIns;

/**
 * The contacts tab of the app started with a stored sign-in: the phone's contacts, the call
 * server's answer on which of them use the app, the list, its side bar and the search.
 */
@RunWith(ApacheHttpTestRunner.class)
public class ContactListTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    static void post(String path, String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST; the test fails unless the answer is
        // 200.
        HttpURLConnection http = (HttpURLConnection) new URL("http://vcall.cloud.example" + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    /** A TV that signs in as this number, so the number uses the app. */
    static void tvOf(String number, String name) throws Exception {
        // The device id is "tv" plus the number, for example tv13800000001, and the second post
        // sets DeviceName on that same device id.
        post("/bind", "{\"UsrId\":\"" + number + "\",\"DevId\":\"tv" + number + "\",\"Token\":\"t\",\"Type\":1}");
        post("/userdata", "devid=tv" + number + "&userdata={\"DeviceName\":\"" + name + "\"}");
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper for one simulated second, so tasks posted with a delay
        // also get to run.
        Wait.until(done, 100, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
    }

    /** The texts of a row that show, joined by '|'. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Only views marked VISIBLE count, and a hidden group hides its children too. Empty texts
        // are skipped, so a row reads like "B|B|Bob|".
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                all.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // Footer views are left out of the count, and each row gets a fresh view because
        // convertView is null. For example, an adapter count of 6 with one footer gives five
        // lines.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            all.append(texts(adapter.getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, x is 5 and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    /** Starts the app signed in as 13900000000, goes from the launcher to the main screen, opens the contacts tab. */
    static MainTabActivity contactsTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AccountPrefs.getInstanceWithContext(app).setPhoneNumber("13900000000");
        AccountPrefs.getInstanceWithContext(app).setCatChoice(true);
        app.onCreate();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Four simulated seconds let the launcher start its next activity; that started intent is
        // what MainTabActivity is built from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        ((TabHost) main.findViewById(R.id.tab_host)).getTabWidget().getChildTabViewAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theTabListsTheContactsThatUseTheAppUnderTheirLettersAndSearchesThem() throws Exception {
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        DeviceContacts.add("1", "Bob", "13800000001");
        // Anna's number is stored with +86 and dashes, yet the expected rows show it matching the
        // binding for 13800000002.
        DeviceContacts.add("2", "Anna", "+86 138-0000-0002");
        DeviceContacts.add("3", "Carl", "13800000003");
        DeviceContacts.add("4", "Zed", "13800000004");
        DeviceContacts.add("5", "Dora", "13700000005");
        // Dora has two numbers under one contact id and only the second is bound; Carl is bound to
        // nothing, and 13900000000 is the signed-in number itself.
        DeviceContacts.add("5", "Dora", "13700000006");
        tvOf("13800000001", "Bob's TV");
        tvOf("13800000002", "Anna's TV");
        tvOf("13800000004", "Zed's TV");
        tvOf("13700000006", "Dora's TV");
        tvOf("13900000000", "Living room");
        MainTabActivity main = contactsTab();
        // 6 is five rows (one's own device, Anna, Bob, Dora, Zed) plus the invite footer.
        idleUntil(() -> ((ListView) main.findViewById(R.id.contacts_vs_listview)).getAdapter().getCount() == 6);
        ListView list = main.findViewById(R.id.contacts_vs_listview);
        assertEquals("Living room|\nA|A|Anna|\nB|B|Bob|\nD|D|Dora|\nZ|Z|Zed|\n", rows(list));
        ImageView anna = list.getAdapter().getView(1, null, list).findViewById(R.id.contact_icon);
        ImageView bob = list.getAdapter().getView(2, null, list).findViewById(R.id.contact_icon);
        assertNotEquals(((ColorDrawable) anna.getDrawable()).getColor(), ((ColorDrawable) bob.getDrawable()).getColor());
        View footer = list.getAdapter().getView(5, null, list);
        // Carl is the only phone contact with no number on the app, hence the count of 1; Dora's
        // unbound number does not add to it.
        assertTrue(texts(footer).startsWith("Invite friends( 1 )"));
        footer.findViewById(R.id.invitation).performClick();
        assertEquals(InviTationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AlphabetWavesView bar = main.findViewById(R.id.alaphabet_view);
        // The bar is split into five equal slots, and 3.5 slots down is the middle of the fourth.
        // That touch selects list position 4, Zed's row.
        float letter = bar.getHeight() / 5f;
        touch(bar, MotionEvent.ACTION_DOWN, letter * 3.5f);
        touch(bar, MotionEvent.ACTION_UP, letter * 3.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getSelectedItemPosition());

        main.findViewById(R.id.search_btn).performClick();
        // searchInput is set directly on the activity; a text search matches names, so "An" leaves
        // only Anna.
        main.searchInput.setText("An");
        ListView search = main.findViewById(R.id.listview_contact_search);
        assertTrue(search.isShown());
        assertEquals("A|Anna|\n", rows(search));
        main.searchInput.setText("138");
        // A digit search matches numbers: the contacts on the app come first in the order shown,
        // then Carl under a heading with an invite.
        assertEquals("B|Bob|\nA|Anna|\nZ|Zed|\nNot on Video Chat|C|Carl|Invite|\n", rows(search));
        main.searchInput.setText("Xavier");
        // With no match, the test checks that layout_contact_search is shown.
        assertTrue(main.findViewById(R.id.layout_contact_search).isShown());

        main.findViewById(R.id.cancel_button).performClick();
        // Position 0 is one's own TV; its click starts an activity that carries the Device under
        // "devices".
        list.performItemClick(null, 0, 0);
        Device tv = (Device) shadowOf(main).getNextStartedActivity().getSerializableExtra("devices");
        assertEquals("Living room", tv.getDeviceName());
        // Half a second of real time, not looper time, separates the two row clicks.
        Thread.sleep(500);
        list.performItemClick(null, 2, 2);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Bob", ((ContactNumerInfo) details.getSerializableExtra("contactinfo")).getDisPlayName());

        // The long click on Bob's row opens an options dialog whose second item is Delete. Picking
        // it opens another dialog, and its view with id copy is the button pressed to go on.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_options);
        assertEquals("Delete", options.getAdapter().getItem(1));
        options.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        // After the deletion the count is 5: four rows plus the footer.
        idleUntil(() -> list.getAdapter().getCount() == 5);
        assertEquals("Living room|\nA|A|Anna|\nD|D|Dora|\nZ|Z|Zed|\n", rows(list));

        // A contact added on the phone, whose number uses the app, joins the list.
        Application app = RuntimeEnvironment.getApplication();
        // A token and WRITE_CONTACTS are set before ServiceSynchContract is created. The change
        // notification on Contacts.CONTENT_URI is what the test relies on to have the new contact
        // read.
        AccountPrefs.getInstanceWithContext(app).setToken("t");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        Robolectric.buildService(ServiceSynchContract.class).create();
        // Eve's number is bound before her contact row exists, so the server's answer for her
        // number already counts her as on the app.
        tvOf("13800000007", "Eve's TV");
        DeviceContacts.add("7", "Eve", "13800000007");
        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        idleUntil(() -> list.getAdapter().getCount() == 6);
        assertEquals("Living room|\nA|A|Anna|\nD|D|Dora|\nE|E|Eve|\nZ|Z|Zed|\n", rows(list));
    }
}
