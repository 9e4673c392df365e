package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in (Play services), which this app switches off: it answers as Play
 * services do when they are absent, and signs nobody in.
 */
public class GoogleSignInAccount {
    public String getIdToken() {
        return null;
    }

    public String getEmail() {
        return null;
    }
}
