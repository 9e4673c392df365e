/*
 * Static wrappers that read and write typed values in one private SharedPreferences file named
 * login_setting, opened from the given Context on every call. Each put creates its own editor,
 * stores a single key and hands it to save, so writing several keys means several separate saves.
 */
package com.letv.loginsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

/**
 * Suppresses lint for the apply call that sits behind the version check and for editors that are
 * finished in save rather than in the method that opened them.
 */
@SuppressLint({"NewApi", "CommitPrefEdits"})
public class PreferenceUtil {

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return getDefault(context).getBoolean(key, defaultValue);
    }

    // All getters and setters pass through here, so every key shares one namespace; reading a key
    // with a getter of a different type than it was stored with throws ClassCastException.
    public static SharedPreferences getDefault(Context context) {
        return context.getSharedPreferences("login_setting",Context.MODE_PRIVATE);
    }

    public static float getFloat(String key, float defaultValue, Context context) {
        return getDefault(context).getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return getDefault(context).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, Context context) {
        return getDefault(context).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return getDefault(context).getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        Editor editor = getDefault(context).edit();
        editor.putBoolean(key, value);
        save(editor);
    }

    public static void putFloat(String key, float value, Context context) {
        Editor editor = getDefault(context).edit();
        editor.putFloat(key, value);
        save(editor);
    }

    public static void putInt(String key, int value, Context context) {
        Editor editor = getDefault(context).edit();
        editor.putInt(key, value);
        save(editor);
    }

    public static void putLong(String key, long value, Context context) {
        Editor editor = getDefault(context).edit();
        editor.putLong(key, value);
        save(editor);
    }

    public static void putString(String key, String value, Context context) {
        Editor editor = getDefault(context).edit();
        editor.putString(key, value);
        save(editor);
    }

    public static void save(Editor editor) {
        // From API 9, apply updates the in-memory values at once and writes to disk in the
        // background without reporting failure; on older releases commit writes synchronously, and
        // its boolean result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
