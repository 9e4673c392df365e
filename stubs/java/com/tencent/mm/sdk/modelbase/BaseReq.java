package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK (no registry serves it): it answers as the SDK does when WeChat
 * is not installed, and shares nothing.
 */
public abstract class BaseReq {
    public String transaction;
}
