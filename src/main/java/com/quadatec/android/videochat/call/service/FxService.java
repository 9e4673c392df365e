/*
 * Shows a floating overlay window during a call, laid out for either video or audio according to
 * the extras of each start intent. onCreate prepares the shared WindowManager layout parameters
 * and the screen metrics. onStartCommand then picks a window type; switching type removes the old
 * view before inflating the new one, while a repeat of the current type does nothing. The audio
 * window starts one background ticker. The touch listener, the ticker and the handler each receive
 * this service and reach its private state only through the static accessors at the end.
 */
package com.quadatec.android.videochat.call.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.VideoScale;

import java.text.SimpleDateFormat;

import unnamed.AppForegroundChecker;
import unnamed.DensityUtils;
import unnamed.ElapsedTimeHandler;
import unnamed.ElapsedTimeTicker;
import unnamed.FloatViewTouchListener;
import unnamed.ThreadPoolManager;
import unnamed.WindowType;

/**
 * 这个类必须要重写的一个方法onBind，这个方法是Service中的一个抽象方法。另外还有几个生命周期的方法onCreate, onStartCommand，
 */
public class FxService extends Service {
	
	private final String tag = FxService.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    // 这个作为整体
	private LinearLayout mFloatLayout = null;
	// 创建浮动窗口设置布局参数的对象
	private LayoutParams wmParams = null;
	private WindowManager mWindowManager = null;
	private GLSurfaceView mVideoView = null;
	private TextView mStatusView = null;

	/**
	 * Chooses which stream the video window shows at full size; it and the next two fields are
	 * rewritten from the extras of each non-null start intent.
	 */
	private boolean mIsLocalFullScreen = false;
	private boolean mIsVideoCall = true;
	private long mCallStartTime = 0;

	/**
	 * Starts true and is cleared in onDestroy only when a window was added; helpers read it
	 * through isAlive.
	 */
	private boolean mIsAlive = true;
	/**
	 * Never read by the service itself; only helpers use it, through getLastTime and setLastTime.
	 */
	private long lastTime = 0L;

	/**
	 * Records which layout mFloatLayout holds, so that a repeated start command for the same type
	 * returns early instead of adding a second overlay.
	 */
	private WindowType mCurrWindowType = WindowType.NULL_WINDOW;;

	/**
	 * Created at most once per service instance, on the first audio window, and never reset.
	 */
	private Thread mAudioStatusThread = null;
	private SimpleDateFormat format = null;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private int margin = 0;

