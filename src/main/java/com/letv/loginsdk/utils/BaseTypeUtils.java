package com.letv.loginsdk.utils;

public class BaseTypeUtils {

    /** The float in s, or 0 when s holds none. */
    public static float stof(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** s, or "" for null. */
    public static String ensureStringValidate(String s) {
        return s == null ? "" : s;
    }
}
