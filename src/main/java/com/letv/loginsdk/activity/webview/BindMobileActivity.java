/*
 * Hosts a WebView page where the user changes the mobile number bound to an account, then returns
 * the outcome to the activity that launched it. launch starts it for a result and passes the sso
 * token; onCreate calls findView, which picks the start URL by language, sets up the WebView and
 * loads the page with the token in an SSOTK header. LetvWebViewClient watches navigation: a jump
 * to the portal home URL ends the flow as a success through backLoginActivity, while Back with no
 * history left ends it as a failure. The chrome client drives the shared progressBar, and
 * onPause/onResume forward to the WebView's methods of the same name by reflection.
 */
package com.letv.loginsdk.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkTitleCallBack;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.LoginSdkTitleView;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.webkit.JavascriptInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import java.net.URL;
import android.webkit.WebChromeClient;
public class BindMobileActivity extends Activity {

    public static String TAG = "LetvOpenIDOAuthLoginActivity";

	/**
	 * Default start URL with language en-US; findView may replace it based on
	 * LetvLoginSdkManager.LANGUAGE. The inner next_action URL is encoded so that its own query
	 * string travels as one parameter value.
	 */
	String mBaseUrl = "http://sso.mediaportal.example/user/setUserStatus?from=mobile_tv&next_action="
			+ URLEncoder.encode("http://sso.mediaview.example/user/mChangeBindMobile?language=en-US&next_action=http://my.mediaportal.example");

    private LoginSdkTitleView mTitleView;

    /**
     * Uses the request code from LoginSuccess so that the caller's onActivityResult can match the
     * result codes 257 and 258 set in backLoginActivity.
     */
    public static void launch(Activity context, String ssoToken){
        Intent loginIntent = new Intent(context, BindMobileActivity.class);
        loginIntent.putExtra("ssoToken", ssoToken);
        context.startActivityForResult(loginIntent, LoginSuccess.getInstance().getmLoginRequestCode());
    }
	
