package com.letv.tracker.error;

/**
 * The collector answered with a status other than OK.
 */
public class TrackerServerException extends RuntimeException {

    public TrackerServerException(String msg) {
        super(msg);
    }

    public TrackerServerException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
