/*
 * An empty VfResponseCallbackInterface adapter: all three callbacks do nothing, so subclasses
 * handle only the URL, bitmap or error responses they care about.
 */
package com.letv.loginsdk.network.task;

import android.graphics.Bitmap;

public class VfResponseCallback implements VfResponseCallbackInterface {

    @Override
    public void responseUrl(String url) {
    }

    @Override
    public void responseBitmap(Bitmap bitmap ,String label) {
    }

    @Override
    public void responseError() {
    }
}
