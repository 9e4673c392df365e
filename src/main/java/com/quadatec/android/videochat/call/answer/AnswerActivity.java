/*
 * Runs the incoming-call screen, which rings, shows caller details and waits for the user to
 * answer or decline. onCreate sets window flags that show it over the lock screen, loads the
 * VoipInCallBean from the intent and builds AnswerFragmentAnimHelper around the blur layout and
 * views. It also registers with CallEventManager for stop and error events and registers a
 * power-save receiver. onResume shows the UI, starts ringing and checks for a stop event already
 * queued for this call. The finishing flag tells onDestroy whether the call was already answered
 * or declined; if not, onDestroy rejects the call and records it as failed.
 */
package com.quadatec.android.videochat.call.answer;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.event.CallStopEvent;

import java.io.IOException;
import java.util.List;

import unnamed.CallLauncher;
import unnamed.PermissionUtils;
import unnamed.ScreenWakeLock;
import unnamed.AnswerLayoutListener;
import unnamed.ToastRunnable;
import unnamed.BlurCallback;
import unnamed.BandwidthListener;
import unnamed.CallStopListener;
import unnamed.CallHistoryRecorder;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class AnswerActivity extends BaseActivity implements BlurCallback, BandwidthListener, CallStopListener {
    private static final String TAG = AnswerActivity.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

  private ScrollableBlurFrameLayout blurLayout = null;

  private AnswerFragmentAnimHelper animHelper = null;

  private View topSpacer = null;
  private ViewGroup actionContainer = null;

  private TextView statusText = null;
  private ImageView avatarImage = null;
  private PrimaryInfoView primaryInfo = null;

  private Drawable wallpaper = null;
  private PowerSaverBroadcastReceiver powerSaverReceiver = null;

  private RelativeLayout rootLayout = null;

    /**
     * Set by onAnswer and finishSelf. While it is false, onDestroy rejects the current call and
     * records a failed incoming call.
     */
    private boolean finishing = false;
  /**
   * Becomes true when the caller cancels this call, and is passed to the history recorder in
   * finishSelf.
   */
  private boolean cancelled = false;

  private LetvCallManager callManager = null;
  private Call currentCall = null;
  private int replyCode = 0;

  /**
   * Media
   */
  private MediaPlayer ringPlayer = null;
  /**
   * Read by almost every method for the call id, type and caller, so it must be loaded in onCreate
   * before the views are filled or events arrive.
   */
  private VoipInCallBean inCallBean = null;
  private AudioManager audioManager = null;
  private Vibrator vibrator = null;

  public static RelativeLayout getRootLayout(AnswerActivity answerActivity) { return answerActivity.rootLayout; }

  public static AnswerFragmentAnimHelper getAnimHelper(AnswerActivity answerActivity) { return answerActivity.animHelper; }

  private void setImmersiveWindow() {
    // Apply window-level flags:
    // - Hide the navigation bar, letting it show only transiently (sticky immersive).
    // - Show over the lock screen, turn the screen on and keep it on.
    // - Use translucent status and navigation bars.
    final View decor = getWindow().getDecorView();
    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    // Writing the params back is what makes the window apply the added flags.
    getWindow().setAttributes(params);
  }

  private void loadCallBean() {
    inCallBean = getIntent().getParcelableExtra("voip_in_call");
    logger.i("==mInCallBean==" + inCallBean.toString());
  }

  private void bindViews() {
    blurLayout = (ScrollableBlurFrameLayout) findViewById(R.id.glowView);
    blurLayout.addListener(this);

    topSpacer = findViewById(R.id.topSpace);
    actionContainer = (ViewGroup) findViewById(R.id.action_container);

    primaryInfo = (PrimaryInfoView) findViewById(R.id.primaryInfo);
    avatarImage = (ImageView) findViewById(R.id.avatarImg);
    statusText = (TextView) findViewById(R.id.statusText);
  }

  private void initAnswerUI() {
    // The wallpaper is fetched only once and then kept in the field for later calls.
    if (wallpaper == null) {
        // Precache wallpaper
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        wallpaper = manager.getDrawable();
    }
      rootLayout.setBackgroundColor(0xff000000);

    // The cast means rootLayout's parent must be a FrameLayout.
    FrameLayout.LayoutParams rootLayoutLP = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
    logger.d("InitAnswerUI: 1 Topparam.height: " + topSpacer.getLayoutParams().height + ", parent.Top: " + rootLayoutLP.topMargin);
    topSpacer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.in_call_top_height);
    rootLayoutLP.topMargin = getResources().getDimensionPixelSize(R.dimen.in_call_layout_margin_top);
    logger.d("===>InitAnswerUI: 2 Topparam.height: " + topSpacer.getLayoutParams().height + ", parent.Top: " + rootLayoutLP.topMargin);
    // The new spacer height and top margin take effect only after this layout pass.
    topSpacer.requestLayout();
  }

  private void fillCallerInfo() {
    // Without a callee number, the primary info keeps its default content.
    if (inCallBean.getCallTo() != null) {
      logger.d("caller phone: " + inCallBean.getCallTo() + "callee url: " + inCallBean.getCalleeUrl());
      primaryInfo.updatePrimaryName(inCallBean.getCallTo(), inCallBean.isPhoneCall(), inCallBean.getCalleeUrl());
      primaryInfo.updateType(this, inCallBean.getCallType());
    } else {
      logger.d("mCallerPhone  is null");
    }
  }

  private void dismissKeyguard() {
    KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
    // Uses the KeyguardLock API so the call screen that follows is not hidden behind the lock
    // screen.
    KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unlock");
    keyguardLock.disableKeyguard();
  }

  /**
   * Called from onResume as well as onCallStop, so a stop event already in the manager's list when
   * the screen resumes also closes it. The matching event is removed so it is not handled twice.
   */
  private void checkCallStopList() {
    logger.i("--------checkCallStopList------");
    List<CallStopEvent> stopEventList = CallEventManager.getInstance().getCallStopEventList();
    logger.i("--------stopEventList=" + stopEventList.size());
    if (stopEventList == null || stopEventList.size() <= 0) {
      return;
    }

    for (int i = 0; i < stopEventList.size(); i++) {
        if (inCallBean.getCallId().equals(stopEventList.get(i).callId)) {
        CallEventManager.getInstance().getCallStopEventList().remove(i);
        finishSelf();
        return;
      }
    }
  }

  /**
   * Synchronized with stopRinging so the shared player is not built and released at the same time.
   * Normal ringer mode plays the looping raw tone on the ring stream, vibrate mode vibrates, and
   * silent mode does neither.
   */
  private synchronized void startRinging() {
    // Ringtone playback
    int ringerMode = audioManager.getRingerMode();
    logger.d("==ringerMode==" + ringerMode);
    if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
        audioManager.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        try {
        // The player is built only when none exists, and stopRinging sets it back to null, so each
        // ring after a stop starts from a fresh player.
        if (ringPlayer == null) {
          ringPlayer = new MediaPlayer();
          ringPlayer.setAudioStreamType(AudioManager.STREAM_RING);
          ringPlayer.setLooping(true);

          AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.nowlive);
          ringPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
          afd.close();
        }
        // An IllegalStateException from prepare or start is caught and logged, so ringing just
        // stays off.
        ringPlayer.prepare();
        ringPlayer.start();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
      // Vibrate the phone
      vibrator.vibrate(new long[]{100, 10, 100, 1000}, 0);
    }
  }

  private synchronized void stopRinging() {
    // The player is released only while it is playing, and it is set to null in finally even if
    // stop or release throws. Once it is gone, repeat calls from onStop, onDestroy and the volume
    // keys only cancel vibration.
    if (ringPlayer != null && ringPlayer.isPlaying()) {
      audioManager.abandonAudioFocus(null);
        try {
        ringPlayer.stop();
        ringPlayer.release();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
          ringPlayer = null;
      }
    }

    if (vibrator != null && vibrator.hasVibrator()) {
      vibrator.cancel();
    }
  }

  private void finishSelf() {
    logger.d("-------finish self");
      // Set before finish so onDestroy does not reject the call again or record it as failed.
      finishing = true;
      stopRinging();
      // The cancelled flag lets the recorder tell a caller-cancelled call from one that was
      // declined or ended by an error.
      CallHistoryRecorder.recordIncomingCallResult(inCallBean, cancelled);
    finish();
    overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
  }

  @Override
  public void onAnswer() {
      // Set first so the later destruction of this screen does not reject the call being answered.
      finishing = true;
      stopRinging();
    dismissKeyguard();

      // When requestPermissions2 reports that permissions are still missing, nothing launches
      // here, and the call starts from onRequestPermissionsResult instead.
      boolean enough = true;
    if (PermissionUtils.isMarshmallowOrLater()) {
        enough = PermissionUtils.requestPermissions2(this, requiredPermissions, 1);
    }
      if (enough) {
      // Call types 2 and 3 open remote control; every other type starts the ordinary in-call
      // screen.
      if (inCallBean != null && (inCallBean.getCallType() == 2 || inCallBean.getCallType() == 3)) {
        CallLauncher.getInstance().launchRemoteControl(AnswerActivity.this, inCallBean, AnswerActivity.this, true);
      } else {
        CallLauncher.getInstance().startInCall(AnswerActivity.this, inCallBean, AnswerActivity.this, true);
      }
    }
  }

  @Override
  public boolean isSwipeEnabled() {
    return true;
  }

  @Override
  public void onDecline() {
      currentCall = callManager.getCurrentCall();
    if (currentCall != null) {
      // The reply result is kept in replyCode, and the screen closes whether or not a current call
      // existed.
      replyCode = currentCall.reply(false);
    }

    finishSelf();
  }

  /**
   * Requested with request code 1, the code that onRequestPermissionsResult handles.
   */
  private final String[] requiredPermissions = new String[]{
          Manifest.permission.CAMERA,
          Manifest.permission.RECORD_AUDIO,
          Manifest.permission.READ_CONTACTS,
          Manifest.permission.WRITE_CONTACTS,
          Manifest.permission.READ_PHONE_STATE
  };

  /**
   * Logs the permission results, then starts the call.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      switch (requestCode) {
          case 1:
              // Each result is only logged; the launch below runs after the loop whatever was
              // granted or denied.
              for (int i = 0; i < grantResults.length; i++) {
                  switch (permissions[i]) {
                      case Manifest.permission.CAMERA:
                          logger.d(permissions[i] + "----" + i);
                          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                              logger.d("CAMERA: " + permissions[i]);
                          } else {
                              logger.d("*" + permissions[i]);
                          }
                          break;
                      case Manifest.permission.RECORD_AUDIO:
                          logger.d(permissions[i] + "----" + i);
                          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                              logger.d("RECORD_AUDIO: " + permissions[i]);
                          } else {
                              logger.d("*" + permissions[i]);
                          }
                          break;
                      case Manifest.permission.WRITE_CONTACTS:
                      case Manifest.permission.READ_CONTACTS:
                          logger.d(permissions[i] + "----" + i);
                          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                              logger.d("READ_CONTACTS: " + permissions[i] + "------" + permissions[i]);
                          } else {
                              logger.d("*" + permissions[i] + "-----" + permissions[i]);
                          }
                          break;
                      case Manifest.permission.READ_PHONE_STATE:
                          logger.d(permissions[i] + "----" + i);
                          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                              logger.d("READ_PHONE_STATE: " + permissions[i]);
                          } else {
                              logger.d("*" + permissions[i]);
                          }
                          break;
                      case Manifest.permission.WRITE_CALL_LOG:
                          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                              logger.d(" WRITE_CALL_LOG :" + permissions[i]);
                          } else {
                              logger.d("*" + permissions[i]);
                          }
                          break;
                  }
              }
              if (inCallBean != null && (inCallBean.getCallType() == 2 || inCallBean.getCallType() == 3)) {
                    CallLauncher.getInstance().launchRemoteControl(AnswerActivity.this, inCallBean, AnswerActivity.this, true);
              } else {
                  CallLauncher.getInstance().startInCall(AnswerActivity.this, inCallBean, AnswerActivity.this, true);
              }

              break;


      }

  }

  @Override
  public void onBackPressed() {
    // DONOT PRESS
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must come before setContentView, which Android requires for window features.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setImmersiveWindow();

    setContentView(R.layout.answer_fragment);
    logger.i("onCreate");
    callManager = LetvCallManager.getInstance();
    loadCallBean();

    // in_call layout
    this.rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

    bindViews();

    // register receiver for power saver
    IntentFilter intentFilter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
    powerSaverReceiver = new PowerSaverBroadcastReceiver(this);
    // Registered before animHelper exists, so the receiver has to cope with a null helper until
    // the next lines run.
    registerReceiver(powerSaverReceiver, intentFilter);

    // Needs the views from bindViews, and the blur layout gets the helper so its gestures can
    // drive the animations.
    animHelper = new AnswerFragmentAnimHelper(this, blurLayout, avatarImage, primaryInfo, topSpacer, actionContainer, statusText);
    blurLayout.setAnimHelper(animHelper);

    // The stop listener feeds onCallStop; the error listener feeds onCallEventError.
    CallEventManager.getInstance().addCallStopEventListener(this);
    CallEventManager.getInstance().addCallEventErrorListener(this);

        ScreenWakeLock screenWakeLock = new ScreenWakeLock(this);

        // The wake lock is taken only if the screen is off and is released at the end of onCreate;
        // keeping the screen on afterwards relies on the window flags.
        if (!screenWakeLock.isScreenOn()) {
            screenWakeLock.acquireWakeLock();
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // stop the notification !!
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(101);

        screenWakeLock.releaseWakeLock();
  }

  @Override
  protected void onDestroy() {
    // Undoes the registrations from onCreate in the same places, so no callback reaches the
    // destroyed activity.
    unregisterReceiver(powerSaverReceiver);
    blurLayout.removeListener(this);

    animHelper.cancelAnim();
    primaryInfo.releaseView();
    CallEventManager.getInstance().cleanCallStopEventListener(this);
    CallEventManager.getInstance().cleanCallEventErrorListener(this);

    stopRinging();
      // Reached when the screen is destroyed without answer or decline: the current call is
      // rejected and recorded as a failed incoming call.
      if (!finishing) {
          currentCall = callManager.getCurrentCall();
          if (currentCall != null) {
              replyCode = currentCall.reply(false);
          }
          CallHistoryRecorder.recordFailedIncomingCall(inCallBean);
      }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        // Volume keys only silence the ring and are consumed, so the volume itself does not
        // change. Ringing starts again on the next onResume.
        stopRinging();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    logger.i("onResume----------------------");
    // Runs on every resume, but showAnswerUi does nothing once the blur layout is already visible.
    showAnswerUi(true);
    startRinging();
    checkCallStopList();
  }

  /**
   * Uses the blur layout's visibility as the current state and returns early when it already
   * matches show. Showing sets up the layout and caller info and attaches a one-time layout
   * listener; hiding cancels the animations. rootLayout is made visible in both cases.
   */
  public void showAnswerUi(boolean show) {
    boolean bShow = false;

    if (blurLayout.getVisibility() == View.VISIBLE) {
      bShow = true;
    }
    logger.d("showAnswerUi--> show : " + show + ", mmGlow is show: " + bShow);
    if (show == bShow) {
      return;
    } else {
      if (show) {
        initAnswerUI();

        fillCallerInfo();

        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new AnswerLayoutListener(this, vto));
      }
      rootLayout.setVisibility(View.VISIBLE);
      blurLayout.setVisibility(show ? View.VISIBLE : View.GONE);
      avatarImage.setVisibility(show ? View.VISIBLE : View.GONE);
      statusText.setVisibility(show ? View.VISIBLE : View.GONE);
      if (!show) {
        animHelper.cancelAnim();
      }

    }
  }

  @Override
  protected void onStop() {
    // Ringing stops whenever the screen leaves the foreground; onResume starts it again.
    stopRinging();
    super.onStop();
  }

  @Override
  public void onCallStop(CallStopEvent cse2) {
    logger.d("cse2.callId=" + cse2.callId + "&mCallId=" + inCallBean.getCallId() + " reson=" + cse2.stopReason);
    // Only a CANCEL for this call marks it cancelled and shows the toast. runOnUiThread puts the
    // toast on the UI thread whatever thread delivers the event.
    if (cse2.stopReason == CallStopEvent.CallStopReason.CANCEL && cse2.callId.equals(inCallBean.getCallId())) {
      cancelled = true;
      runOnUiThread(new ToastRunnable(this));
    }

    // A stop for this call closes the screen only through checkCallStopList, which finishes only
    // when the manager's list holds a matching event. A stop for any other call id is ignored.
    if (cse2.callId.equals(inCallBean.getCallId())) {
      checkCallStopList();
    }
  }

  @Override
  public void onCallEventError(int errorBizCode) {
    // The error code is used as a string resource id for logging, and any error closes the screen.
    logger.d("==onCallEventError==" + getResources().getString(errorBizCode));
    finishSelf();
  }
}
