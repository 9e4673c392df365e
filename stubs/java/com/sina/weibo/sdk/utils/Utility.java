package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and shares nothing.
 */
public final class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
