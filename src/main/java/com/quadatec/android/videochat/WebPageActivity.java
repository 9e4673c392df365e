/*
 * Shows a web page in an embedded WebView when the launching intent carries an http address, and
 * otherwise forwards to MainTabActivity with an optional open_intent extra. onCreate parses the
 * intent. In the http case it builds the views, configures the WebView, loads the address and
 * registers a connectivity receiver, and onDestroy undoes those steps only in that case.
 * Load-progress state lives on the activity and is exposed through static accessors that take the
 * activity as a parameter. animateProgress and completeProgress drive the progress bar from that
 * state.
 */
package com.quadatec.android.videochat;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.view.MarqueeText;

import unnamed.ImageUtils;
import unnamed.ProgressAnimatorEndListener;
import unnamed.ProgressResetListener;
import unnamed.WebPageNetworkReceiver;
import unnamed.WebPageChromeClient;
import unnamed.WebPageViewClient;

/**
 * The WebView is created in code and placed in a container, not inflated from the layout, so
 * onDestroy must remove and destroy it explicitly.
 */
public class WebPageActivity extends BaseActivity implements View.OnClickListener {
    public LogUtils logger2 = LogUtils.getInstance("letvvoipphone", WebPageActivity.class.getSimpleName());
    private LinearLayout bannerLayout = null;
    private FrameLayout webContainer = null;
    private RelativeLayout titleBar = null;
    private MarqueeText titleText = null;
    private ProgressBar progressBar = null;
    private String url = null;
    private String launcherUrl = null;
    /**
     * Set from the is_launcher extra. It lets the activity run without intent data, and it is
     * cleared after the launcher address has been loaded once from the back key.
     */
    private boolean fromLauncher = false;
    private boolean pageFinished = false;
    /**
     * True while a forward progress animation is running. Read and written through the static
     * accessors below.
     */
    private boolean progressAnimating = false;
    /**
     * Starting value for the next forward progress animation, rather than the bar's current
     * progress.
     */
    private int lastProgress = 0;
    /**
     * Created with the activity but registered only in loadInitialUrl, after a load has started.
     */
    private BroadcastReceiver networkReceiver = new WebPageNetworkReceiver(this);
    private WebView webView = null;

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.set_network_bt).setOnClickListener(this);
        this.bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        this.titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        this.titleText = (MarqueeText) findViewById(R.id.title);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // Runs after titleText is found, so the marquee title also receives the status-bar
        // padding.
        applyStatusBarPadding(this.titleBar);
        initWebView();
    }

    /**
     * From KitKat on, the status bar is made translucent, so the header and the title are both
     * pushed down by the status bar height. On older versions no padding is added.
     */
    private void applyStatusBarPadding(View header) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ImageUtils.getStatusBarHeight(this);
            header.setPadding(0, statusBarHeight, 0, 0);
            if (this.titleText != null) {
                this.titleText.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    private void initWebView() {
        // Built with the application instance rather than this activity, then attached to the
        // container from the layout.
        this.webView = new WebView(MyApplication.getInstance());
        this.webContainer = (FrameLayout) findViewById(R.id.webview_container);
        this.webContainer.addView(this.webView);
        // Must run after webView is assigned, because from Lollipop on the third-party cookie
        // setting is applied to that view.
        setCookieAcceptance(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.getSettings().setCacheMode(2);
        this.webView.setWebViewClient(new WebPageViewClient(this));
        this.webView.setWebChromeClient(new WebPageChromeClient(this));
    }

    /**
     * Without an address the activity finishes and the network receiver stays unregistered.
     */
    private void loadInitialUrl() {
        if (this.url == null) {
            finish();
            return;
        }
        this.webView.loadUrl(this.url);
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, intentFilter);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scheme = getIntent().getScheme();
        String data = getIntent().getDataString();
        this.fromLauncher = getIntent().getBooleanExtra("is_launcher", false);
        if (data != null && scheme != null && data.startsWith(scheme)) {
            data = data.substring(scheme.length() + 1);
        } else if (!this.fromLauncher) {
            this.logger2.e("This is error, finish");
            finish();
            return;
        }
        if (this.fromLauncher) {
            this.launcherUrl = getIntent().getStringExtra("launcher_url");
        }
        this.logger2.d("data: " + data);
        // Only http data shows a page. setTheme runs before setContentView so that the theme
        // applies to the inflated layout.
        if (data != null && data.startsWith("http")) {
            this.url = data;
            setTheme(R.style.ActivityTheme);
            setContentView(R.layout.web_page);
            initViews();
            loadInitialUrl();
            return;
        }
        // Any other data, including null from a launcher start, opens MainTabActivity with
        // CurrentTab 2. open_intent is added only for the three recognised prefixes.
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("CurrentTab", 2);
        if (data != null && data.startsWith("invite")) {
            intent.putExtra("open_intent", "invite");
        } else if (data != null && data.startsWith("upgrade")) {
            intent.putExtra("open_intent", "upgrade");
        } else if (data != null && data.startsWith("common_setting")) {
            intent.putExtra("open_intent", "common_setting");
        }
        startActivity(intent);
        finish();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // url is set only on the path that built the views and registered the receiver, so cleanup
        // is skipped for starts that finished or redirected.
        if (this.url != null) {
            if (this.networkReceiver != null) {
                unregisterReceiver(this.networkReceiver);
            }
            // The clients are detached and the view is removed from its container before destroy
            // is called.
            this.webView.setWebViewClient(null);
            this.webView.setWebChromeClient(null);
            this.webContainer.removeAllViews();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webContainer = null;
            this.webView = null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The back button leaves for MainTabActivity with a slide animation. The network button
        // opens the system settings screen and keeps this page open.
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                return;
            case R.id.set_network_bt:
                Intent intent2 = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent2);
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. On the launcher agreement page it loads
        // launcherUrl once, and otherwise it behaves like the on-screen back button. The key is
        // consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else if (this.fromLauncher && this.url.contains("api/v1/bootvideoh5/agreement") && this.launcherUrl != null && this.webView != null) {
                this.webView.loadUrl(this.launcherUrl);
                // Cleared so that the next back press with no history falls through to the
                // back-button path.
                this.fromLauncher = false;
            } else {
                findViewById(R.id.back).performClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * From Lollipop on this sets third-party cookie acceptance for this WebView only. Earlier
     * versions use the global setAcceptCookie switch.
     */
    public void setCookieAcceptance(boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, flag);
        } else {
            CookieManager.getInstance().setAcceptCookie(flag);
        }
    }

    public static MarqueeText getTitleText(WebPageActivity webPageActivity) {
        return webPageActivity.titleText;
    }

    public static WebView getWebView(WebPageActivity webPageActivity) {
        return webPageActivity.webView;
    }

    /**
     * Each static setter stores the value on the given activity and returns that same value.
     */
    public static boolean setProgressAnimating(WebPageActivity webPageActivity, boolean z) {
        webPageActivity.progressAnimating = z;
        return z;
    }

    public static boolean isProgressAnimating(WebPageActivity webPageActivity) {
        return webPageActivity.progressAnimating;
    }

    public static int setLastProgress(WebPageActivity webPageActivity, int i) {
        webPageActivity.lastProgress = i;
        return i;
    }

    public static int getLastProgress(WebPageActivity webPageActivity) {
        return webPageActivity.lastProgress;
    }

    public static boolean setPageFinished(WebPageActivity webPageActivity, boolean z) {
        webPageActivity.pageFinished = z;
        return z;
    }

    public static boolean isPageFinished(WebPageActivity webPageActivity) {
        return webPageActivity.pageFinished;
    }

    public static ProgressBar getProgressBar(WebPageActivity webPageActivity) {
        return webPageActivity.progressBar;
    }

    public static LinearLayout getBannerLayout(WebPageActivity webPageActivity) {
        return webPageActivity.bannerLayout;
    }

    /**
     * Gives static access to the private animateProgress for the given activity.
     */
    public static void runProgressAnimation(WebPageActivity webPageActivity, int progress) {
        webPageActivity.animateProgress(progress);
    }

    /**
     * Only moves the bar forward, from lastProgress to the new value over 300 ms. For example,
     * with the bar at 30 and lastProgress 30, a call with 60 animates 30 to 60, while a call with
     * 20 does nothing.
     */
    private void animateProgress(int progress) {
        if (this.progressBar.getProgress() < progress) {
            // Set before start so that the state reads as animating for the whole run.
            this.progressAnimating = true;
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(this.progressBar, "progress", this.lastProgress, progress);
            progressAnimator.setDuration(300L);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.addListener(new ProgressAnimatorEndListener(this));
            progressAnimator.start();
        }
    }

    public static void runCompleteProgress(WebPageActivity webPageActivity) {
        webPageActivity.completeProgress();
    }

    /**
     * If the bar has already reached 100, it is hidden and reset to 0 at once. Otherwise it
     * animates from its current value to 100 over 1500 ms, for example 40 to 100, and a reset
     * listener is attached.
     */
    private void completeProgress() {
        if (this.progressBar.getProgress() >= 100) {
            this.progressBar.setVisibility(View.GONE);
            this.progressBar.setProgress(0);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(this.progressBar, "progress", this.progressBar.getProgress(), 100);
        animator.setDuration(1500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new ProgressResetListener(this));
        animator.start();
    }
}
