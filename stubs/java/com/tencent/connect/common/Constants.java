package com.tencent.connect.common;

/**
 * Stand-in for the QQ SDK (no registry serves it): it answers as the SDK does when QQ is not
 * installed, and signs nobody in.
 */
public class Constants {
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";
}
