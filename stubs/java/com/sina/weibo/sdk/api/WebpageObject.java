package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK (no registry serves it): it answers as the SDK does when Weibo is not
 * installed, and shares nothing.
 */
public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;

    public void setThumbImage(Bitmap bitmap) {
    }
}
