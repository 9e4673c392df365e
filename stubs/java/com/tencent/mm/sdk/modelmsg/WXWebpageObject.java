package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK (no registry serves it): it answers as the SDK does when WeChat
 * is not installed, and shares nothing.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
