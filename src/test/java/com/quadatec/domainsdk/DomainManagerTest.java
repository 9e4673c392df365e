/*
 * Checks that DomainManager downloads the domain table from the domain-config server and answers
 * getDomain lookups from it, and that a failed download leaves the saved table in place. Each test
 * goes through fetch. It starts a helper thread that cuts short the request task's sleeps between
 * retries, calls requestDomain with a Result callback, and pumps Robolectric's main looper until
 * the callback has fired. The gateway lookup carries the region given to the constructor, so "US"
 * comes back as "&region=region_us".
 */
package com.quadatec.domainsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quadatec.android.videochat.Wait;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.DomainConfigServer;

/**
 * The domain SDK fetches its label table from the domain-config stand-in, as DomainConfig asks it
 * to at start.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any manager asks for its table.
        DomainConfigServer.start();
    }

    @Test
    public void fetchSavesTheRegionsTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DomainManager manager = new DomainManager(context, "US");

        Result result = fetch(manager);

        assertTrue(result.msg, result.success);
        // The region given as "US" appears lowercased with a "region_" prefix on the gateway,
        // while the "sync" entry carries no region suffix.
        assertEquals("http://vcall.cloud.example&region=region_us", manager.getDomain(context, "hometime_gateway"));
        assertEquals("http://sync.cloud.example", manager.getDomain(context, "sync"));
    }

    @Test
    public void failedFetchKeepsTheSavedTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saves a table for region "hk" first, so that the failed fetch below has a table to keep.
        assertTrue(fetch(new DomainManager(context, "hk")).success);
        DomainManager manager = new DomainManager(context, "fr");

        Result result = fetch(manager);

        assertFalse(result.success);
        assertEquals("region fr is not served", result.msg);
        // The lookup still returns the hk gateway even though this manager was built for "fr", so
        // the failed request neither overwrote nor cleared the stored table.
        assertEquals("http://vcall.cloud.example&region=region_hk", manager.getDomain(context, "hometime_gateway"));
    }

    private static Result fetch(DomainManager manager) throws Exception {
        Result result = new Result();
        // The waker runs alongside the request so that the retry waits inside the task do not
        // stretch the test by up to 30 s.
        Thread waker = new Thread(DomainManagerTest::cutWaits);
        waker.start();
        try {
            manager.requestDomain(result);
            // Robolectric's main looper does not run posted work by itself, so it is idled on each
            // check to let a callback posted there reach Result.
            Wait.until(() -> result.success != null, 50, () -> shadowOf(Looper.getMainLooper()).idle());
        } finally {
            // Stops cutWaits. If the interrupt lands while it is scanning threads rather than
            // sleeping, its next sleep throws at once and it still returns.
            waker.interrupt();
        }
        return result;
    }

    /** The task waits 5, 10 and 15 s between tries; interrupting it ends a wait early. */
    private static void cutWaits() {
        while (true) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = thread.getValue();
                if (stack.length > 0 && stack[0].getMethodName().equals("sleep")
                        && Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().contains("toDoRequest"))) {
                    thread.getKey().interrupt();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * success is a Boolean so that null means the callback has not run yet. msg is written before
     * success, so a reader that sees success set also finds the message.
     */
    private static final class Result implements DomainGetCallBack {
        Boolean success;
        String msg;

        @Override
        public void OnFinished(boolean isSuccess, String msg) {
            this.msg = msg;
            this.success = isSuccess;
        }
    }
}
