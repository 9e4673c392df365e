/*
 * Holds four strings from a token answer: access token, expiry, refresh token and open id. Every
 * accessor keeps the m prefix, as in getmWxAccessToken.
 */
package com.letv.loginsdk.bean;

/**
 * A WeChat access token, as WeChat's token endpoint returns it.
 */
public class WXLoginBean implements LetvBaseBean {

    private String mWxAccessToken;
    /**
     * The expiry is stored as text, so a caller that needs a number must parse it and handle text
     * that is not a number.
     */
    private String mWxExpiresIn;
    private String mRefreshToken;
    private String mOpenId;

    public String getmWxAccessToken() {
        return mWxAccessToken;
    }

    public void setmWxAccessToken(String mWxAccessToken) {
        this.mWxAccessToken = mWxAccessToken;
    }

    public String getmWxExpiresIn() {
        return mWxExpiresIn;
    }

    public void setmWxExpiresIn(String mWxExpiresIn) {
        this.mWxExpiresIn = mWxExpiresIn;
    }

    public String getmRefreshToken() {
        return mRefreshToken;
    }

    public void setmRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public String getmOpenId() {
        return mOpenId;
    }

    public void setmOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

}
