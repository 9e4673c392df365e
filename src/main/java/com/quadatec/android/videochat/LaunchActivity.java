/*
 * Runs the launch screen. On each fresh start it decides whether to start background contact
 * services, counts launches in AccountPrefs and requests the domain config. For a signed-in
 * account it also syncs devices. On resume it shows the licence dialog, loads the launch web page,
 * or posts the next step to SplashHandler after a delay. Helper objects such as the listeners, web
 * client and handler reach this activity's private flags through the static accessors, so
 * licenceAccepted, syncDone and retryCount are shared between them and the activity.
 */
package com.quadatec.android.videochat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.letv.logutil.LogUtils;
import com.letv.shared.widget.LeLicenceDialog;

import unnamed.AccountPrefs;
import unnamed.AppForegroundChecker;
import unnamed.CallSdkInitializer;
import unnamed.ContactVoipSyncer;
import unnamed.DeviceDataManager;
import unnamed.DomainConfig;
import unnamed.DomainRequestCallback;
import unnamed.LaunchWebViewClient;
import unnamed.LetvAccountHelper;
import unnamed.LicenceAgreeListener;
import unnamed.LicenceCancelListener;
import unnamed.LicenceTouchOutListener;
import unnamed.LocalSyncTask;
import unnamed.NetworkChecker;
import unnamed.NetworkRetryManager;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.SplashHandler;
import unnamed.ThreadPoolManager;
import unnamed.WebTouchListener;

public class LaunchActivity extends Activity {
	private LogUtils logger = LogUtils.getInstance("voipphone", "LaunchActivity");
	private final String appName = "HomeTime";
	private LeLicenceDialog licenceDialog = null;
	private WebView webView = null;
	private FrameLayout webContainer = null;
	private boolean licenceShown = false;
    /**
     * Wait in ms before the first handler step once the web page is loading. The other onResume
     * paths wait 500 or 1000 ms.
     */
    private final long splashDelay = 3000;
	/**
	 * Message codes for SplashHandler. onResume only ever sends phaseStart.
	 */
	private final int phaseStart = 1;
	private final int phaseSync = 2;
	private final int phaseDone = 3;
    private boolean webReady = false;
	private String launchUrl = "http://test.tvapi.example/api/v1/bootvideoh5/homepage";
    /**
     * Retry budget read and changed by helpers through the get, set and decrement accessors.
     */
    private int retryCount = 3;
	private boolean syncDone = false;
	private boolean licenceAccepted = false;
	
	/**
	 * Bound to this activity, so delayed messages from onResume act on it when they arrive.
	 */
	private Handler handler = new SplashHandler(this);

	public static int setRetryCount(LaunchActivity activity, int count) {
		activity.retryCount = count;
		return count;
	}

	public static void openMainTab(LaunchActivity activity) {
		activity.startMainTab();
	}

	public static void openHomeTime(LaunchActivity activity, String flags) {
		activity.launchHomeTime(flags);
	}

	public static boolean setLicenceShown(LaunchActivity activity, boolean shown) {
		activity.licenceShown = shown;
		return shown;
	}

	public static FrameLayout getWebContainer(LaunchActivity activity) {
		return activity.webContainer;
	}

	public static boolean setLicenceAccepted(LaunchActivity activity, boolean accepted) {
		activity.licenceAccepted = accepted;
		return accepted;
	}

	public static void startLocalSync(LaunchActivity activity) {
		activity.runLocalSync();
	}

	public static boolean setSyncDone(LaunchActivity activity, boolean done) {
		activity.syncDone = done;
		return done;
	}

	public static int getRetryCount(LaunchActivity activity) {
		return activity.retryCount;
	}

	public static boolean checkAgreeChecked(LaunchActivity activity) {
		return activity.isAgreeChecked();
	}

	public static boolean isLicenceAccepted(LaunchActivity activity) {
		return activity.licenceAccepted;
	}

	public static LogUtils getLogger(LaunchActivity activity) {
		return activity.logger;
	}

	public static Handler getHandler(LaunchActivity activity) {
		return activity.handler;
	}

	public static boolean isSyncDone(LaunchActivity activity) {
		return activity.syncDone;
	}

	public static WebView getWebView(LaunchActivity activity) {
		return activity.webView;
	}

	// returns the count before decrementing it
	public static int decrementRetryCount(LaunchActivity activity) {
		// E.g. with 3 left it returns 3 and leaves 2, so a caller testing the result against 0
		// gets three tries.
		return activity.retryCount--;
	}

	private void loadConfig() {
        // Offline, no domain request is made on this launch.
        if(NetworkChecker.getInstance().isNetworkAvailable(this)){
            DomainConfig.getInstance().requestDomain(new DomainRequestCallback(this));
        }
	}

