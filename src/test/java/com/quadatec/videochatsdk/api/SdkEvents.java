/*
 * Records the events the SDK posts on its Otto bus in one queue, in the order they arrive, and
 * lets tests take them by type. Each subscriber method only appends. next removes events from the
 * front until one of the wanted type turns up and discards the rest, so tests must ask for events
 * in the order the SDK posts them. One instance is registered per test and unregistered
 * afterwards.
 */
package com.quadatec.videochatsdk.api;

import com.quadatec.android.videochat.Wait;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.DevUnBindRespEvent;
import com.quadatec.videochatsdk.api.event.SignalTimeoutEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;
import com.squareup.otto.Subscribe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What the SDK posts on its bus, in order.
 */
public class SdkEvents {
    /**
     * A blocking queue so that next can wait for events added from any thread.
     */
    private final BlockingQueue<Object> posted = new LinkedBlockingQueue<Object>();

    @Subscribe
    public void onLogin(CallLoginEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onRequest(CallRequestEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onConnect(CallConnectEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onResponse(CallResponseEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onConnection(WebRTCConnectionEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onStop(CallStopEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onTimeout(SignalTimeoutEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onAppCustom(AppCustomEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onData(DataChannelMessageEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onUnbind(DevUnBindRespEvent event) {
        posted.add(event);
    }

    /** The next event of that type, skipping the others. */
    <T> T next(Class<T> type) throws InterruptedException {
        // An absolute deadline Wait.MINUTE milliseconds away. Each poll waits only for the time
        // that remains, so skipped events do not extend the wait.
        long end = System.currentTimeMillis() + Wait.MINUTE;
        for (Object event; (event = posted.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            // Events of other types are dropped here for good, so a later next for their type will
            // not see them.
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        // Reached when the deadline passes with no match.
        throw new AssertionError("waited a minute for " + type.getSimpleName());
    }
}
