package com.letv.loginsdk.activity.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.loginsdk.utils.LogInfo;

import java.net.URL;

class BindMobileActivity$LetvWebViewClient extends WebViewClient {
    final BindMobileActivity activity;

    BindMobileActivity$LetvWebViewClient(BindMobileActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogInfo.log("jdoe", "shouldOverrideUrlLoading url ==" + url);
        if (url.startsWith("http://my.mediaportal.example")) {
        	this.activity.backLoginActivity(true);
            return false;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(0);
        this.activity.progressBar.setProgress(0);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时中止加载
        handler.cancel();
    }

    public void onPageFinished(WebView view, String url) {
        try {
            String path = new URL(url).getPath();
            if (path.contains("back")) {
                view.setVisibility(4);
                view.loadUrl("javascript:window.handler.show(document.body.innerText);");
                view.stopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
