package com.letv.loginsdk.utils;

import android.text.Html;
import android.text.TextUtils;

public class StringUtils {

    /** The plain text of an HTML fragment (a nickname may hold entities). */
    public static String htmlToString(String html) {
        return TextUtils.isEmpty(html) ? html : Html.fromHtml(html).toString();
    }
}