	/**
	 * Due when at least getP2uDay days have passed since the last local sync, e.g. 7 days needs
	 * 604,800,000 ms. The 1000L keeps the product in long arithmetic so large day counts do not
	 * overflow int.
	 */
	private boolean isSyncDue() {
		int duration = AccountPrefs.getInstance().getP2uDay();
		long now = System.currentTimeMillis();	
		long last = AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).getLocalSyncTime();
		if (now - last >= duration * (24 * 60 * 60 * 1000L)) {
			logger.d("It is time on, to do local sync");
			return true;
		}
		return false;
	}

	private boolean isLicenceAgreed() {
		return AccountPrefs.getInstanceWithContext(this).isCatChoice();
	}

	private boolean isAgreeChecked() {
		return licenceDialog != null && licenceDialog.isChecked();
	}

	private void loadWebView() {
        // This guard means repeated resumes load the page only once per web view.
        if(webView != null){
            logger.i("============webview not null, it had loaded, return");
            return;
        }
        // The view is built on the application context and placed in the vwebview_client
        // container.
        webView = new WebView(MyApplication.getInstance());
        webContainer = (FrameLayout) findViewById(R.id.vwebview_client);
        webContainer.addView(webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setOnTouchListener(new WebTouchListener(this));
        // Online, the page skips the cache to get a fresh copy. Offline, the default cache mode
        // lets a stored copy still show.
        if (NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            logger.d("by network");
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            logger.d("there is no network, by cache");
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        if (launchUrl == null) {
            finish();
        } else {
            webView.setWebViewClient(new LaunchWebViewClient(this));
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(launchUrl);
        }
	}

	private void setFullscreen() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// ORs the translucent status and navigation flags into the existing window flags, so flags
		// already set are kept.
		params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		getWindow().setAttributes(params);
	}

	private void startMainTab() {
		Intent i = new Intent(this, MainTabActivity.class);
		startActivity(i);
		finish();
	}

    private void launchHomeTime(String flags) {
        // Builds a hometime: URI from flags, e.g. "abc" gives hometime:abc. The extras mark the
        // start as coming from this launcher and carry launchUrl.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("hometime:" + flags));
        i.putExtra("is_launcher", true);
        i.putExtra("launcher_url",launchUrl);
        startActivity(i);
        overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_translate_roll_out);
    }

	private void runLocalSync() {
		ThreadPoolManager.getInstance().execute(new LocalSyncTask(this));
	}

    @Override
    public void onBackPressed() {
        // Back only acts while the web container is visible: it steps back through web history,
        // and on the first page it moves on to MainTabActivity. Otherwise the key is ignored.
        if(webContainer != null && webContainer.getVisibility() == View.VISIBLE){
            if(webView != null){
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    startMainTab();
                }
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch that only brought an existing task to the front finishes at once, so the rest
		// runs only on a fresh start.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			int times = AccountPrefs.getInstance().getLunchCount();
			logger.i("============LunchActivity onCreate: " + times);
			setFullscreen();
			View v = View.inflate(this, R.layout.main_lunch, null);
			setContentView(v);
			int appCode = AppForegroundChecker.getVersionCode(this);
			int preAppCode =  AccountPrefs.getInstance().getAppVersionCode();
			//根据版本号释放次数
			if(preAppCode != appCode && appCode != 0){
				AccountPrefs.getInstance().setAppVersionCode(appCode);
				AccountPrefs.getInstance().resetP2uCounters();
				times = 0;
			}
            if(!TextUtils.isEmpty(MyApplication.getInstance().getUserAccount())){
					int reqCount = AccountPrefs.getInstance().getP2uCount();
					int curCount = AccountPrefs.getInstance().getP2uCurrentCount();
					// 6.0以上的设备且没有联系人权限
				if(PermissionUtils.isMarshmallowOrLater() && !PermissionUtils.hasPermission(this,Manifest.permission.READ_CONTACTS)){
					logger.d("no READ_CONTACTS permission not init DB");
				}else{
					// Services start when no sync is running and either the launch count is a
					// multiple of 3 with curCount below reqCount, or the day interval has passed.
					// Starting resets the count, so it is stored as 1 below.
					if (!ContactVoipSyncer.isSyncing && ((times % 3 == 0  && curCount < reqCount) || isSyncDue())) {
						CallSdkInitializer.getInstance().startBackgroundServices();
						times = 0;
					}
				}
            }
			loadConfig();
			// The pre-increment stores the count including this launch, e.g. 5 is saved as 6.
			AccountPrefs.getInstance().setLunchCount(++times);
            //同步在线列表
            if(!TextUtils.isEmpty(MyApplication.getInstance().getUserAccount()) && !ContactVoipSyncer.isSyncing){
				DeviceDataManager.getInstance().syncDevices();
				NetworkRetryManager.getInstance().retry();
            }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // The view is detached and its clients are cleared before destroy, and both fields are
        // then nulled so nothing touches the destroyed view.
        if(webContainer != null){
            webContainer.removeAllViews();
        }
		if (webView != null) {
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.removeAllViews();
			webView.destroy();
		}
        webContainer = null;
		webView = null;
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			webView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.d("onResume=========");
		if (webView != null) {
			logger.d(" webview not null, onResume return");
			webView.onResume();
		} else {
			// On a vendor phone with no stored licence choice, the dialog opens once per activity
			// instance. licenceShown stops later resumes from opening it again.
			if (!isLicenceAgreed() && LetvAccountHelper.isLetvPhone()) {
				if (!licenceShown) {
					PreferenceUtils.saveLoginState(this, true);
					licenceShown = true;
					licenceDialog = new LeLicenceDialog(this, appName, 14).show().setOnAgreeListener(new LicenceAgreeListener(this))
						.setOnCancelListener(new LicenceCancelListener(this)).setOnTouchOutCancelListener(new LicenceTouchOutListener(this));
				}
			} else {
                // Offline, the first step is posted after 500 ms. Signed in with webReady set, the
                // page loads and the step waits splashDelay. Every other case waits 1000 ms.
                if(!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())){
                    handler.sendEmptyMessageDelayed(phaseStart, 500);
                }else if(!TextUtils.isEmpty(MyApplication.getInstance().getUserAccount())) {
                    if(webReady){
                        loadWebView();
                        handler.sendEmptyMessageDelayed(phaseStart, splashDelay);
                    }else{
                        handler.sendEmptyMessageDelayed(phaseStart, 1000);
                    }
                }else{
                    handler.sendEmptyMessageDelayed(phaseStart, 1000);
                }
			}
		}
	}

}
