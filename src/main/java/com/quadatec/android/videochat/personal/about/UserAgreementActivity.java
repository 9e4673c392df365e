/*
 * Shows an agreement page in a WebView that is built in code and placed into a container layout.
 * onCreate loads a URL made of the configured contract URL followed by types, lang and region
 * query parameters, then registers a connectivity receiver that onDestroy unregisters. The
 * WebView's cache mode is fixed once, at setup, from whether the network is available at that
 * moment. Static getters expose the body layout, the WebView and the logger to code outside the
 * class.
 */
package com.quadatec.android.videochat.personal.about;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;

import java.util.Locale;

import unnamed.AgreementWebViewClient;
import unnamed.DomainConfig;
import unnamed.ImageUtils;
import unnamed.NetworkChangeReceiver;
import unnamed.NetworkChecker;

public class UserAgreementActivity extends BaseSlideActivity implements
		View.OnClickListener {

	/**
	 * Used only as a substring test against the contract URL, to choose between the two region
	 * values.
	 */
	private final String serverHost = "agreement.example";
	private final String typesParam = "types=hometime_user";
	/**
	 * Holds only the key prefix, and buildRegionParam appends the value to it.
	 */
	private String regionParam = "region=";

	/**
	 * Created in initWebView and set to null in onDestroy, so getWebView returns null after the
	 * activity is destroyed.
	 */
	private WebView webView = null;
	private LinearLayout bodyLayout = null;
	private FrameLayout webContainer = null;
	private LinearLayout rootLayout = null;

	/** 网络变化接收器 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/** 日志工具 */
	private static LogUtils logger = LogUtils.getInstance("voipphone",
			UserAgreementActivity.class.getSimpleName());

	/**
	 * The settings button opens the system settings screen and leaves this activity running
	 * underneath it.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			closeActivity();
			break;

		case R.id.setting_button:
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 拼接url中的region参数
	 */
	private String buildRegionParam() {
		// Example: a contract URL containing serverHost gives "region=US"; any other URL,
		// including a null one, gives "region=CN".
		String contractUrl = DomainConfig.getInstance().getContractUrl();
		String region;
		if (contractUrl != null && contractUrl.contains(serverHost)) {
			region = regionParam + "US";

			logger.d("---------" + region);
		} else {
			region = regionParam + "CN";
			logger.d("-----CN----" + region);
		}
		return region;
	}

	private void initWebView() {

		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.setting_button).setOnClickListener(this);
		bodyLayout = (LinearLayout) findViewById(R.id.webview_body);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		setImmerseLayout(rootLayout);
		// Built with the application context and added to the container in code, so onDestroy can
		// detach it before destroying it.
		webView = new WebView(MyApplication.getInstance());
		webContainer = (FrameLayout) findViewById(R.id.web_container);
		webContainer.addView(webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// 设置缓存
		if (NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
			logger.d("by network");
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			logger.d("by cache");
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database and the app cache share one directory under the app's private files
		// directory.
		String appCachePath = getFilesDir().getAbsolutePath()
				+ "/UserAgreement";
		logger.i("cacheDirPath=" + appCachePath);
		logger.i("cacheDirPath=" + Locale.getDefault().getLanguage() + "---" +Locale.getDefault().getCountry());
		webView.getSettings().setDatabasePath(appCachePath);
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAppCacheEnabled(true);
	}

	/**
	 * 根据当前国家和语言，获取网络协议页面的语言标记
	 */
	private String getLanguageTag() {
		// Only language zh with country CN, compared case-insensitively, gives "zh-cn". For
		// example zh_TW or en_GB give "en-us", and a null language also gives "zh-cn".
		String lang = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		logger.d("language：：："+lang + ",  country:::" +country);

		if (lang == null) {
			return "zh-cn";
		}

		if ("zh".equals(lang.toLowerCase()) && "cn".equals(country.toLowerCase())) {
			return "zh-cn";
		}

		return "en-us";
	}

	/**
	 * Registers networkReceiver for connectivity broadcasts. onCreate calls it once, and it must
	 * stay paired with the unregisterReceiver call in onDestroy.
	 */
	public void onFirstOption() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_agreement);
		String queryStr = "lang=" + getLanguageTag();
		logger.d(DomainConfig.getInstance().getContractUrl() + typesParam + "&" + queryStr + "&" + regionParam);
		// Must run before loadUrl, because it creates webView and attaches it to the layout.
		initWebView();
		// The contract URL is concatenated as-is, so it must already end where a query parameter
		// can start. Example tail: "types=hometime_user&lang=zh-cn&region=CN".
		webView.loadUrl(DomainConfig.getInstance().getContractUrl() + typesParam + "&"
				+ queryStr + "&" + buildRegionParam());
		webView.setWebViewClient(new AgreementWebViewClient(this));
		onFirstOption();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered first; the WebView is then detached from its container,
		// cleared and destroyed, and both references are dropped.
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		webContainer.removeAllViews();
		webView.removeAllViews();
		webView.destroy();
		webContainer = null;
		webView = null;
	}

	/**
	 * 设置一个ViewGroup布局为全仿模式 在onCreate中 {@link android.app.Activity#setContentView(int)} 后调用是避免出错
	 */
	public void setImmerseLayout(View view) {
		// From API 19 on, the status bar becomes translucent and the view gets top padding equal
		// to its height, so content starts below it; on older versions nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = ImageUtils.getStatusBarHeight(this);
			view.setPadding(0, statusBarHeight, 0, 0);
		}
	}

	/**
	 * These static getters let code outside the class reach private state through an activity
	 * instance.
	 */
	public static LinearLayout getBodyLayout(UserAgreementActivity activity) {
		return activity.bodyLayout;
	}

	public static WebView getWebView(UserAgreementActivity activity) {
		return activity.webView;
	}

	public static LogUtils getLogger() {
		return logger;
	}
}
