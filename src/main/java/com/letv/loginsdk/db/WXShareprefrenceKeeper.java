/*
 * Saves and loads three login credentials (access token, expiry and refresh token) as strings in
 * one SharedPreferences file. Static methods each take the caller's Context, every write commits
 * at once, and clear wipes all three keys together.
 */
package com.letv.loginsdk.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微信登录存储信息
 *
 */
public class WXShareprefrenceKeeper {
	/**
	 * All three keys live in this one file, so clear removes only them.
	 */
	private static final String PREFERENCES_NAME = "weixin_info_keeper";
	private static final String KEY_ACCESS_TOKEN = "access_token_wx";
	private static final String KEY_EXPIRES_IN = "expires_in_wx";
	private static final String KEY_REFRESH_TOKEN = "refresh_token_wx";

	public static String readAccessToken(Context context) {
		if (context == null) {
			// Only this reader checks for a null context; a token that was never stored yields the
			// empty string instead.
			return null;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		return sp.getString(KEY_ACCESS_TOKEN, "");
	}

	public static String readExpiresin(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		// The expiry comes back as the stored string, so the caller converts it.
		return sp.getString(KEY_EXPIRES_IN, "");
	}

	public static String readRefreshToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		return sp.getString(KEY_REFRESH_TOKEN, "");
	}

	public static void writeAccessToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_ACCESS_TOKEN, token);
		// commit writes synchronously, so a read right after sees the new token.
		editor.commit();
	}

	public static void writeExpiresin(Context context, String expiresin) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_EXPIRES_IN, expiresin);
		editor.commit();
	}

	public static void writeRefreshToken(Context context, String refreshtoken) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(KEY_REFRESH_TOKEN, refreshtoken);
		editor.commit();
	}

	public static void clear(Context context) {
		// With a null context nothing is cleared.
		if (context != null) {
			SharedPreferences sp = context
					.getSharedPreferences(PREFERENCES_NAME,
							Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		}
	}
}
