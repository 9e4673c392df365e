/*
 * Builds and starts call screens. Each public start method packs a VoipInCallBean under the
 * "voip_in_call" extra and picks PermissionActivity on Marshmallow or later. In startInCall and
 * launchRemoteControl that happens only when the bean is the initiator; otherwise the call or
 * remote-control activity is used. It then sets FLAG_ACTIVITY_NEW_TASK and passes the intent to
 * launchIntent. launchIntent checks the network state and the Wi-Fi alert preference, and then
 * starts the intent, shows a choice dialog whose listeners finish the launch later, or shows a
 * no-network dialog. finishIfNeeded closes the calling activity when the caller asked for it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.PermissionActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;

/**
 * A thread safe singleton which helps launch a call.
 */
public class CallLauncher {
	/**
	 * Created lazily by getInstance and null until first use.
	 */
	private static CallLauncher instance;

	private final String TAG = CallLauncher.class.getSimpleName();
	/**
	 * Logger tagged with the class name; only launchIntent writes to it, to trace which branch was
	 * taken.
	 */
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);


	/**
	 * Creates the shared instance on the first call; the method is synchronized on the class, so
	 * two threads making the first call at once get the same instance.
	 */
	public static synchronized CallLauncher getInstance() {
		if (instance == null) {
			instance = new CallLauncher();
		}

		return instance;
	}
	
	public CallLauncher() {

	}
	
    /**
     * Finishes the source activity only when one was given and the flag is set. Both dialog
     * listeners call this too, so with the Wi-Fi prompt the activity closes only after the user's
     * choice.
     */
    final void finishIfNeeded(Activity fromActivity, boolean finishAfterLaunch) {
        if (fromActivity != null && finishAfterLaunch) {
            fromActivity.finish();
        }
    }

    /**
     * Decides whether the call intent starts now, waits for a dialog choice, or is replaced by a
     * no-network dialog, and when fromActivity gets finished.
     */
    private void launchIntent(final Context context, final Intent intent,
            final Activity fromActivity, final boolean finishAfterLaunch) {

    	if(NetworkChecker.getInstance().isNetworkAvailable(context)) {
    		/* network available */
    		AccountPrefs appAccountPrefs = AccountPrefs.getInstanceWithContext(context);
    		// With the alert on, the network type decides: "wifi" launches at once, and any type
    		// other than "wifi" or "none" asks the user first.
    		if(appAccountPrefs.isWifiAlert()){
    			logger.d("***wifi alert is true***");
    			// A "none" type passes the outer check but fails the inner one, so nothing is
    			// started and fromActivity stays open even though the connectivity check passed.
    			if("wifi".equals(NetworkUtil.getNetworkType(context))||"none".equals(NetworkUtil.getNetworkType(context))){
    				if("wifi".equals(NetworkUtil.getNetworkType(context))){
    				
    					context.startActivity(intent);
    					finishIfNeeded(fromActivity, finishAfterLaunch);
    				}
    			}else{
    				
    				logger.d("***wifi alert is true and not wifi ***");
    				
    				// The dialog defers the launch. "answer" goes to WifiAlertPositiveListener,
    				// which starts the intent, and "cancel" goes to AnswerCallNegativeListener,
    				// which does not. Both end by finishing fromActivity if requested. The answer
    				// listener is set through setNegativeButton and the cancel listener through
    				// setPositiveButton.
    				DialogBuilder dialogBuilder = new DialogBuilder(context);
    				dialogBuilder.setDialogType(DialogTypeEnum.UPDATE_CHOICE.value());
    				dialogBuilder.setTitle(context.getResources().getString(R.string.no_wifi_alert));
    				dialogBuilder.setNegativeButton(context.getResources().getString(R.string.answer)
    						,  new WifiAlertPositiveListener(this, context, intent, fromActivity, finishAfterLaunch));
    				dialogBuilder.setPositiveButton(context.getResources().getString(R.string.cancel)
    						,  new AnswerCallNegativeListener(this, fromActivity, intent, finishAfterLaunch));
    				dialogBuilder.create().show();
    			}
    		}else{
    			// With the alert off, the launch goes ahead on any connected network.
    			logger.d("***wifi alert is false***");
    			context.startActivity(intent);
    			finishIfNeeded(fromActivity, finishAfterLaunch);
    		}
    	} else {
    		/* no network, show network alert */
    		logger.d("***no network***");
    		// With no network the call intent is dropped and DialogActivity is shown instead, with
    		// a title, a network-settings button, a cancel button and status "0". fromActivity is
    		// still finished right away.
    		Intent i = new Intent(context, DialogActivity.class);
            i.putExtra("DIALOG_TITLE", context.getResources().getString(R.string.no_network));
            i.putExtra("DIALOG_POSITIVE", context.getResources().getString(R.string.network_settings));
            i.putExtra("DIALOG_NEGATIVE", context.getResources().getString(R.string.cancel));
            i.putExtra("DIALOG_STATUS", "0");
            context.startActivity(i);
            finishIfNeeded(fromActivity, finishAfterLaunch);
    	}
    	
    }
    
    /**
     * Launches an existing bean as is. The permission screen is used only when the bean is the
     * initiator on Marshmallow or later; otherwise VoipInCallActivity opens directly.
     */
    public void startInCall(Context context, VoipInCallBean bean, Activity fromActivity, boolean finishAfterLaunch) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater() && bean.isInitiator()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        // NEW_TASK lets the intent start from a non-activity context such as the application
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, fromActivity, finishAfterLaunch);
    }

	/**
	 * Builds a fresh bean with callType 0 for video and 1 otherwise, plus the display name. It
	 * passes a null source activity, so nothing is finished.
	 */
	public void startCall(Context context, String number, String dipName, boolean initiator, boolean isSelfControl, boolean isVideoCall) {
	    Intent i;
	    if (PermissionUtils.isMarshmallowOrLater()) {
	        i = new Intent(context, PermissionActivity.class);
	    } else {
	        i = new Intent(context, VoipInCallActivity.class);
	    }
	    VoipInCallBean bean = new VoipInCallBean();
	    bean.setCallTo(number);
	    bean.setInitiator(initiator);
	    bean.setCallSelf(isSelfControl);
	    bean.setCallType(isVideoCall ? 0 : 1);
	    bean.setDipName(dipName);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
	}
	
    /**
     * Same as startCall, but the message text is carried in the bean's deviceId field.
     */
    public void startCallWithMessage(Context context, String number, String dipName, boolean initiator, boolean isSelfControl, boolean isVideoCall, String messageText) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(number);
        bean.setInitiator(initiator);
        bean.setCallSelf(isSelfControl);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setDeviceId(messageText);
        bean.setDipName(dipName);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
    }

    /**
     * Remote-control variant: it falls back to RemoteControlActivity and copies deviceId and
     * isVideoCall (as phoneCall) only for self-control calls. msgId is stored directly as callType
     * instead of the 0/1 video flag.
     */
    public void startRemoteControlCall(Context context, String number, String dipName, boolean initiator, boolean isSelfControl,
            boolean isVideoCall, String deviceId, int msgId) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, RemoteControlActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(number);
        bean.setInitiator(initiator);
        bean.setCallSelf(isSelfControl);
        if (isSelfControl) {
            bean.setDeviceId(deviceId);
            bean.setPhoneCall(isVideoCall);
        }
        bean.setCallType(msgId);
        bean.setDipName(dipName);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
    }

    /**
     * Builds a bean with initiator and callSelf both false that carries callId, deviceId and
     * phoneCall, and it may finish the source activity.
     */
    public void startCallFromActivity(Context context, String number, boolean isVideoCall,
            String callId, String deviceId, boolean isPhoneCall,
            Activity fromActivity, boolean finishAfterLaunch) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(number);
        bean.setInitiator(false);
        bean.setCallSelf(false);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setCallId(callId);
        bean.setDeviceId(deviceId);
        bean.setPhoneCall(isPhoneCall);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, fromActivity, finishAfterLaunch);
    }

    /**
     * Self-call: the bean has initiator and callSelf both true and is launched with no source
     * activity.
     */
    public void startOwnCall(Context context, String dipName, boolean isVideoCall, String deviceId, boolean isPhoneCall) {
        // The callee is the user's own account: the phone from LetvAccountHelper once
        // MyApplication is initialized, otherwise the account that MyApplication stores.
        String uniqueId = MyApplication.isInitialized() ?
                   LetvAccountHelper.getInstance().getAccountPhone() :
                   MyApplication.getInstance().getUserAccount();
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(uniqueId);
        bean.setInitiator(true);
        bean.setCallSelf(true);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setDeviceId(deviceId);
        bean.setDipName(dipName);
        bean.setPhoneCall(isPhoneCall);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
    }

    /**
     * Builds the same bean as startOwnCall but passes finishAfterLaunch as true, so a non-null
     * fromActivity is closed whenever launchIntent reaches finishIfNeeded.
     */
    public void startOwnCallFromActivity(Context context, String dipName, boolean isVideoCall, String deviceId, boolean isPhoneCall, Activity fromActivity) {
        String uniqueId = MyApplication.isInitialized() ?
                LetvAccountHelper.getInstance().getAccountPhone() :
                MyApplication.getInstance().getUserAccount();
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(uniqueId);
        bean.setInitiator(true);
        bean.setCallSelf(true);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setDeviceId(deviceId);
        bean.setDipName(dipName);
        bean.setPhoneCall(isPhoneCall);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, fromActivity, true);
    }

	/**
	 * Like startCall, but no display name is set on the bean.
	 */
	public void startVideoCall(Context context, String number, boolean initiator, boolean isSelfControl, boolean isVideoCall) {
	    Intent i;
	    if (PermissionUtils.isMarshmallowOrLater()) {
	        i = new Intent(context, PermissionActivity.class);
	    } else {
	        i = new Intent(context, VoipInCallActivity.class);
	    }
	    VoipInCallBean bean = new VoipInCallBean();
	    bean.setCallTo(number);
	    bean.setInitiator(initiator);
	    bean.setCallSelf(isSelfControl);
	    bean.setCallType(isVideoCall ? 0 : 1);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
	}

    /**
     * The message text goes into deviceId as in startCallWithMessage, with no display name.
     */
    public void startTextCall(Context context, String number, boolean initiator, boolean isSelfControl, boolean isVideoCall, String messageText) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(number);
        bean.setInitiator(initiator);
        bean.setCallSelf(isSelfControl);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setDeviceId(messageText);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, null, false);
    }

    /**
     * Same bean as startTextCall, but the caller may be finished after launch.
     */
    public void startTextCallFromActivity(Context context, String number, boolean initiator, boolean isSelfControl, boolean isVideoCall, String messageText,
            Activity fromActivity, boolean finishAfterLaunch) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, VoipInCallActivity.class);
        }
        VoipInCallBean bean = new VoipInCallBean();
        bean.setCallTo(number);
        bean.setInitiator(initiator);
        bean.setCallSelf(isSelfControl);
        bean.setCallType(isVideoCall ? 0 : 1);
        bean.setDeviceId(messageText);
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, fromActivity, finishAfterLaunch);
    }

	/**
	 * Shortcut for a call with initiator true and self-control false; videoAndVoip true gives
	 * callType 0 and false gives 1.
	 */
	public void startSimpleCall(Context context, boolean videoAndVoip, String number) {
		startVideoCall(context, number, true, false, videoAndVoip);
	}
	
	/**
	 * Same shortcut through startCall, adding the display name.
	 */
	public void startNamedCall(Context context, boolean videoAndVoip, String number, String displayName) {
		startCall(context, number, displayName, true, false, videoAndVoip);
	}
	
	/**
	 * Only context is read: the result always opens MainTabActivity with CurrentTab set to 1,
	 * whatever the call arguments are.
	 */
	public Intent getMainTabIntent(Context context, String number, boolean initiator, boolean isSelfControl, boolean isVideoCall) {
		Intent i = new Intent(context, MainTabActivity.class);
		i.putExtra("CurrentTab", 1);
		return i;
	}

	/**
	 * Returns the same intent as getMainTabIntent; messageText is not read.
	 */
	public Intent getMainTabIntentWithText(Context context, String number, boolean initiator, boolean isSelfControl, boolean isVideoCall, String messageText) {
		Intent i = new Intent(context, MainTabActivity.class);
		i.putExtra("CurrentTab", 1);
		return i;
	}

    /**
     * Like startInCall for an existing bean, but launches that skip the permission screen go to
     * RemoteControlActivity.
     */
    public void launchRemoteControl(Context context, VoipInCallBean bean,
            Activity fromActivity, boolean finishAfterLaunch) {
        Intent i;
        if (PermissionUtils.isMarshmallowOrLater() && bean.isInitiator()) {
            i = new Intent(context, PermissionActivity.class);
        } else {
            i = new Intent(context, RemoteControlActivity.class);
        }
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", bean);
        i.putExtras(b);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent(context, i, fromActivity, finishAfterLaunch);
    }
}
