package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a third-party analytics service that
 * can't be had here): the page and event calls the app makes, logged and sent nowhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** onPause: the page ends. */
    public static void a(Context context) {
        Log.d(TAG, "page end " + context.getClass().getName());
    }

    /** onResume: the page starts. */
    public static void b(Context context) {
        Log.d(TAG, "page start " + context.getClass().getName());
    }

    /** onEvent. */
    public static void a(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
