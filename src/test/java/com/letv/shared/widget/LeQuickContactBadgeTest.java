package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.quadatec.android.videochat.Wait;

/**
 * A badge for a phone number that no contact holds offers, on a click, to create the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class LeQuickContactBadgeTest {

    @Test
    public void clickOnUnknownNumberOffersToCreateTheContact() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeQuickContactBadge badge = new LeQuickContactBadge(activity);
        badge.assignContactFromPhone("13800000002", true);

        badge.performClick();
        // The lookup runs on the query handler's own thread.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 20, () -> shadowOf(Looper.getMainLooper()).idle());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, intent.getAction());
        assertEquals("tel:13800000002", intent.getData().toString());
    }
}
