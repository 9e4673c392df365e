package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and shares nothing.
 */
public class TextObject {
    public String text;
}
