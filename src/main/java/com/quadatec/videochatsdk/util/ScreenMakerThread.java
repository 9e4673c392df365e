/*
 * Runs a loop that turns queued buffers into screen frames until joinThread clears keepAlive. Each
 * pass takes a buffer, or parks on its own monitor until addCallbackBuffer or joinThread notifies
 * it. It then captures, converts into the buffer and posts the buffer as a message. A null
 * screenshot puts the buffer back and ends the thread, while other exceptions are logged and the
 * loop continues.
 */
package com.quadatec.videochatsdk.util;

import android.os.Message;
import android.util.Log;

class ScreenMakerThread extends Thread {

    private final ScreenMaker screenMaker;
    private volatile boolean keepAlive = true;
    /**
     * Set by this thread before it waits and cleared by addCallbackBuffer when it notifies. Both
     * sides hold this thread's monitor while touching the flag.
     */
    volatile boolean isWait = false;

    public ScreenMakerThread(ScreenMaker _screenMaker, String name) {
        super(name);
        screenMaker = _screenMaker;
    }

    /**
     * Clears keepAlive, wakes a thread parked in wait() and joins in 1 s steps until the thread
     * ends; an interrupt is logged and the wait continues.
     */
    public void joinThread() {
        keepAlive = false;
        synchronized (this) {
            notify();
        }
        while (isAlive()) {
            try {
                join(1000);
            } catch (InterruptedException e) {
                Log.e("ScreenMaker", "join failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void run() {

        while (keepAlive) {
            try {
                byte[] availableCallbackBuffer = screenMaker.getAvailable();

                if (availableCallbackBuffer == null) {
                    ScreenMaker.log.d("ScreenMaker", "screenMakerThread wait() no available buffer");
                    // screenMaker.screenMakerThread refers to this thread while it runs, so wait()
                    // and the notify calls use the same monitor.
                    synchronized (screenMaker.screenMakerThread) {
                        isWait = true;
                        // A buffer queued or a stop since the check above sent no notify
                        if (keepAlive && !screenMaker.hasAvailable()) {
                            wait();
                        }
                    }
                    // Loops back either to take the buffer that woke the thread or to see that
                    // keepAlive was cleared.
                    continue;
                }
                screenMaker.bitmap = screenMaker.screenshot(screenMaker.mWidth, screenMaker.mHeight);
                if (screenMaker.bitmap != null) {

                    byte[] output = screenMaker.getNV21Bylibyuv(availableCallbackBuffer, screenMaker.bitmap);

                    if (screenMaker.mEventHandler != null) {
                        // The buffer itself travels as msg.obj and stays with the callback until
                        // the caller queues it again.
                        Message message = screenMaker.mEventHandler.obtainMessage(ScreenMaker.SCREEN_MSG_POSTVIEW_FRAME, output);
                        screenMaker.mEventHandler.sendMessage(message);
                    }
                } else {
                    ScreenMaker.log.e("ScreenMaker", "screenshot bitmap is null");
                    // The buffer is returned to the queue so it is not lost. The thread then ends,
                    // and startPreview must be called again to resume capture.
                    screenMaker.addCallbackBuffer(availableCallbackBuffer);
                    return;
                }

            } catch (Exception e) {
                ScreenMaker.log.e("ScreenMaker", "get screen error: " + e.toString());
            }

        }
    }
}
