package com.letv.loginsdk.constant;

public class LoginConstant {

    /** Weibo's app: its SSO sign-in is used when it is installed. */
    public static final String PACKAGE_NAME_SINA = "com.sina.weibo";
}
