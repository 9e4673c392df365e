package com.letv.tracker.util;

import android.net.Uri;

/**
 * The system's content provider of extra tracker settings (columns _id, KEY, VALUE); where the
 * device has none, the query returns no rows and the defaults stay.
 */
public final class ExtInfo {

    public static final class Info {
        public static final Uri CONTENT_URI = Uri.parse("content://com.letv.tracker.extinfo/info");
    }
}
