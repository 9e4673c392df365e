package com.letv.loginsdk.activity.webview;

import android.webkit.JavascriptInterface;

import com.letv.loginsdk.utils.LogInfo;

class BindMobileActivity$Handler {
    final BindMobileActivity activity;

    BindMobileActivity$Handler(BindMobileActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void show(String data) {
        LogInfo.log("jdoe", "webview handler data ==" + data);
    }
}
