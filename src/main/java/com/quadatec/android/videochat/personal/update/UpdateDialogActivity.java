/*
 * Shows an app-update prompt whose form depends on the upgradeType intent extra. Choice types get
 * two buttons and the force type gets one; both forms attach a cancel listener.
 * showDownloadDialog, reached through the static openDownloadDialog, shows a non-cancelable
 * progress dialog and starts an ApkDownloadTask on the ThreadControl executor. Download state
 * (progress, apkPath, downloadComplete) is kept in private fields behind static getters and
 * setters, which the listeners, the task and the UpdateMessageHandler can use, since each is given
 * this activity.
 */
package com.quadatec.android.videochat.personal.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.sina.weibo.sdk.utils.LogUtil;
import com.quadatec.android.videochat.BaseActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.videochatsdk.util.ThreadControl;

import unnamed.AnalyticsReporter;
import unnamed.ApkDownloadTask;
import unnamed.DialogBuilder;
import unnamed.DismissDialogClickListener;
import unnamed.UpdateCancelListener;
import unnamed.UpdateDismissClickListener;
import unnamed.UpdateDownloadClickListener;
import unnamed.UpdateMessageHandler;
import unnamed.UpdateNetworkClickListener;

public class UpdateDialogActivity extends BaseActivity {

	/** 日志标签 */
	private final String tag = UpdateDialogActivity.class.getSimpleName();

	/** 日志工具 */
	private LogUtils logger = LogUtils.getInstance("voipphone", tag);

	/**
	 * Stays null until showDownloadDialog runs. Its maximum is 100, so progress is measured on a
	 * 0–100 scale.
	 */
	private ProgressBar progressBar = null;

	private String apkPath = null;

	private boolean downloadComplete = false;

	private int progress = 0;

	/** 下载url */
	public String fileUrl = null;

	/** 升级类型 */
	private String upgradeType = null;

	/** 更新信息描述 */
	private String description = null;

	/** 版本号 */
	private String apkVersion = null;

	/** 屏幕 */
	private Display display = null;

	private String packageSize = null;

	/**
	 * 事件处理消息队列
	 */
	public Handler updateHandler = new UpdateMessageHandler(this);

	/**
	 * This setter and the ones below return the value they store, so a call can also be used as an
	 * expression.
	 */
	public static int setProgress(UpdateDialogActivity activity,
			int value) {
		activity.progress = value;
		return value;
	}

	public static String setApkPath(UpdateDialogActivity activity,
			String value) {
		activity.apkPath = value;
		return value;
	}

	/**
	 * 打开下载更新的对话框
	 */
	private void showDownloadDialog() {
		// The dialog cannot be cancelled by the user; only the stop view dismisses it, through
		// DismissDialogClickListener.
		Dialog dialog = new Dialog(this, R.style.dialog);

		View downloadView = LayoutInflater.from(this).inflate(R.layout.update_downloading_dialog, null);

		this.progressBar = ((ProgressBar) downloadView.findViewById(R.id.dialog_download_progressbar));
		this.progressBar.setMax(100);

		View scalableView = downloadView.findViewById(R.id.dialog_downloading_view);

		((TextView) downloadView.findViewById(R.id.dialog_update_stop)).setOnClickListener(
				new DismissDialogClickListener(this, dialog));

		LinearLayout layoutNetwork = (LinearLayout) downloadView.findViewById(R.id.dialog_update_useragent_page);

		// For a forced update, the section at dialog_update_useragent_page is hidden.
		if (DialogTypeEnum.UPDATE_FORCE.value().equals(this.upgradeType)) {
			layoutNetwork.setVisibility(View.GONE);
		}

		dialog.setContentView(downloadView);
		// The width is 85% of the display width, truncated; for example 1080 px gives 918. This
		// needs display, which onCreate sets.
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
				(int) (this.display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);

		scalableView.setLayoutParams(layout);

		dialog.setCancelable(false);
		dialog.show();

		// The download starts only after the dialog is shown, so progressBar already exists when
		// the task begins.
		startDownload();
	}

	/**
	 * 设置下载更新时的回调事件
	 */
	private void setDownloadCallback(DialogBuilder dialogBuilder) {
		// Both prompt forms share the same cancel listener.
		dialogBuilder.setOnCancelListener(new UpdateCancelListener(this));
	}

