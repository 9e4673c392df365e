package com.facebook;

/**
 * Stand-in for the Facebook SDK (no registry serves it); Facebook sign-in is off in this app and
 * this signs nobody in.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