	/**
	 * Replaced in findView by the intent extra, which is null if launch was not used to pass it.
	 */
	public String mSsoToken = "";
	WebView mWebView;
	ProgressBar progressBar;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_mobile_activity);
        // Hardware acceleration for the window holding the WebView; onDestroy clears it again.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_bindphone_PV");
		findView();
	}


    
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
     @SuppressWarnings("deprecation")
	private void findView(){
    	
    	// The checks are case-sensitive against lowercase codes; any other value keeps the en-US
    	// default from the field.
    	if("zh-cn".equals(LetvLoginSdkManager.LANGUAGE)){
    		mBaseUrl="http://sso.mediaportal.example/user/setUserStatus?from=mobile_tv&next_action=" +URLEncoder.encode("http://sso.mediaview.example/user/mChangeBindMobile?language=zh-CN&next_action=http://my.mediaportal.example");
    	}else if("zh-hk".equals(LetvLoginSdkManager.LANGUAGE)){
    		mBaseUrl="http://sso.mediaportal.example/user/setUserStatus?from=mobile_tv&next_action=" +URLEncoder.encode("http://sso.mediaview.example/user/mChangeBindMobile?language=zh-HK&next_action=http://my.mediaportal.example");		    	
    	}else if("en-us".equals(LetvLoginSdkManager.LANGUAGE)){
    		mBaseUrl="http://sso.mediaportal.example/user/setUserStatus?from=mobile_tv&next_action=" +URLEncoder.encode("http://sso.mediaview.example/user/mChangeBindMobile?language=en-US&next_action=http://my.mediaportal.example");				    	
    	}
    	mSsoToken = getIntent().getStringExtra("ssoToken");
        mTitleView = (LoginSdkTitleView) this.findViewById(R.id.webView_title);
        mTitleView.modifyTitle(getResources().getString(R.string.bind_phone_title));
        mTitleView.setCallInterface(new LoginSdkTitleCallBack() {
			@Override
			public void viewFinishClick() {
					finish();
			}

			@Override
			public void viewRefreshClick() {
			}
		});

    	progressBar =(ProgressBar) findViewById(R.id.loading_progress);
    	mWebView =(WebView) findViewById(R.id.webView);

    	mWebView.getSettings().setUseWideViewPort(true); // 缩放至屏幕的大小
		mWebView.getSettings().setSupportZoom(true); // 设置支持缩放
		mWebView.getSettings().setBuiltInZoomControls(true);
		// The WebView's user agent is replaced by the result of LetvUtils.createUA, which is built
		// from the stock one.
		String ua = mWebView.getSettings().getUserAgentString();
		ua = LetvUtils.createUA(ua,BindMobileActivity.this);
		mWebView.getSettings().setUserAgentString(ua);
    	// Exposes Handler to page scripts as window.handler; onPageFinished calls its show method
    	// through that name.
    	mWebView.addJavascriptInterface(new Handler(this), "handler");

		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new LetvWebViewClient(this));
		mWebView.setWebChromeClient(new LetvWebViewChromeClient(this));

		// The token is sent as a request header rather than in the URL, and only on this first
		// load.
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("SSOTK", mSsoToken);
		mWebView.loadUrl(mBaseUrl,extraHeaders);
    } 

    /**
     * Looks up a public no-argument WebView method by name and invokes it. Any lookup or
     * invocation failure is swallowed, so the call does nothing in that case or when the WebView
     * is null.
     */
    private void callHiddenWebViewMethod(String name) {
        if(mWebView!=null){
            try {
            Method method = WebView.class.getMethod(name);
            method.invoke(mWebView);
            } catch (Exception e) {
            }
        }
    }
    

    
	@SuppressLint("InlinedApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Teardown runs inside try, so a failure while clearing the flag or destroying the WebView
        // is only printed. Loading is stopped and the view hidden before destroy.
        try {
        	this.getWindow().clearFlags(
                    LayoutParams.FLAG_HARDWARE_ACCELERATED);
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.setVisibility(View.GONE);
                mWebView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

    /**
     * Single exit of the flow. true sets result 257 and reports success; false sets 258 and
     * reports failure. Both paths finish the activity.
     */
    final void backLoginActivity(boolean data) {
        LogInfo.log("jdoe","绑定手机号是否成功:"+data);
        if(data){
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_bindphone_result_success");
            setResult(257);
        }else{
            setResult(258);
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_bindphone_result_fail");
            // The failure toast appears only when binding is compulsory.
            if(LoginSdkManager.getInstance().isNeedBindPhone()== LetvLoginSdkManager.BindPhoneEnum.COMPULSION_BIND_PHONE){
                UITools.showToast(this, R.string.bind_phone_failure_tip);
            }
        }
        finish();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back first steps through the WebView history and ends the flow as a failure only on the
		 // first page. Returning true consumes the key, so the default finish never closes the
		 // activity without a result.
		 if (keyCode==KeyEvent.KEYCODE_BACK){
	    	if (mWebView.canGoBack()) { // 表示按返回键 时的操作
	    		mWebView.goBack(); // 后退
	    	}else{
	    		backLoginActivity(false);
	    	}
	    	return true;

		 }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		callHiddenWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		callHiddenWebViewMethod("onResume");
	}

    /**
     * JavaScript bridge; show only logs the text it receives.
     */
    static class Handler {
        final BindMobileActivity activity;

        Handler(BindMobileActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void show(String data) {
            LogInfo.log("jdoe", "webview handler data ==" + data);
        }
    }

    static class LetvWebViewClient extends WebViewClient {
        final BindMobileActivity activity;

        LetvWebViewClient(BindMobileActivity activity) {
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

        /**
         * Shows the bar at 0 at each page start; onProgressChanged then moves it forward.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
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
                // For a path containing "back", e.g. "/user/back", the page is hidden, its body
                // text goes to Handler.show and loading stops. A malformed URL throws here and is
                // only printed.
                String path = new URL(url).getPath();
                if (path.contains("back")) {
                    view.setVisibility(View.INVISIBLE);
                    view.loadUrl("javascript:window.handler.show(document.body.innerText);");
                    view.stopLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class LetvWebViewChromeClient extends WebChromeClient {
        final BindMobileActivity activity;

        LetvWebViewChromeClient(BindMobileActivity activity) {
            this.activity = activity;
        }

        /**
         * Shows the bar again if it was hidden and sets the value; at 100 it is hidden. For
         * example, 40 shows 40 percent and 100 removes the bar.
         */
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (this.activity.progressBar.getVisibility() != View.VISIBLE) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                this.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
