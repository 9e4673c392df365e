package com.isnc.facesdk.common;

import android.content.Context;

/**
 * Stand-in for the SuperID face sign-in SDK (no registry serves it); face sign-in is off in this
 * app and this signs nobody in.
 */
public class Cache {
    public static String getCached(Context context, String key) {
        return null;
    }
}
