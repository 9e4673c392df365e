package com.letv.tracker.error;

/**
 * Sending to the collector failed: no connection, a timeout or a broken stream.
 */
public class TrackerException extends RuntimeException {

    public TrackerException(String msg) {
        super(msg);
    }

    public TrackerException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
