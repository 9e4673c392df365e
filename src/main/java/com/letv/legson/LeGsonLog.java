/*
 * Writes warnings under one fixed tag, prefixing each message with the bracketed method name.
 */
package com.letv.legson;

import android.util.Log;

public class LeGsonLog {
    private static final String TAG = "LeGson";

    protected static void w(String method, String info, Exception e) {
        Log.w(TAG, "[" + method + "] " + info, e);
    }
}
