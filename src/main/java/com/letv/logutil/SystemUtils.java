/*
 * Reads and writes Android system properties by looking up the hidden android.os.SystemProperties
 * class through reflection on each call. Any exception, such as the class or method missing or the
 * call being refused, is passed to the logger and reported as null from the getter or false from
 * the setter.
 */
package com.letv.logutil;

import java.lang.reflect.Method;

/**
 * 系统属性读写
 */
public final class SystemUtils {
    private static final LogUtils sLogger = LogUtils.getInstance("logutil", "SystemUtils");

    private SystemUtils() {
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            sLogger.e(e);
            return null;
        }
    }

    public static boolean setSystemProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method set = clazz.getMethod("set", String.class, String.class);
            set.invoke(null, key, value);
            return true;
        } catch (Exception e) {
            sLogger.e(e);
            return false;
        }
    }
}
