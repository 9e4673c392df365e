package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and shares nothing.
 */
public final class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
