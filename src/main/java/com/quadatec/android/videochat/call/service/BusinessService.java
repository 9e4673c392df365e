/*
 * A started service (onBind returns null) that adds itself to CallEventManager under six listener
 * kinds in onCreate and removes the same six in onDestroy. onCallRequest turns an incoming call
 * event into a VoipInCallBean and then does one of four things: stops the call, drops it, shows it
 * in an IncomingCallWindow over an active call, or posts a notification and opens AnswerActivity.
 * It stores the caller's number, call id and device id in fields. onCallStop and onCallTraceReport
 * check those fields before posting a missed-call notification through sendNotify. Kick-off and
 * re-login events set flags in AccountPrefs and log out when an SSO token exists.
 */
package com.quadatec.android.videochat.call.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.PermissionActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.CallDevType;
import com.quadatec.videochatsdk.api.CallTrace;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.event.CallForUpgradeEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;
import com.quadatec.videochatsdk.util.BusProvider;

import unnamed.AccountPrefs;
import unnamed.AccountUtil;
import unnamed.BandwidthListener;
import unnamed.CallAnswerHandler;
import unnamed.CallForUpgradeListener;
import unnamed.CallLauncher;
import unnamed.CallRequestListener;
import unnamed.CallStopListener;
import unnamed.CallTraceReportListener;
import unnamed.ContactNameLookupTask;
import unnamed.IncomingCallWindow;
import unnamed.LetvAccountHelper;
import unnamed.PermissionUtils;
import unnamed.ScreenWakeLock;
import unnamed.SessionEventListener;
import unnamed.ThreadPoolManager;

