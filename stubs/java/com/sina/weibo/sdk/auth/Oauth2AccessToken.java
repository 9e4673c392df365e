package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and signs nobody in.
 */
public class Oauth2AccessToken {
    private String mToken = "";
    private String mUid = "";
    private long mExpiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (values != null) {
            token.mToken = values.getString("access_token", "");
            token.mUid = values.getString("uid", "");
        }
        return token;
    }

    public boolean isSessionValid() {
        return mToken.length() > 0 && mExpiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }
}
