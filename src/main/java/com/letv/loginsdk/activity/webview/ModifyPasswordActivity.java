/*
 * Shows the account service's password page in a WebView. lunch puts the token into the intent,
 * and onCreate reads it back and sends it with the first load. The title bar's back icon closes
 * the screen, and its refresh icon reloads the page.
 */
package com.letv.loginsdk.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkTitleCallBack;
import com.letv.loginsdk.view.LoginSdkTitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the account service's password page, opened with the token in an SSOTK header as
 * BindMobileActivity does.
 */
public class ModifyPasswordActivity extends Activity {

    public static void lunch(String ssoToken, Activity activity) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        intent.putExtra("ssoToken", ssoToken);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_acitivity_layout);
        LoginSdkTitleView titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
        titleView.modifyTitle(getString(R.string.personalinfo_modify_password));
        // The view is found before the title callback is built and is final, so the anonymous
        // callback can capture it for reload.
        final WebView webView = (WebView) findViewById(R.id.webview);
        titleView.setCallInterface(new LoginSdkTitleCallBack() {
            @Override
            public void viewFinishClick() {
                finish();
            }

            @Override
            public void viewRefreshClick() {
                webView.reload();
            }
        });
        webView.setWebViewClient(new WebViewClient());
        // The header map is handed to this one loadUrl call only. Pages opened later from links
        // are loaded by the WebViewClient with no header added.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("SSOTK", getIntent().getStringExtra("ssoToken"));
        // The path is appended to domainName as is, with no separator added between them.
        webView.loadUrl(LetvLoginSdkManager.domainName + "/user/modifyPassword", headers);
    }
}
