/*
 * Delivers filled buffers from the capture thread to the ScreenMaker's current callback on the
 * looper chosen in init. A frame that arrives with no callback set is dropped, and any other
 * message code is logged.
 */
package com.quadatec.videochatsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class ScreenMakerEventHandler extends Handler {
    private final ScreenMaker screenMaker;

    public ScreenMakerEventHandler(ScreenMaker _screenMaker, Looper loop) {
        super(loop);
        screenMaker = _screenMaker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ScreenMaker.SCREEN_MSG_POSTVIEW_FRAME:
                if (screenMaker.mScreenMakerCallback != null) {
                    screenMaker.mScreenMakerCallback.onPreviewFrame((byte[]) msg.obj);
                }
                break;
            default:
                Log.e("ScreenMaker", "Unknown message type " + msg.what);
                return;
        }
    }
}
