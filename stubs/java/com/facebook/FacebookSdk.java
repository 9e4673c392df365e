package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK, which no registry here serves: Facebook sign-in is switched off in
 * this app, and the stand-in signs nobody in.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
