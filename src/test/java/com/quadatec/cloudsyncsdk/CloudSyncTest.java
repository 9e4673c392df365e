/*
 * Tests CloudSyncManager.sync against a server that is also written directly through WebDAV, as
 * another device would. The local side is a MemoryContacts store passed to init as the sync
 * operator. Each test binds the manager singleton to a fresh token and store in `setUp`, then adds
 * local rows or remote resources. It then runs one sync, or starts one by push, and compares local
 * rows with `SyncServer.contents` for that token, including etags. Tests look up server bodies by
 * href, that is, the path without the host.
 */
package com.quadatec.cloudsyncsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quadatec.cloudsyncsdk.push.LePushSyncIntentService;
import com.quadatec.cloudsyncsdk.sync.BaseWebDAVResult;
import com.quadatec.cloudsyncsdk.sync.PutResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.SyncServer;

/**
 * The sync SDK's paths beyond the app's own test (SyncManagerTest): CloudSyncManager.init with the
 * sync host and the user's token, then sync(), against the stand-in sync server. Other devices of
 * the user reach the server through the same WebDAV requests.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    private static final String HOST = "http://sync.cloud.example";
    private static final String URL = HOST + "/sync/chatcontacts";
    /**
     * Static, so it keeps rising from test to test: each test gets token-1, token-2 and so on, and
     * never reads or writes the server under a token an earlier test used.
     */
    private static int sUser;

    /**
     * JUnit builds a new instance per test, so each test starts with an empty store.
     */
    private final MemoryContacts local = new MemoryContacts();
    private String token;

    @Before
    public void setUp() throws Exception {
        SyncServer.start();
        token = "token-" + (++sUser);
        // Rebinds the singleton to this test's token and store; this must run before any sync.
        CloudSyncManager.getInstance().init(HOST, "chatcontacts", token, RuntimeEnvironment.getApplication(), local);
    }

    /** A contact as another device of the user uploads it; returns its href. */
    private String putFromOtherDevice(String name, String phone) {
        ContactNumerInfo info = new ContactNumerInfo();
        info.setDisplayName(name);
        info.setPhoneNumber(phone);
        info.setVoipNumberFlag("1");
        String json = CloudSyncManager.getInstance().toJsonStringExposed(info);
        // A plain put with no etag creates the resource under the contact's source id.
        assertEquals(0, new PutResource().putWebDAVResource(URL + "/" + info.getSource_id(), token, json).getErrorCode());
        // The returned path has the same form as the keys of `SyncServer.contents`.
        return "/sync/chatcontacts/" + info.getSource_id();
    }

    @Test
    public void changesTravelBothWays() throws Exception {
        // Both rows are ADDED, so the first sync uploads them and records their etags.
        local.add("Ann", "13800000001", CloudSyncManager.SYNCSTATUS.ADDED.value());
        local.add("Bob", "13800000002", CloudSyncManager.SYNCSTATUS.ADDED.value());
        local.sync();
        ContactNumerInfo ann = local.find("Ann");
        // `find` returns the stored row itself, so these setters change the local store directly
        // and mark Ann for upload.
        ann.setRemark_name("Annie");
        ann.setSync_status(CloudSyncManager.SYNCSTATUS.MODIFIED.value());
        ContactNumerInfo bob = local.find("Bob");
        String bobHref = "/sync/chatcontacts/" + bob.getSource_id();
        ContactNumerInfo bobElsewhere = new ContactNumerInfo();
        bobElsewhere.setSource_id(bob.getSource_id());
        bobElsewhere.setDisplayName("Bob");
        bobElsewhere.setPhoneNumber("13900000002");
        // Bob's etag from the first sync is still current on the server, so this change from
        // another device is accepted.
        assertEquals(0, new PutResource().modifyWebDAVResource(HOST + bobHref, token, bob.getEtag(),
                CloudSyncManager.getInstance().toJsonStringExposed(bobElsewhere)).getErrorCode());

        // One sync must both push Ann's local change and pull Bob's new number.
        local.sync();

        String annBody = SyncServer.contents(token).get("/sync/chatcontacts/" + ann.getSource_id());
        assertTrue(annBody.contains("\"remark_name\":\"Annie\""));
        assertEquals(SyncServer.etag(annBody), local.find("Ann").getEtag());
        // After the upload, Ann's row is back to NORMAL and holds the server's new etag.
        assertEquals(CloudSyncManager.SYNCSTATUS.NORMAL.value(), local.find("Ann").getSync_status());
        assertEquals("13900000002", local.find("Bob").getPhoneNumber());
        assertEquals(SyncServer.etag(SyncServer.contents(token).get(bobHref)), local.find("Bob").getEtag());
    }

    @Test
    public void modifyWithStaleEtagEndsInConflict() throws Exception {
        local.add("Ann", "13800000001", CloudSyncManager.SYNCSTATUS.ADDED.value());
        local.sync();
        ContactNumerInfo ann = local.find("Ann");
        String href = "/sync/chatcontacts/" + ann.getSource_id();
        // This etag is current until the next line's modify succeeds and changes the server's
        // etag.
        String stale = ann.getEtag();
        ann.setRemark_name("changed elsewhere");
        assertEquals(0, new PutResource().modifyWebDAVResource(HOST + href, token, stale,
                CloudSyncManager.getInstance().toJsonStringExposed(ann)).getErrorCode());
        ann.setRemark_name("changed here");

        // The same etag is now stale, so the server refuses the change and keeps "changed
        // elsewhere".
        PutResource.PutResult result = new PutResource().modifyWebDAVResource(HOST + href, token, stale,
                CloudSyncManager.getInstance().toJsonStringExposed(ann));

        assertEquals(BaseWebDAVResult.ERROR_CONFLICT, result.getErrorCode());
        assertTrue(SyncServer.contents(token).get(href).contains("changed elsewhere"));
    }

    @Test
    public void pushWithTheSyncIdStartsSync() throws Exception {
        local.add("Ann", "13800000001", CloudSyncManager.SYNCSTATUS.ADDED.value());
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, and `sendid` equals the sync id given to init in
        // `setUp`.
        Intent push = new Intent("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_MESSAGE")
                .addCategory(app.getPackageName())
                .putExtra("value_message", "{\"sendid\":\"chatcontacts\",\"uid\":\"u1\"}")
                .putExtra("msg_type", 2);

        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Other started services are skipped; if none is the push service, `getNextStartedService`
        // eventually returns null and the loop fails with a NullPointerException.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!LePushSyncIntentService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run intent services on its own; `handleIntent` runs the captured
        // intent on this thread.
        Robolectric.buildIntentService(LePushSyncIntentService.class, started).create().handleIntent();
        // The service started the sync, so only the wait is needed; the store's first latch has
        // not been used yet.
        local.awaitSync();

        // The single resource on the server shows that Ann was uploaded.
        assertEquals(1, SyncServer.contents(token).size());
    }

    @Test
    public void sameContactAddedOnBothSidesEndsAsOne() throws Exception {
        local.add("Ann", "13800000001", CloudSyncManager.SYNCSTATUS.ADDED.value());
        String href = putFromOtherDevice("Ann", "13800000001");

        local.sync();

        assertEquals(1, SyncServer.contents(token).size());
        assertEquals(1, local.rows.size());
        // The local row takes the other device's source id, so the two adds end as one resource
        // and one row.
        assertEquals(href, "/sync/chatcontacts/" + local.find("Ann").getSource_id());
    }

    @Test
    public void failedListingEndsTheSyncAndFreesIt() throws Exception {
        local.add("Ann", "13800000001", CloudSyncManager.SYNCSTATUS.ADDED.value());
        // An empty token is expected to make the server listing fail.
        CloudSyncManager.getInstance().init(HOST, "chatcontacts", "", RuntimeEnvironment.getApplication(), local);

        local.sync();

        // Ann was never uploaded, so her row still has no etag.
        assertNull(local.find("Ann").getEtag());
        // This second sync must start (sync returns 0) and complete, which shows the failed one
        // released the manager.
        local.sync();
    }
}
