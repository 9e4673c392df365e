package com.facebook;

/**
 * Stand-in for the Facebook SDK (no registry serves it); Facebook sign-in is off in this app and
 * this signs nobody in.
 */
public class AccessToken {
    public String getToken() {
        return null;
    }
}
