package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and shares nothing.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
