/*
 * Saves a Weibo Oauth2AccessToken's token and uid in a private SharedPreferences file and rebuilds
 * a token from those two values. readAccessToken gives back saved values only after
 * writeAccessToken has run.
 */
package com.letv.loginsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token between sign-ins, as db/WXShareprefrenceKeeper does WeChat's.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "letvloginsdk_weibo";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply queues the write in the background, so this returns before the file is on disk.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken()).putString("uid", token.getUid()).apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        // Keys that were never written read as empty strings, so a token object is still parsed
        // from them.
        values.putString("access_token", pref.getString("access_token", ""));
        values.putString("uid", pref.getString("uid", ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