	/**
	 * Built with this service and handed out through getHandler.
	 */
	private Handler mHandler = new ElapsedTimeHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 以下生命周期的方式是比较独有的，在启动service的时候是和activity不一样的。具体的可以查阅文档。
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		logger.i("==onCreate==");
		// Builds the layout parameters before the screen metrics are read; no view is added until
		// onStartCommand runs.
		createFloatView();
		format = new SimpleDateFormat("mm:ss");
		// 获取WindowManager
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// 减去状态栏高度
		screenHeight = wm.getDefaultDisplay().getHeight() - AppForegroundChecker.getStatusBarHeight(this);
		// Used as the starting x and y offset of each window.
		margin = DensityUtils.dip2px(getApplication(), 8);
	}

	/**
	 * Only fills the parameters that both window types share; size, position and the view itself
	 * are set later in showVideoWindow or showAudioWindow.
	 */
	private void createFloatView() {
		// 获取WindowManager服务
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getApplication()
				.getSystemService(getApplication().WINDOW_SERVICE);
		logger.i("mWindowManager--->" + mWindowManager);
		// 设置window type
		wmParams.type = LayoutParams.TYPE_PHONE;
		// 设置图片格式，效果为背景透明
		wmParams.format = PixelFormat.RGBA_8888;
		// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

		// 调整悬浮窗显示的停靠位置为左侧置顶
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logger.i("==onStartCommand==");
		// The default sticky return lets the system restart the service with a null intent; the
		// existing window and fields are then left as they are.
		if (null == intent)
			return super.onStartCommand(intent, flags, startId);
		
		// Missing extras give a windowed remote view, a video call and a start time of 0.
		mIsLocalFullScreen = intent.getBooleanExtra("is_local_full_screen", false);
		mIsVideoCall = intent.getBooleanExtra("is_cideo_call", true);
		mCallStartTime = intent.getLongExtra("call_start_time", 0);
		logger.i("==mIsLocalFullScreen==" + mIsLocalFullScreen);
		logger.i("==mIsVideoCall==" + mIsVideoCall);
		logger.i("==mCallStartTime==" + mCallStartTime);
		
		if (mIsVideoCall) {
			showVideoWindow();
		} else {
			showAudioWindow();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void showVideoWindow() {
		if (mFloatLayout != null) {
			// Switching type removes the current overlay first, so at most one overlay is attached
			// at a time.
			if (mCurrWindowType != WindowType.VEDIO_WINDOW) {
				// 移除悬浮窗口
				mWindowManager.removeView(mFloatLayout);
			} else {
				return;
			}
		}
		mCurrWindowType = WindowType.VEDIO_WINDOW;
		
		// 获取浮动窗口视图所在布局
		mFloatLayout = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.video_window_layout,
				null);
		mFloatLayout.setFocusable(true);

		// Resetting x and y puts every new window back at the top-left corner, even after the
		// shared wmParams were changed while the previous one was dragged.
		wmParams.x = margin;
		wmParams.y = margin;

		// 140 by 210 dp is a 2:3 portrait box; the audio window uses half of each dimension.
		wmParams.width = DensityUtils.dip2px(getApplication(), 140);
		wmParams.height = DensityUtils.dip2px(getApplication(), 210);

		// 添加mFloatLayout
		mWindowManager.addView(mFloatLayout, wmParams);

		// 设置监听浮动窗口的触摸移动
		bindTouchListener();

		mVideoView = (GLSurfaceView) mFloatLayout
				.findViewById(R.id.remote_video_view_vf);
		mVideoView.setFocusable(false);

		// 等同于原来的竖屏模式
		if (mIsLocalFullScreen) {
			// One of the two streams gets VideoScale(0, 0, 100, 100) and the other all zeros,
			// depending on the start extra.
			LetvCallManager.getInstance().setLocalScale(new VideoScale(0, 0, 100, 100));
			LetvCallManager.getInstance().setRemoteScale(new VideoScale(0, 0, 0, 0));
		} else {
			LetvCallManager.getInstance().setLocalScale(new VideoScale(0, 0, 0, 0));
			LetvCallManager.getInstance().setRemoteScale(new VideoScale(0, 0, 100, 100));
		}

		// 替换为GLSurfaceView
		LetvCallManager.getInstance().setVideoViewFloat(mVideoView);

		// The UNSPECIFIED measure pass only supplies the measured sizes logged below; the window
		// size still comes from wmParams.
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		logger.i("Width/2--->" + mVideoView.getMeasuredWidth() / 2);
		logger.i("Height/2--->" + mVideoView.getMeasuredHeight() / 2);
	}

	private void showAudioWindow() {
		if (mFloatLayout != null) {

			if (mCurrWindowType != WindowType.AUDIO_WINDOW) {
				// 移除悬浮窗口
				mWindowManager.removeView(mFloatLayout);
			} else {
				return;
			}
		}
		mCurrWindowType = WindowType.AUDIO_WINDOW;
		
		// 获取浮动窗口视图所在布局
		mFloatLayout = (LinearLayout) LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.audio_window_layout,
				null);
		mFloatLayout.setFocusable(true);

		wmParams.x = margin;
		wmParams.y = margin;

		wmParams.width = DensityUtils.dip2px(getApplication(), 70);
		wmParams.height = DensityUtils.dip2px(getApplication(), 105);

		
		// 添加mFloatLayout
		mWindowManager.addView(mFloatLayout, wmParams);

		// 设置监听浮动窗口的触摸移动
		bindTouchListener();

		// Replaced each time an audio window is inflated, so helpers must fetch it again through
		// getStatusView.
		mStatusView = (TextView) mFloatLayout.findViewById(R.id.call_sataus_bt);
		
		// A Thread object is a Runnable, so the pool runs the ticker on one of its own threads.
		if (mAudioStatusThread == null) {
			mAudioStatusThread = new Thread(new ElapsedTimeTicker(this, null));
			ThreadPoolManager.getInstance().execute(mAudioStatusThread);
		}
	}
	
	private void bindTouchListener() {
		// 设置监听浮动窗口的触摸移动
		mFloatLayout.setOnTouchListener(new FloatViewTouchListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mFloatLayout != null) {
			// 移除悬浮窗口
			mWindowManager.removeView(mFloatLayout);
			// Helpers that poll isAlive see false only after a window has existed.
			mIsAlive = false;
		}
	}

	/**
	 * 实现启动activity
	 */
	private void startCallActivity() {
		Intent intent = new Intent(this, VoipInCallActivity.class);
		// Starting an activity from a service context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(intent);
	}

	// 供悬浮窗辅助类访问的方法
	public static long getLastTime(FxService service) {
		return service.lastTime;
	}

	public static long setLastTime(FxService service, long time) {
		service.lastTime = time;
		// Returns the stored value so a caller can assign and use it in one expression.
		return time;
	}

	public static SimpleDateFormat getFormat(FxService service) {
		return service.format;
	}

	public static TextView getStatusView(FxService service) {
		return service.mStatusView;
	}

	public static LogUtils getLogger(FxService service) {
		return service.logger;
	}

	public static LayoutParams getWmParams(FxService service) {
		return service.wmParams;
	}

	public static int getMargin(FxService service) {
		return service.margin;
	}

	public static int getScreenWidth(FxService service) {
		return service.screenWidth;
	}

	public static int getScreenHeight(FxService service) {
		return service.screenHeight;
	}

	public static LinearLayout getFloatLayout(FxService service) {
		return service.mFloatLayout;
	}

	public static WindowManager getWindowManager(FxService service) {
		return service.mWindowManager;
	}

	public static void openCallActivity(FxService service) {
		service.startCallActivity();
	}

	public static boolean isAlive(FxService service) {
		return service.mIsAlive;
	}

	public static long getCallStartTime(FxService service) {
		return service.mCallStartTime;
	}

	public static Handler getHandler(FxService service) {
		return service.mHandler;
	}
}
