package com.google.android.gms.common;

/**
 * Stand-in for Google sign-in (Play services), which this app switches off: it answers as Play
 * services do when they are absent, and signs nobody in.
 */
public class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    public int getErrorCode() {
        return SERVICE_MISSING;
    }
}
