/*
 * Starts a preview on a 4 by 2 ScreenMaker with no buffers queued and waits until its capture
 * thread reports isWait. It then calls joinThread from a second thread and asserts that the
 * capture thread is no longer alive.
 */
package com.quadatec.videochatsdk.util;

import static org.junit.Assert.assertFalse;

import com.quadatec.android.videochat.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen capture's thread waits while no buffer is queued; a stop still ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenMakerTest {

    @Test
    public void stopWhileNoBufferIsQueuedEndsTheCaptureThread() throws Exception {
        ScreenMaker maker = new ScreenMaker(RuntimeEnvironment.getApplication());
        maker.startPreview(4, 2);
        ScreenMakerThread capture = maker.screenMakerThread;
        Wait.until(() -> capture.isWait, 10, () -> { });

        // joinThread runs on its own thread so that join(5000) bounds how long the test waits; the
        // assertion then reports the thread's state whether or not the stop returned.
        Thread stop = new Thread(capture::joinThread);
        stop.start();
        stop.join(5000);
        assertFalse(capture.isAlive());
    }
}
