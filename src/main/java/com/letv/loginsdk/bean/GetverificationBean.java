package com.letv.loginsdk.bean;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * A captcha image and the response headers that carry its captchaId cookie.
 */
public class GetverificationBean implements LetvBaseBean {

    public Verification bean;

    public static class Verification implements LetvBaseBean {
        public transient Bitmap bitmap;
        public Map<String, String> headers;
    }
}