public class BusinessService extends Service implements BandwidthListener, CallForUpgradeListener,
    SessionEventListener, CallRequestListener, CallStopListener, CallTraceReportListener {

  private final String TAG = BusinessService.class.getSimpleName();
  private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", TAG);
  /**
   * Static, so all instances share it. It serves as both the request code and the notification id
   * in sendNotify, and it goes up by one whenever a new call comes from a number different from
   * the last one. Example: calls from A, A, B give 111, 111, 112. A repeat caller's missed-call
   * notification therefore replaces its earlier one.
   */
  public static int notificationIdBase = 110;
  /**
   * Wake lock held only while onCallRequest runs.
   */
  private ScreenWakeLock callController = null;
  /**
   * Set together with curCallId by onCallRequest. The stop and trace handlers compare against
   * them, so only the most recent accepted call can produce a missed-call notification.
   */
  private String curPhoneNum = null;
  private String curCallId = null;
  private String lastPhoneNum = null;
  private String callerDeviceId = null;
  private Notification.Builder notificationBuilder = null;
  private NotificationManager notificationManager = null;
  private String callerName = null;
  private IncomingCallWindow floatingViewManager = null;
  private boolean useNewNotificationIcon = false;

  /**
   * Message what 0 is removed on call errors and stops. The same handler posts the floating-window
   * work, which runs on the thread that built the service, the main thread for a Service.
   */
  private Handler timeoutHandler = new CallAnswerHandler(this);

  public static LogUtils getLogUtils(BusinessService service) {
    return service.logUtils;
  }

  /**
   * Static setter for helper classes. sendNotify falls back to the phone number while this is
   * null.
   */
  public static String setCallerName(BusinessService service, String name) {
    service.callerName = name;
    return name;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    logUtils.d( "==onCreate==");
    // Each add here has a matching clean in onDestroy; a new listener kind needs both.
    CallEventManager.getInstance().addCallRequestEventListener(this);
    CallEventManager.getInstance().addCallStopEventListener(this);
    CallEventManager.getInstance().addCallEventErrorListener(this);
    CallEventManager.getInstance().addCallTraceReportEventListener(this);
    CallEventManager.getInstance().addCallForUpgradeListener(this);

    CallEventManager.getInstance().addCallLoginEventListener(this);
    callController = new ScreenWakeLock(this);
    floatingViewManager = IncomingCallWindow.getInstance();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    logUtils.d( "==onStartCommand==");
    // START_STICKY replaces the incoming flags argument. The return value is whatever the super
    // implementation returns.
    return super.onStartCommand(intent, START_STICKY, startId);
  }

  @Override
  public void onDestroy() {
    logUtils.d( "==onDestroy==");

    BusProvider.getInstance().unregister(this);
    CallEventManager.getInstance().cleanCallRequestEventListener(this);
    CallEventManager.getInstance().cleanCallStopEventListener(this);
    CallEventManager.getInstance().cleanCallEventErrorListener(this);
    CallEventManager.getInstance().cleanCallTraceReportEventListener(this);
    CallEventManager.getInstance().cleanCallForUpgradeListener(this);

    CallEventManager.getInstance().cleanCallLoginEventListener(this);
    // Removes any foreground notification along with stopping foreground state.
    stopForeground(true);

    super.onDestroy();
  }

  private void sendNotify(){
    String tContentTitle = getString(R.string.permission_id_call_called_missed);

    useNewNotificationIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;

    logUtils.d( "---sendNotify---");

    String loginPhoneNum;
    // The login number comes from the account helper once the application is initialized, and from
    // the stored user account before that.
    if(MyApplication.isInitialized()){
      loginPhoneNum = LetvAccountHelper.getInstance().getAccountPhone();
    } else {
      loginPhoneNum = MyApplication.getInstance().getUserAccount();
    }
    logUtils.d( "loginPhoneNum:" + loginPhoneNum + "&mCurPhoneNum=" + curPhoneNum);

    Intent intent;
    // The missed call came from the same account, so the intent is built with the caller's device
    // id to tell the devices apart.
    if(loginPhoneNum != null && loginPhoneNum.equals(curPhoneNum)) {
      //call to self
      logUtils.d( "call to self PhoneNum=" + curPhoneNum);
      intent = CallLauncher.getInstance().getMainTabIntentWithText(this,
          curPhoneNum, true, true, true, callerDeviceId);
    } else {
      logUtils.d( "call to PhoneNum=" + curPhoneNum);
      intent = CallLauncher.getInstance().getMainTabIntent(this,
          curPhoneNum, true, false, true);
    }

    logUtils.d("=sendNotify=intent=" + intent.toString());
    // FLAG_UPDATE_CURRENT with notificationIdBase as request code: a repeat caller reuses the
    // PendingIntent, and its extras are replaced.
    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        notificationIdBase, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notificationBuilder = new Notification.Builder(this);

    // Once set, callerName is not reset here, so a name already stored is kept.
    if(callerName == null){
      callerName = curPhoneNum;
    }

    notificationBuilder.setContentTitle(tContentTitle)
        .setContentText(getString(R.string.main_personal_tab_missedcall_text) + callerName)
        .setTicker(getString(R.string.main_personal_tab_missedcall_text) + callerName)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOngoing(false)
        .setDefaults(Notification.DEFAULT_VIBRATE)
        .setSmallIcon(useNewNotificationIcon?R.drawable.push_notification_icon:R.drawable.app_icon)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
        .setContentIntent(pendingIntent);

    Notification notification = new Notification();
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    notification.defaults |= Notification.DEFAULT_LIGHTS;
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    notification.defaults |= Notification.DEFAULT_SOUND;

    // Uses the same id as the request code, so it replaces the earlier notification for that
    // caller.
    notificationManager.notify(notificationIdBase, notificationBuilder.build());
    logUtils.d( "---sendNotify---" + "mNotificationIdBase=" + notificationIdBase);
  }

  /**
   * Posted under the fixed id 101, so each new incoming call replaces the previous one. Tapping it
   * opens MainTabActivity.
   */
  private void showCallNotification(String number){
    int requestCode = 0;
    String tContentTitle = getString(R.string.permission_id_call_called_missed);

    logUtils.d( "send call notify");

    useNewNotificationIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;

    Intent intent = new Intent(this, MainTabActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);

    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notificationBuilder = new Notification.Builder(this);

    notificationBuilder.setContentTitle(tContentTitle)
        .setContentText(getString(R.string.home_call_missed) + number)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOngoing(false)
        .setDefaults(Notification.DEFAULT_LIGHTS)
        .setSmallIcon(useNewNotificationIcon?R.drawable.push_notification_icon:R.drawable.app_icon)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
        .setContentIntent(pendingIntent);

    notificationManager.notify(101, notificationBuilder.build());
  }

  public static IncomingCallWindow getFloatingViewManager(BusinessService service){
    return service.floatingViewManager;
  }

  /**
   * Shows the upgrade tag text under the fixed id 100, so a later tag replaces the earlier one.
   */
  private void showNotification(String tag){
    int requestCode = 0;
    String tContentTitle = getString(R.string.permission_id_call_called_missed);
    String tContentText = tag;
    useNewNotificationIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;

    Intent intent = new Intent(this, MainTabActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);

    PendingIntent pendingIntent = PendingIntent.getActivity(this,
        requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notificationBuilder = new Notification.Builder(this);

    notificationBuilder.setContentTitle(tContentTitle)
        .setContentText(tContentText)
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setOngoing(false)
        .setDefaults(Notification.DEFAULT_VIBRATE)
        .setSmallIcon(useNewNotificationIcon?R.drawable.push_notification_icon:R.drawable.app_icon)
        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
        .setContentIntent(pendingIntent);
    notificationManager.notify(100, notificationBuilder.build());
  }

  public static String getCurPhoneNum(BusinessService service){
    return service.curPhoneNum;
  }

  /**
   * Drops the pending timeout message (what 0) when the call layer reports an error.
   */
  @Override
  public void onCallEventError(int errorCode) {
    // 移除超时handler
    timeoutHandler.removeMessages(0);
  }

  @Override
  public void onCallForUpgrade(CallForUpgradeEvent event) {
    String tmp = event.tag;

    // A null tag is only logged and shows nothing.
    if(tmp != null) {
      showNotification(tmp);
      logUtils.d(" tag:" + tmp);
    } else {
      logUtils.d(" tag:  null");
    }

  }
  @Override
  public void onCallRequest(CallRequestEvent event) {
    logUtils.d("onRequestEvent, 有新电话来, " + " caller: " + event.caller
            + ", id: " + event.callId + ", phone: " + event.callerPhone
            + ", device: " + event.callerDevid + ", isControl: " + event.isControl + ", isController: " + event.isController);

    // Every return path below releases this lock before leaving.
    callController.acquireWakeLock();
    final VoipInCallBean bean = new VoipInCallBean();
    bean.setCallId(event.callId);
    bean.setCallTo(event.callerPhone);
    bean.setInitiator(false);
    bean.setCallSelf(false);

    // During a remote-control session (RemoteControlActivity sets inBackground once it is
    // connected), an incoming call is stopped at once and no UI is shown.
    if(MyApplication.inBackground){
      logUtils.d("=============is controlling, stop new call!");
      // The call may be unknown to LetvCallManager; then nothing is stopped and only the wake lock
      // is released.
      Call tmpCall = LetvCallManager.getInstance().getCallById(event.callId);
      if(tmpCall != null){
        tmpCall.stop();
      }
      callController.releaseWakeLock();
      return;
    }

    // Control requests get type 2 when this side is the controller and 3 otherwise; ordinary calls
    // get 0 for video and 1 for voice. A control request is dropped, without stopping the call or
    // updating the stored caller fields, when this side is not the controller or a call is already
    // active.
    if (event.isControl) {
      bean.setCallType(event.isController ? 2 : 3);
      if (!event.isController || MyApplication.callActive) {
        callController.releaseWakeLock();
        return;
      }
    } else {
      bean.setCallType(event.isVideoCall ? 0 : 1);
    }
    // A null device id is stored as an empty string.
    bean.setDeviceId(event.callerDevid != null ? event.callerDevid : "");
    bean.setPhoneCall(event.callDevType == CallDevType.PHONE);
    bean.setCalleeUrl(event.callerIconUrl);
    // An active call with no floating window showing sends the new call to the window. Otherwise
    // (no active call, or the window already up) it gets a notification and AnswerActivity. On
    // Marshmallow and later without overlay permission, PermissionActivity is opened with the
    // bean, and the window is marked as having a pending answer.
    if (MyApplication.callActive && !floatingViewManager.isShowing()) {
      if (PermissionUtils.isMarshmallowOrLater()
          && !Settings.canDrawOverlays(this.getBaseContext())) {
        floatingViewManager.setPendingAnswer(true);
        Intent i = new Intent(this, PermissionActivity.class);
        i.putExtra("is_window_permission", true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        startActivity(i);
      } else {
        // The request comes on the signalling thread; the window is added on the main one.
        timeoutHandler.post(new Runnable() {
          @Override
          public void run() {
            floatingViewManager.show(bean);
          }
        });
      }
    } else {
      // Only calls that reach this branch get the notification under id 101; calls sent to the
      // floating window do not.
      showCallNotification(event.callerPhone);
      Intent intent = new Intent(this, AnswerActivity.class);
      Bundle bundle = new Bundle();
      bundle.putParcelable("voip_in_call", bean);
      intent.putExtras(bundle);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      logUtils.i( "start answer activity called!");
    }
    // Set only for calls that got this far. Stopped or dropped requests leave the previous values
    // in place.
    curPhoneNum = event.callerPhone;
    curCallId = event.callId;

    // The contact lookup runs on a pool thread, so it can finish after this method returns.
    ThreadPoolManager.getInstance().execute(new ContactNameLookupTask(this, event));

      // Runs before lastPhoneNum is updated, so the comparison is against the previous caller; a
      // null number never raises the id.
      if(curPhoneNum != null && !curPhoneNum.equals(lastPhoneNum))
          notificationIdBase ++;
      lastPhoneNum = curPhoneNum;
    callerDeviceId = event.callerDevid != null ? event.callerDevid : "";


    callController.releaseWakeLock();
  }

  @Override
  public void onCallStop(CallStopEvent event) {
    logUtils.d("---onStopEvent---" + "callId=" + event.callId);

    // Any stop cancels the pending timeout message, even one that fails the checks below.
    timeoutHandler.removeMessages(0);

    // A null number, the text "null" in any case, or an empty number gets no notification; nor
    // does the stop of a call other than the one curPhoneNum was taken from.
    if(curPhoneNum == null || curPhoneNum.toLowerCase().equals("null") || curPhoneNum.equals("")
        || !TextUtils.equals(event.callId, curCallId)){
      return;
    }

    // Only a stop for TIMEOUT counts as a missed call; other stop reasons post nothing.
    if(event.stopReason == CallStopEvent.CallStopReason.TIMEOUT) {
      sendNotify();
    }

  }

  @Override
  public void onCallTraceReport(CallTraceReportEvent event) {
    if(event == null){
      return;
    }

    logUtils.d("---onCallTraceReportEvent---" + "callId=" + event.report.traceError +
            "&caller:" + event.report.caller + "&callee:" + event.report.callee + "&callerDevice:" + event.report.callerDevice + "&calleeDevice:" + event.report.calleeDevice);

    // Same filter as in onCallStop, but it matches the report's session id against the stored call
    // id.
    if(curPhoneNum == null || curPhoneNum.toLowerCase().equals("null") || curPhoneNum.equals("")
        || !TextUtils.equals(event.report.sessionId, curCallId)){
      return;
    }

    String loginPhoneNum;
    if(MyApplication.isInitialized()){
      loginPhoneNum = LetvAccountHelper.getInstance().getAccountPhone();
    } else {
      loginPhoneNum = MyApplication.getInstance().getUserAccount();
    }
    String loginDeviceId = MyApplication.getInstance().getAppDeviceId();
    logUtils.d( "loginDeviceId=" + loginDeviceId);

    // Notifies only when the login number and device id are both known and non-empty, and the
    // trace says the caller cancelled, ringing or not.
    if(loginPhoneNum != null && loginDeviceId != null && !loginPhoneNum.equals("") && !loginDeviceId.equals("")
        && (event.report.traceError == CallTrace.CallTraceError.ERR_INVITE_CALLER_CANCEL_RING
        || event.report.traceError == CallTrace.CallTraceError.ERR_INVITE_CALLER_CANCEL_UNRING)){
      // Skips the notification when this same account on this same device cancelled. The same
      // number from another device still notifies.
      if(!loginPhoneNum.equals(event.report.caller) || !loginDeviceId.equals(event.report.callerDevice)) {
        sendNotify();
      }
    }
  }

  @Override
  public void onKickOff(KickOffEvent event) {
    // Records the kick-off flag and the event time before any logout.
    AccountPrefs.getInstanceWithContext(this.getApplicationContext())
        .setKickedOff(true).setKickedTime(event.time);
    if (AccountUtil.getInstance().hasSsoToken()) {
      AccountUtil.getInstance().logout2();
    }
  }

  @Override
  public void onReLogin(ReLoginEvent event) {
    AccountPrefs.getInstanceWithContext(this.getApplicationContext())
        .setNeedRelogin(true);
    // The re-login time is stored only when it is non-empty and the reason is CHECK_RELOGIN; the
    // re-login flag is set in every case.
    if(!TextUtils.isEmpty(event.time)&&event.reason == ReLoginEvent.ReLoginReason.CHECK_RELOGIN){
      AccountPrefs.getInstanceWithContext(this.getApplicationContext())
          .setKickedTime(event.time);
    }
    if (AccountUtil.getInstance().hasSsoToken()) {
      AccountUtil.getInstance().logout2();
    }
  }
}
