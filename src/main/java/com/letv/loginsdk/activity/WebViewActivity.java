/*
 * Loads a page in a WebView under the SDK's title bar. lunch puts the URL and a title into the
 * intent, and onCreate reads both back. The title bar's back icon finishes the screen, and its
 * refresh icon reloads the page.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkTitleCallBack;
import com.letv.loginsdk.view.LoginSdkTitleView;

/**
 * Shows a web page of the account service, such as the service agreement.
 */
public class WebViewActivity extends Activity {

    WebView mWebView;

    /**
     * The title is always the service_agreement string, whatever url is passed, so any other page
     * opened this way still carries that title.
     */
    public static void lunch(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", activity.getString(R.string.service_agreement));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_acitivity_layout);
        LoginSdkTitleView titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
        titleView.modifyTitle(getIntent().getStringExtra("title"));
        // The refresh callback reads mWebView when it is tapped, not when it is set, so the field
        // is assigned further down before any tap can reach it.
        titleView.setCallInterface(new LoginSdkTitleCallBack() {
            @Override
            public void viewFinishClick() {
                finish();
            }

            @Override
            public void viewRefreshClick() {
                mWebView.reload();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps links the user follows loading inside this WebView, rather
        // than handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
