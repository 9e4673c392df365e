/*
 * Runs the app's contact sync end to end and checks the app's database and the server's store
 * after each step. The first test adds and deletes contacts on the phone and through another
 * device's WebDAV requests, then changes a contact's group from its details screen. The second
 * test checks when the sync service queues a sync. The steps depend on each other in order: each
 * one waits, through `until`, for the previous change to land before the next change is made.
 * Looper callbacks from the sync code only run during those waits.
 */
package com.quadatec.android.videochat.contacts.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.Wait;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.cloudsyncsdk.CloudSyncManager;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.cloudsyncsdk.sync.DeleteResource;
import com.quadatec.cloudsyncsdk.sync.PutResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standins.SyncServer;
import unnamed.AccountPrefs;
import unnamed.ContactDataManager;
import unnamed.ContactsConstants;
import unnamed.SyncNotifier;

/**
 * Contact sync as the app runs it: SyncManager over the app's contact database (through
 * CloudSyncOperatorImpl) against the stand-in sync server, which the user's other devices reach
 * with the same WebDAV requests. The steps share one method, since SyncManager, the contact
 * database and the server's store are singletons that outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    /**
     * Server paths are this prefix plus a contact's source id; the same string keys
     * `SyncServer.contents` and forms the WebDAV URLs.
     */
    private static final String COLLECTION = "/sync/chatcontacts/";
    /**
     * Set in AccountPrefs for the app, and also passed with every request made for the "other
     * device", so both sides read and write the server under one token.
     */
    private static final String TOKEN = "sso-token";

    /**
     * Each poll advances the main looper by 500 ms of its clock, so callbacks the sync posts to
     * the main thread run between checks of `done`.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        Wait.until(done, 50, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
    }

    /** The live (not deleted) contact of that name in the app's database, or null. */
    private static ContactNumerInfo local(String name) {
        // The first row whose display name matches wins; every name in these tests is distinct.
        for (ContactNumerInfo info : ContactDataManager.getInstance().queryContactsByVoipStatus(true)) {
            if (name.equals(info.getDisPlayName())) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void contactsAddedOrDeletedOnEitherSideReachTheOther() throws Exception {
        // The server must be up before the token is set and init2 runs, so the first requests
        // reach it.
        SyncServer.start();
        AccountPrefs.getInstance().setToken(TOKEN);
        SyncManager sync = SyncManager.getInstance(MyApplication.getInstance());
        sync.init2(false);

        // Ann is added to the phone's contacts and read into the app's database
        ContactNumerInfo ann = new ContactNumerInfo();
        ann.setContactId("1");
        ann.setDisplayName("Ann");
        ann.setPhoneNumber("13800000001");
        ann.setVoipNumberFlag("1");
        ContactDataManager.getInstance().saveContact(ann);
        sync.sync2();
        // A non-null etag on Ann's row is the sign that the upload finished; the body stored on
        // the server must be the JSON of that same local row.
        until(() -> local("Ann").getEtag() != null);
        // The server key is the collection path plus Ann's source id.
        String annBody = SyncServer.contents(TOKEN).get(COLLECTION + ann.getSource_id());
        assertEquals(CloudSyncManager.getInstance().toJsonStringExposed(local("Ann")), annBody);
        assertEquals(SyncServer.etag(annBody), local("Ann").getEtag());

        // Bob is added on another device
        ContactNumerInfo bob = new ContactNumerInfo();
        bob.setDisplayName("Bob");
        bob.setPhoneNumber("13800000002");
        bob.setVoipNumberFlag("1");
        String bobBody = CloudSyncManager.getInstance().toJsonStringExposed(bob);
        String bobUrl = "http://sync.cloud.example" + COLLECTION + bob.getSource_id();
        assertEquals(0, new PutResource().putWebDAVResource(bobUrl, TOKEN, bobBody).getErrorCode());
        sync.sync2();
        until(() -> local("Bob") != null);
        // The pulled row keeps the etag the server computed for the body the other device put.
        assertEquals(SyncServer.etag(bobBody), local("Bob").getEtag());

        // Ann is deleted on the contact screen while the sync service runs, Bob on the other device
        ServiceController<ServiceSynchContract> service = startService();
        // The delete carries Bob's current etag, which is the server's etag for the body put
        // above.
        assertEquals(0, new DeleteResource().deleteWebDAVResource(bobUrl, TOKEN, SyncServer.etag(bobBody), "").getErrorCode());
        // Contact id "1" is the id given to Ann when she was saved.
        ContactDataManager.getInstance().markDeletedByContactId("1");
        // Both directions must finish: an empty server means Ann's delete was uploaded (Bob is
        // already gone), and no local Bob means the remote delete was pulled.
        until(() -> SyncServer.contents(TOKEN).isEmpty() && local("Bob") == null);
        assertNull(local("Ann"));
        // The remaining steps drive the sync with sync2 directly.
        service.destroy();

        // Sean is added on another device, then put in the meeting group on his details screen
        ContactNumerInfo sean = new ContactNumerInfo();
        // The apostrophe makes the name carry a quote character through upload, pull and the
        // lookup by name.
        sean.setDisplayName("Sean O'Neil");
        sean.setPhoneNumber("13800000003");
        sean.setVoipNumberFlag("1");
        String seanUrl = "http://sync.cloud.example" + COLLECTION + sean.getSource_id();
        assertEquals(0, new PutResource().putWebDAVResource(seanUrl, TOKEN, CloudSyncManager.getInstance().toJsonStringExposed(sean)).getErrorCode());
        sync.sync2();
        until(() -> local("Sean O'Neil") != null);
        Intent open = new Intent().putExtra("contactinfo", local("Sean O'Neil"));
        // `setup` runs the activity through create, start and resume before the toggle is clicked.
        Robolectric.buildActivity(ContactsDetailsActivity.class, open).setup().get().findViewById(R.id.layout_toggle).performClick();
        // Exactly one row must be of type 1, and it must be Sean, as checked by number below.
        until(() -> ContactDataManager.getInstance().queryContactsByType(1).size() == 1);
        assertEquals("13800000003", ContactDataManager.getInstance().queryContactsByType(1).get(0).getPhoneNumber());
    }

    /**
     * `create` alone may return before the service's handler exists, so callers get the controller
     * only once `getHandler` is non-null; each caller destroys it.
     */
    private static ServiceController<ServiceSynchContract> startService() throws InterruptedException {
        ServiceController<ServiceSynchContract> service = Robolectric.buildService(ServiceSynchContract.class).create();
        until(() -> ServiceSynchContract.getHandler(service.get()) != null);
        return service;
    }

    @Test
    public void onceABlockOfSyncsIsUsedUpTheNextWaitsAnHour() throws Exception {
        AccountPrefs.getInstance().setToken(TOKEN);
        ServiceController<ServiceSynchContract> service = startService();
        Handler handler = ServiceSynchContract.getHandler(service.get());
        AccountPrefs prefs = AccountPrefs.getInstance();
        prefs.setCloudSyncFirstTime(System.currentTimeMillis());
        prefs.setCloudSyncLastTime(System.currentTimeMillis());
        // The count is one short of PAGE_SIZE, and the first and last sync times are both now.
        prefs.setCloudSyncCurrentCount(ContactsConstants.PAGE_SIZE - 1);

        SyncNotifier.getInstance().notifyChanged();
        // Right after a sync at this count, the notification is expected to queue nothing.
        assertFalse(handler.hasMessages(101));

        // Moving the last sync time one HOUR_MS back is expected to make the same notification
        // queue a sync.
        prefs.setCloudSyncLastTime(System.currentTimeMillis() - ContactsConstants.HOUR_MS);
        SyncNotifier.getInstance().notifyChanged();
        // This is checked without idling the looper, so the message must be sent during
        // `notifyChanged` and still be pending.
        assertTrue(handler.hasMessages(101));
        service.destroy();
    }
}
