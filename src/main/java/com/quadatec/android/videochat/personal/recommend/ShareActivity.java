/*
 * Offers four share targets on one screen. Each tap is debounced to 400 ms and checks the network;
 * when offline it opens a confirmation dialog activity, otherwise it hands off to a ShareHelper.
 * initWeiboApi, which code outside the class reaches through initWeiboApiWith, creates the Weibo
 * API and binds it to the helper. Weibo results arrive in onNewIntent and are passed to the helper
 * with this activity as the response handler, and onResponse allows one automatic retry after a
 * failure. onCreate sets up the views and runs a HideProgressTask on a thread pool.
 */
package com.quadatec.android.videochat.personal.recommend;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;

import unnamed.AnalyticsReporter;
import unnamed.HideProgressTask;
import unnamed.ImageUtils;
import unnamed.NetworkChecker;
import unnamed.ShareHelper;
import unnamed.ShareStartTask;
import unnamed.ThreadPoolManager;

public class ShareActivity extends BaseSlideActivity implements View.OnClickListener,
		IWeiboHandler.Response {

	/** 日志工具 */
	LogUtils logger = LogUtils.getInstance("voipphone",
			ShareActivity.class.getSimpleName());

	private LinearLayout rootLayout = null;

	/** 标题 */
	public TextView titleView = null;

	/** 微博分享帮助类 */
	public ShareHelper weiboHelper = null;

	/** 微博sdk API */
	private IWeiboShareAPI weiboApi = null;

	/** 上次点击的系统时间（ms） */
	private long lastClickTime = 0;

	/**
	 * Set to true only between a first ERR_FAIL and the next response, which allows exactly one
	 * automatic retry.
	 */
	private boolean retrying = false;

	/**
	 * Created when the activity is constructed, so delayed ShareStartTask posts run on that
	 * thread's looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Until this is called, weiboApi stays null, and a Weibo tap only logs an error.
	 */
	public static void initWeiboApiWith(ShareActivity activity,
			boolean paramBoolean) {
		activity.initWeiboApi(paramBoolean);
	}


	/**
	 * 初始化weibo api 如果weiboHelper为空，需要构造
	 */
	private void initWeiboApi(boolean paramBoolean) {

		// Each call creates and registers a new API instance. An existing helper is reused and
		// only rebound to the new API.
		this.weiboApi = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY");
		this.weiboApi.registerApp();

		if (this.weiboHelper == null) {
			this.weiboHelper = new ShareHelper();
		}
		this.weiboHelper.setWeiboApi(this.weiboApi);

		logger.d("init weibo api done! " + paramBoolean);
		// When the flag is true, a ShareStartTask for this activity runs 200 ms later on the
		// handler.
		if (paramBoolean) {
			this.handler.postDelayed(new ShareStartTask(this), 200L);
		}
	}

	/**
	 * 首次启动
	 */
	private void onFirstOption() {
		// Must run after setContentView, because every findViewById here depends on the inflated
		// layout.
		this.rootLayout = ((LinearLayout) findViewById(R.id.root_layout));
		setImmerseLayout(this.rootLayout);
		
		this.titleView = ((TextView) findViewById(R.id.title_back));
		this.titleView.setText(getString(R.string.contacts_share_title));
		this.titleView.setOnClickListener(this);
		
		findViewById(R.id.share_weixing).setOnClickListener(this);
		findViewById(R.id.share_pengyouquan).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_weibo).setOnClickListener(this);
	}
	
	/**
	 * 显示确认对话框
	 */
	private void showConfirmDialog() {
		// The dialog's title, button labels and status are passed as string extras, with status
		// "0".
		Intent dialogIntent = new Intent(ShareActivity.this, DialogActivity.class);
		dialogIntent.putExtra("DIALOG_TITLE", this.getResources().getString(
				R.string.network_error_tips));
		dialogIntent.putExtra("DIALOG_POSITIVE", this.getResources().getString(
				R.string.confirm));
		dialogIntent.putExtra("DIALOG_NEGATIVE", this.getResources().getString(
				R.string.cancel));
		dialogIntent.putExtra("DIALOG_STATUS", "0");
		startActivity(dialogIntent);
	}

	public void onClick(View view) {
		// Debounce example: a click at t=1000 is accepted; a click at 1300 is dropped (300 < 400)
		// and does not move lastClickTime, so a click at 1450 is accepted.
		long now = System.currentTimeMillis();
		if (now - this.lastClickTime < 400)
			return;

		this.lastClickTime = now;

		switch (view.getId()) {
		case R.id.title_back:
			closeActivity();
			break;
		case R.id.share_weixing: // 微信好友
			// Offline, the confirmation dialog opens. Online but with no helper, the tap does
			// nothing.
			if (!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
				showConfirmDialog();
			} else if (this.weiboHelper != null) {
				this.weiboHelper.shareToWeChatSession(this);
			}
			break;
		case R.id.share_pengyouquan:// 朋友圈
			if (!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
				showConfirmDialog();
			} else if (this.weiboHelper != null) {
				this.weiboHelper.shareToWeChatTimeline(this);
			}
			break;
		case R.id.share_qq: // QQ
			if (!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
				showConfirmDialog();
			} else if (this.weiboHelper != null) {
				this.weiboHelper.shareToQQ(this);
			}
			break;
		case R.id.share_weibo: // 微博
			if (!NetworkChecker.getInstance().isNetworkAvailable(MyApplication.getInstance())) {
				showConfirmDialog();
			} else {
				// Weibo also requires weiboApi and returns before the debounce break;
				// lastClickTime has already been updated.
				if (this.weiboApi == null) {
					this.logger.e("====weibo api is null =====");
					return;
				}
				
				if (this.weiboHelper != null) {
					this.weiboHelper.shareToWeibo(this);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 生命周期，初始化数据，进入onResume状态
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.logger.d("=====onCreate==========");
		setContentView(R.layout.activity_recommend_share);

		onFirstOption();
		
		// Runs after the views are set up; the task receives this activity.
		ThreadPoolManager.getInstance().execute(new HideProgressTask(this));
	}

	/**
	 * 重新激活检查Activity状态
	 */
	protected void onNewIntent(Intent paramIntent) {
		// Without a helper, the returning intent is ignored.
		super.onNewIntent(paramIntent);
		this.logger.d("=====onNewIntent=====");
		if (this.weiboHelper != null) {
			this.weiboHelper.handleWeiboResponse(paramIntent, this);
		}
	}

	/**
	 * 生命周期，页面暂停
	 */
	protected void onPause() {
		super.onPause();
		this.logger.d("=====onPause=====");
		// Closes the analytics session that reportResume opens in onResume.
		AnalyticsReporter.getInstance().reportActivityEnd(
				ShareActivity.class.getSimpleName());
	}

	public void onResponse(BaseResponse baseResonse) {
		if (baseResonse != null) {
			this.logger.d("wb share response code: " + baseResonse.errCode
					+ " isRetry: " + this.retrying + " reason: "
					+ baseResonse.errMsg);
			// Success or cancel shows a toast and clears retrying. The first failure with a helper
			// present sets retrying and calls initWeiboApi(true), which schedules a new share. A
			// second failure, or one with no helper, shows an error toast, clears retrying and
			// calls initWeiboApi(false). Any other code, or a null response, leaves the state
			// unchanged.
			switch (baseResonse.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Toast.makeText(getApplication(), R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_SHORT).show();
				retrying = false;
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Toast.makeText(getApplication(), R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();
				retrying = false;
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				if (!retrying && weiboHelper != null) {
					retrying = true;
					initWeiboApi(true);
				} else {
					retrying = false;
					Toast.makeText(getApplication(), R.string.sina_share_error, Toast.LENGTH_SHORT).show();
					initWeiboApi(false);
				}
				break;
			}
		}
		
	}

	/**
	 * 生命周期，页面重新聚焦
	 */
	protected void onResume() {
		super.onResume();
		this.logger.d("=====onResume=====");
		AnalyticsReporter.getInstance().reportResume(
				ShareActivity.class.getSimpleName());
		// If the share options are not visible when the screen resumes, the activity backs out.
		if (findViewById(R.id.share_weixing).getVisibility() != View.VISIBLE) {
			this.logger.e("error: not visibility, need back");
			onBackPressed();
		}
	}

	/**
	 * 设置一个ViewGroup布局为全仿模式 在onCreate中 {@link android.app.Activity#setContentView(int)} 后调用是避免出错
	 */
	public void setImmerseLayout(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = ImageUtils.getStatusBarHeight(this);
			view.setPadding(0, statusBarHeight, 0, 0);
		}
	}
}
