/*
 * Reads and writes one value at a time in a named SharedPreferences file. The runtime class of the
 * value passed picks the typed getter or putter. To read a non-string entry, get needs a default
 * of the matching type.
 */
package com.letv.loginsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of a preferences file; the default value's type picks the getter.
 */
public class SharedPreferenceUtils {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
    }

    public static Object get(Context context, String file, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context, file);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any default other than the four types above is cast to String, so a Double default fails
        // the cast, and a null default reads a string with null as the default.
        return sp.getString(key, (String) defaultObject);
    }

    public static void put(Context context, String file, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Other objects are stored as their toString(), and a null value stores null, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply changes the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /** Empties the account file: the token, the uid and the rest of the session. */
    public static void clear(Context context) {
        // Clears only the "letvloginsdk_personal_center" file; other files are untouched.
        prefs(context, "letvloginsdk_personal_center").edit().clear().apply();
    }
}