	public static boolean setDownloadComplete(
			UpdateDialogActivity activity, boolean value) {
		activity.downloadComplete = value;
		return value;
	}

	/**
	 * 启动下载程序
	 */
	private void startDownload() {
		// ThreadControl runs the download off the UI thread.
		ThreadControl.getInstance().execute(new ApkDownloadTask(this));
	}

	public static void openDownloadDialog(UpdateDialogActivity updateDialogActivity) {
		updateDialogActivity.showDownloadDialog();
	}

	public static int getProgress(UpdateDialogActivity activity) {
		return activity.progress;
	}

	public static ProgressBar getProgressBar(UpdateDialogActivity activity) {
		return activity.progressBar;
	}

	public static String getApkPath(UpdateDialogActivity activity) {
		return activity.apkPath;
	}

	public static boolean isDownloadComplete(UpdateDialogActivity activity) {
		return activity.downloadComplete;
	}

	public static LogUtils getLogger(UpdateDialogActivity activity) {
		return activity.logger;
	}

	/**
	 * Activity启动时
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LogUtil.i("DialogActivity", "----onCreate--");
		setContentView(R.layout.dialog_activity_layout);
		Intent getEstvUpdateInfoIntent = getIntent();
		// Any extra that is missing is read as null.
		this.fileUrl = getEstvUpdateInfoIntent.getStringExtra("fileUrl");
		this.upgradeType = getEstvUpdateInfoIntent.getStringExtra("upgradeType");
		this.description = getEstvUpdateInfoIntent.getStringExtra("description");
		this.apkVersion = getEstvUpdateInfoIntent.getStringExtra("apkVersion");
		this.packageSize = getEstvUpdateInfoIntent.getStringExtra("packageSize");
		
		LogUtil.i("DialogActivity", "onCreate" + this.fileUrl);
		this.logger.d("updateType:" + this.upgradeType);
		// A prompt needs a type; without one, the activity is asked to finish.
		if (this.upgradeType == null) {
			finish();
		}

		// Taken before any dialog is built, because showDownloadDialog sizes its view from this
		// display.
		this.display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// The two choice types show an update-now button (UpdateDismissClickListener) and an
		// update_network button (UpdateNetworkClickListener). The force type shows only an
		// update_network button, wired to UpdateDownloadClickListener. Any other type builds no
		// dialog. Titles append apkVersion to the new-version string.
		if ((DialogTypeEnum.UPDATE_CHOICE.value().equals(this.upgradeType))
				|| (DialogTypeEnum.UPDATE_CHOICE_PROMPT.value().equals(
						this.upgradeType))) {
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setDialogType(this.upgradeType);

			dialogBuilder.setMessage(this.description);
			dialogBuilder.setTitle(getString(R.string.update_new_version)
					+ this.apkVersion);

			dialogBuilder.setPositiveButton(
					getString(R.string.update_now),
					new UpdateDismissClickListener(this));

			dialogBuilder.setNegativeButton(
					getString(R.string.update_network),
					new UpdateNetworkClickListener(this));

			setDownloadCallback(dialogBuilder);

			dialogBuilder.create().show();
		} else if (DialogTypeEnum.UPDATE_FORCE.value().equals(
				this.upgradeType)) {
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setDialogType(this.upgradeType);
			dialogBuilder.setMessage(this.description);
			dialogBuilder.setTitle(getString(R.string.update_new_version)
					+ this.apkVersion);

			dialogBuilder.setPositiveButton(
					getString(R.string.update_network),
					new UpdateDownloadClickListener(this));

			setDownloadCallback(dialogBuilder);

			dialogBuilder.create().show();
		}
	}

	/**
	 * Pairs with reportResume in onResume, so analytics can bracket each visible period.
	 */
	protected void onPause() {
		super.onPause();
		AnalyticsReporter.getInstance().reportActivityEnd(
				UpdateDialogActivity.class.getSimpleName());
	}

	protected void onResume() {
		super.onResume();
		AnalyticsReporter.getInstance().reportResume(
				UpdateDialogActivity.class.getSimpleName());
	}
}
