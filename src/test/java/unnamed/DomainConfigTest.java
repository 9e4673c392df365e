package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quadatec.android.videochat.Wait;

import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standins.DomainConfigServer;

/**
 * DomainConfig hands the other parts their server URLs from the table that the app's start
 * (CallSdkInitializer.initModules) fetches from the domain stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainConfigTest {

    @BeforeClass
    public static void startServer() throws Exception {
        DomainConfigServer.start();
        // The region follows the time zone when the device names none.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        Wait.until(done, 100, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
    }

    @Test
    public void theStartFetchHandsOutTheServedRegion() throws Exception {
        DomainConfig config = DomainConfig.getInstance();
        waitFor(config::isReady);
        assertEquals("region_us", config.getDevRegions());
        assertEquals("http://vcall.cloud.example", config.getServerUrl());

    }
}
