package com.letv.loginsdk.network.task;

import android.graphics.Bitmap;

/**
 * Answers of a captcha or image download.
 */
public interface VfResponseCallbackInterface {

    void responseUrl(String url);

    void responseBitmap(Bitmap bitmap, String label);

    void responseError();
}
