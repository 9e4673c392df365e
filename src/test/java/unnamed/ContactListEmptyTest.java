/*
 * Registers DeviceContacts under the contacts authority and adds two phone contacts, with no TV
 * bound for either number. It opens the contacts tab through ContactListTabTest.contactsTab and
 * waits until the invite button shows a count of 2. The alphabet bar must then be hidden, and a
 * tap on invite starts InviTationActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standins.StandIns;

/** The contacts tab when none of the phone's contacts uses the app and no TV is bound. */
@RunWith(ApacheHttpTestRunner.class)
public class ContactListEmptyTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void withNoContactOnTheAppTheTabOffersToInviteTheOthers() throws Exception {
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        DeviceContacts.add("1", "Carl", "13800000003");
        DeviceContacts.add("2", "Eve", "13800000005");
        MainTabActivity main = ContactListTabTest.contactsTab();
        Button invite = main.findViewById(R.id.button_invite);
        // idleUntil runs the main looper between checks until the button is shown and its text
        // ends with the count of the two contacts.
        ContactListTabTest.idleUntil(() -> invite.isShown() && invite.getText().toString().endsWith("( 2 )"));
        assertFalse(main.findViewById(R.id.alaphabet_view).isShown());
        invite.performClick();
        assertEquals(InviTationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
