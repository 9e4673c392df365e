package com.quadatec.cloudsyncsdk;

import static org.junit.Assert.assertEquals;

import com.quadatec.cloudsyncsdk.sync.BaseWebDAVResult;
import com.quadatec.cloudsyncsdk.sync.PutResource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standins.SyncServer;

/**
 * The WebDAV requests that SyncThread makes, against the stand-in sync server.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncResourcesTest {
    private static final String URL = "http://sync.cloud.example/sync/chatcontacts";

    @BeforeClass
    public static void startServer() throws Exception {
        SyncServer.start();
    }

    @Test
    public void modifyWithStaleEtagEndsInConflict() {
        String token = "token-stale";
        PutResource resource = new PutResource();
        assertEquals(0, resource.putWebDAVResource(URL + "/a1", token, "{\"source_id\":\"a1\"}").getErrorCode());
        String stale = SyncServer.etag("{\"source_id\":\"a0\"}");

        PutResource.PutResult result = resource.modifyWebDAVResource(URL + "/a1", token, stale, "{\"source_id\":\"a1\",\"x\":1}");

        assertEquals(BaseWebDAVResult.ERROR_CONFLICT, result.getErrorCode());
        assertEquals("{\"source_id\":\"a1\"}", SyncServer.contents(token).get("/sync/chatcontacts/a1"));
    }
}
