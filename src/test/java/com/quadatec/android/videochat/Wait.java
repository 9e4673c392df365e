package com.quadatec.android.videochat;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The tests' one bound on waiting for what another thread, a stand-in server or a looper does: a
 * minute of wall-clock time, enough for a loaded machine. A wait that runs out fails and says what
 * it waited for.
 */
public final class Wait {
    public static final long MINUTE = 60000;

    private Wait() {
    }

    /** Runs step, then pauses, until done holds. */
    public static void until(BooleanSupplier done, long pauseMillis, Runnable step) throws InterruptedException {
        long end = System.currentTimeMillis() + MINUTE;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited a minute for the condition at " + waiter());
            }
            step.run();
            Thread.sleep(pauseMillis);
        }
    }

    /** The test's line that waits: the first frame outside this class and the tests' idle helpers. */
    private static String waiter() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (!frame.getClassName().equals(Wait.class.getName())
                    && !frame.getMethodName().matches("(?i).*(until|await|waitfor).*")) {
                return frame.toString();
            }
        }
        return "?";
    }

    /** The next element of the queue. */
    public static <T> T next(BlockingQueue<T> queue, String what) throws InterruptedException {
        T next = queue.poll(MINUTE, TimeUnit.MILLISECONDS);
        if (next == null) {
            throw new AssertionError("waited a minute for " + what);
        }
        return next;
    }

    public static void await(CountDownLatch latch, String what) throws InterruptedException {
        if (!latch.await(MINUTE, TimeUnit.MILLISECONDS)) {
            throw new AssertionError("waited a minute for " + what);
        }
    }
}
