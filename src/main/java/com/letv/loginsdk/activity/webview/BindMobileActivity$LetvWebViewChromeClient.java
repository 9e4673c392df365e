package com.letv.loginsdk.activity.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BindMobileActivity$LetvWebViewChromeClient extends WebChromeClient {
    final BindMobileActivity activity;

    BindMobileActivity$LetvWebViewChromeClient(BindMobileActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (this.activity.progressBar.getVisibility() != 0) {
            this.activity.progressBar.setVisibility(0);
        }
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(8);
        }
    }
}
