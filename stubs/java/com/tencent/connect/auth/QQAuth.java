package com.tencent.connect.auth;

import android.content.Context;

/**
 * Stand-in for the QQ SDK (no registry serves it): it answers as the SDK does when QQ is not
 * installed, and signs nobody in.
 */
public class QQAuth {
    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }
}
