/*
 * Receives video-call SDK events from the shared Otto bus and hands each one to the app listeners
 * registered for that kind of event. The single instance registers itself on the bus when it is
 * first created. After that, each @Subscribe handler logs the event and walks the matching
 * listener list in registration order. A few events are handled here directly instead: internal
 * errors and log uploads are passed on without reaching any list, and a successful login while
 * MyApplication.recording is set sends a device-unbind request whose response then triggers
 * logout. The add and clean methods change the lists, stop events are also kept in a list, and
 * only the request and stop handlers take the shared lock.
 */
package com.quadatec.android.videochat.call.manager;

import com.letv.logutil.LogUtils;
import com.squareup.otto.Subscribe;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.AudioLevelEvent;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallForUpgradeEvent;
import com.quadatec.videochatsdk.api.event.CallInternalErrorEvent;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallResultEvent;
import com.quadatec.videochatsdk.api.event.CallSingalErrorEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;
import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.CameraPlugEvent;
import com.quadatec.videochatsdk.api.event.CameraPreviewOK;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.DevUnBindRespEvent;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;
import com.quadatec.videochatsdk.api.event.SetVideoResolutionEvent;
import com.quadatec.videochatsdk.api.event.SignalTimeoutEvent;
import com.quadatec.videochatsdk.api.event.StatsReportEvent;
import com.quadatec.videochatsdk.api.event.UploadLogEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;
import com.quadatec.videochatsdk.util.BusProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountPrefs;
import unnamed.PushLogUploader;
import unnamed.AppCustomEventListener;
import unnamed.AudioLevelListener;
import unnamed.BandwidthListener;
import unnamed.CallEventListener;
import unnamed.CallForUpgradeListener;
import unnamed.SessionEventListener;
import unnamed.CallRequestListener;
import unnamed.CallStopListener;
import unnamed.CallTraceReportListener;
import unnamed.CallTypeChangeListener;
import unnamed.DataChannelMessageListener;
import unnamed.BooleanStateListener;
import unnamed.StatsReportListener;

public class CallEventManager {
	/**
	 * Tag passed to the LogUtils instance below, so every log line from this class carries the
	 * simple class name.
	 */
	private final String TAG = CallEventManager.class.getSimpleName();
	private LogUtils logUtils = LogUtils.getInstance("letvvoipphone",
			TAG);
	/**
	 * Static lock taken only by onRequestEvent and onStopEvent, so those two handlers never run at
	 * the same time; the add and clean methods do not take it.
	 */
	private static final Object mEventLock = new Object();
	/**
	 * Created lazily by getInstance; stays null until the first call, so the bus registration
	 * happens on that call.
	 */
	private static CallEventManager mCallEventManager = null;
	/**
	 * Receives camera plug, camera presence, bandwidth, WebRTC connection, call response, call
	 * connect, camera preview and AV stream callbacks, all through one list.
	 */
	private List<CallEventListener> mCallEventListenerList = new ArrayList<CallEventListener>();
	private List<CallRequestListener> mCallRequestEventListenerList = new ArrayList<CallRequestListener>();
	private List<CallStopListener> mCallStopEventListenerList = new ArrayList<CallStopListener>();
	/**
	 * Despite the BandwidthListener element type, this list gets onCallEventError with a string
	 * resource id from the signal timeout, call result and signalling error handlers.
	 */
	private List<BandwidthListener> mCallEventErrorListenerList = new ArrayList<BandwidthListener>();
	private List<StatsReportListener> mStatsReportListenerList = new ArrayList<StatsReportListener>();
	/**
	 * Grows by one entry for each CallStopEvent; nothing in this class removes entries.
	 */
	private List<CallStopEvent> mCallStopEventList = new ArrayList<CallStopEvent>();
	private List<CallTraceReportListener> mCallTraceReportListenerList = new ArrayList<CallTraceReportListener>();
	/**
	 * Public, so outside code can change this list directly as well as through the add and clean
	 * methods.
	 */
	public List<CallForUpgradeListener> mCallForUpgradeListenerList = new ArrayList<CallForUpgradeListener>();
	/**
	 * Shared by kick-off and re-login events; the two are told apart only by which callback is
	 * invoked.
	 */
	public List<SessionEventListener> mCallLoginEventListener = new ArrayList<SessionEventListener>();
	/**
	 * Gets only the boolean success flag of a resolution change, not the event itself.
	 */
	private List<BooleanStateListener> mSetVideoResolutionListene = new ArrayList<BooleanStateListener>();
	private List<AppCustomEventListener> mAppCustomEventListenerList = new ArrayList<AppCustomEventListener>();
	private List<CallTypeChangeListener> mCallTypeChangeListenerList = new ArrayList<CallTypeChangeListener>();
	private List<DataChannelMessageListener> mDataChannelMessageListenerList = new ArrayList<DataChannelMessageListener>();
	private List<AudioLevelListener> mAudioLevelEventListenerList = new ArrayList<AudioLevelListener>();

	/**
	 * Synchronized so that two threads racing on the first call cannot each build an instance and
	 * each register it on the bus.
	 */
	public static synchronized CallEventManager getInstance() {
		if (mCallEventManager == null) {
			mCallEventManager = new CallEventManager();
		}
		return mCallEventManager;
	}

	private CallEventManager() {
		// Creating the instance subscribes it, so every @Subscribe method below becomes live as
		// soon as getInstance is first called.
		regBusProvider();
	}

	private void regBusProvider() {
		logUtils.d("==regBusProvider==");
		// Otto scans this object for @Subscribe methods; each method's single parameter type
		// decides which posted events it receives.
		BusProvider.getInstance().register(this);
	}

	/*********************************************
	 * 
	 * bus provider sub / pub
	 * 
	 *********************************************/
	@Subscribe
	public void onSignalTimeoutEvent(SignalTimeoutEvent event) {
		logUtils.d("onSignalTimeoutEvent->signal time out" + event.callId);
		// The size check only skips building an iterator when the list is empty; listeners run in
		// the order they were added.
		if (mCallEventErrorListenerList != null
				&& mCallEventErrorListenerList.size() > 0) {
			Iterator<BandwidthListener> iterator = mCallEventErrorListenerList
					.iterator();
			while (iterator.hasNext()) {
				// Every error listener gets the call_network resource id; signalling errors use
				// the same id, while call results use call_failed.
				iterator.next().onCallEventError(R.string.call_network);
			}
		}
	}

	@Subscribe
	public void onCallInternalErrorEvent(CallInternalErrorEvent event) {
		// Internal errors reach no listener list; the fail type is only logged and handed to
		// MobclickAgent with the application instance.
		logUtils.i("onCallInternalErrorEvent : " + event.failType);
		MobclickAgent.a(MyApplication.getInstance(), event.failType);
	}

	public void addCallEventErrorListener(BandwidthListener listener) {
		// No duplicate check: a listener added twice is called twice per error, and one clean call
		// removes only its first occurrence.
		mCallEventErrorListenerList.add(listener);
	}

	public void cleanCallEventErrorListener(BandwidthListener listener) {
		mCallEventErrorListenerList.remove(listener);
	}

	@Subscribe
	public void onCameraPlugEvent(CameraPlugEvent cpe) {
		logUtils.i("==onCameraPlugEvent==" + cpe.cameraPlugStatus);
		// ArrayList iterators are fail-fast, so a callback that adds to or removes from this same
		// list while it is being walked throws ConcurrentModificationException.
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCameraPlug(cpe);
			}
		}
	}

	@Subscribe
	public void onBandwidthEvent(BandwidthEvent event) {
		logUtils.i("==sendBandwidth==" + event.sendBandwidth
				+ "==receiveBandwidth==" + event.receiveBandwidth);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onBandwidth(event);
			}
		}
	}

	@Subscribe
	public void onWebRTCConnectionEvent(WebRTCConnectionEvent event) {
		logUtils.i("==onWebRTCConnectionEvent====: " + event.connectionState);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onWebRtcConnection(event);
			}
		}
	}

	@Subscribe
	public void onCallTraceReportEvent(CallTraceReportEvent ctre) {
		// Calls toString on the report, so a CallTraceReportEvent with a null report fails here
		// before any listener is called.
		logUtils.i("==onCallTraceReportEvent== " + ctre.report.toString());
		if (mCallTraceReportListenerList != null
				&& mCallTraceReportListenerList.size() > 0) {
			Iterator<CallTraceReportListener> iterator = mCallTraceReportListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallTraceReport(ctre);
			}
		}
	}

	@Subscribe
	public void onEochEvent(CallConnectEvent cce) {
		logUtils.i("==onEochEvent====cce.callId== " + cce.callId);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallConnect(cce);
			}
		}
	}

	@Subscribe
	public void onRequestEvent(CallRequestEvent event) {
		// Holding mEventLock means a new-call request is delivered in full before a stop event can
		// be recorded, and the other way round.
		synchronized (mEventLock) {
			logUtils.d("onRequestEvent, have new call,  caller: "
					+ event.caller + ", id: " + event.callId + ", phone: "
					+ event.callerPhone + ", device: " + event.callerDevid);
			if (mCallRequestEventListenerList != null
					&& mCallRequestEventListenerList.size() > 0) {
				Iterator<CallRequestListener> iterator = mCallRequestEventListenerList
						.iterator();
				while (iterator.hasNext()) {
					iterator.next().onCallRequest(event);
				}
			}
		}
	}

	@Subscribe
	public void onResponseEvent(CallResponseEvent event) {
		logUtils.i("onResponseEvent  cre.response " + event.response
				+ ",hasCamera " + event.hasCamera + ",hasMic " + event.hasMic
				+ ",devType" + event.callDevType);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallResponse(event);
			}

		}
	}

	@Subscribe
	public void onCallLoginEvent(CallLoginEvent event) {
		logUtils.i("onCallLoginEvent: uid=" + event.user + " result="
				+ event.logInResult + " reason=" + event.reason);
		// Acts only when recording is set and login succeeded; any other result, or recording
		// being false, leaves the event with nothing more than the log line.
		if (MyApplication.recording
				&& event.logInResult == CallLoginEvent.LogInResult.SUCCESS) {
			logUtils.d("logoutBusiness sendDevUnBindReq");
			// The unbind request carries the stored phone number, the app device id and the server
			// host; its reply arrives as DevUnBindRespEvent, which onDevUnBindRespEvent answers
			// with logout.
			LetvCallManager.getInstance().sendDevUnBindReq(
					AccountPrefs
							.getInstanceWithContext(MyApplication.getInstance())
							.getCurrentPhoneNumber(),
					MyApplication.getInstance().getAppDeviceId(), MyApplication
							.getInstance().getServerHost());
			// Cleared straight after sending, so a second successful login before the reply
			// arrives does not send another unbind request.
			MyApplication.recording = false;
		}
	}

	@Subscribe
	public void onCameraHasEvent(CameraHasEvent ch) {
		logUtils.d("onCameraHasEvent:=isLocal= " + ch.isLocal + "==exist=="
				+ ch.exist);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCameraHas(ch);
			}
		}
	}

	@Subscribe
	public void onCallResultEvent(CallResultEvent cre) {
		// The result event's fields are not inspected: any CallResultEvent maps to call_failed for
		// every error listener.
		logUtils.i("==onCallResultEvent==" + cre.toString());
		if (mCallEventErrorListenerList != null
				&& mCallEventErrorListenerList.size() > 0) {
			Iterator<BandwidthListener> iterator = mCallEventErrorListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallEventError(R.string.call_failed);
			}
		}
	}

	@Subscribe
	public void onCallSingalError(CallSingalErrorEvent event) {
		logUtils.i("==CallSingalErrorEvent==" + event.reason);
		if (mCallEventErrorListenerList != null
				&& mCallEventErrorListenerList.size() > 0) {
			Iterator<BandwidthListener> iterator = mCallEventErrorListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallEventError(R.string.call_network);
			}
		}
	}

	@Subscribe
	public void onKickOffEvent(KickOffEvent event) {
		logUtils.i("==onKickOffEvent====uid: " + event.uid + "====devid: "
				+ event.devId);
		// Kick-off goes to the same SessionEventListener list as re-login, through onKickOff
		// instead of onReLogin.
		if (mCallLoginEventListener != null && mCallLoginEventListener.size() > 0) {
			Iterator<SessionEventListener> iterator = mCallLoginEventListener
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onKickOff(event);
			}
		}
	}
	@Subscribe
	public void onReLoginEvent(ReLoginEvent event) {
		logUtils.i("==onReLoginEvent====uid: " + event.uid + " ====reason: "
				+ event.reason);
		if (mCallLoginEventListener != null && mCallLoginEventListener.size() > 0) {
			Iterator<SessionEventListener> iterator = mCallLoginEventListener
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onReLogin(event);
			}
		}
	}


	@Subscribe
	public void onCallForUpgradeEvent(CallForUpgradeEvent event) {
		logUtils.d("onCallForUpgradeEven:  " + "callId:" + event.callId
				+ " caller:" + event.caller + " callee:" + event.callee
				+ " time:" + event.time + " callerDevId:" + event.callerDevId
				+ " callerVersion:" + event.callerVersion + " tag:"
				+ event.tag);
		// The public list may also have been filled directly rather than through
		// addCallForUpgradeListener; either way each entry gets the whole event.
		if (mCallForUpgradeListenerList != null
				&& mCallForUpgradeListenerList.size() > 0) {
			Iterator<CallForUpgradeListener> iterator = mCallForUpgradeListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallForUpgrade(event);
			}
		}
	}

	@Subscribe
	public void onSetVideoResolutionEvent (SetVideoResolutionEvent event){

		logUtils.i("onSetVideoResolutionEvent   : "+event.success);

		if (mSetVideoResolutionListene != null
				&& mSetVideoResolutionListene.size() > 0) {
			Iterator<BooleanStateListener> iterator = mSetVideoResolutionListene
					.iterator();
			while (iterator.hasNext()) {
				// Only event.success is forwarded, so these listeners learn whether the resolution
				// change worked but get no other detail.
				iterator.next().onStateChanged(event.success);
			}
		}
	}

	@Subscribe
	public void StatsReportEvent(StatsReportEvent event) {
		logUtils.i("StatsReportEvent->" + event.reports);
		if (mStatsReportListenerList != null
				&& mStatsReportListenerList.size() > 0) {
			// The for-each loop also uses the list iterator, so the same rule holds: callbacks
			// must not change this list while it is being walked.
			for (StatsReportListener listener : mStatsReportListenerList) {
				listener.onStatsReport(event);
			}
		}
	}
	@Subscribe
	public void onCameraPreviewOK(CameraPreviewOK event) {
		logUtils.i("onCameraPreviewOK->");
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCameraPreviewOk(event);
			}
		}

	}

	public void addStatsReporListener(StatsReportListener listener) {
		// Spelled StatsRepor; it pairs with cleanStatsReporListener, and both change
		// mStatsReportListenerList.
		mStatsReportListenerList.add(listener);
	}

	@Subscribe
	public void onAppCustomEvent(AppCustomEvent event) {
		logUtils.i("onAppCustomEvent: " + event.data);
		if (mAppCustomEventListenerList != null
				&& mAppCustomEventListenerList.size() > 0) {
			// Each listener gets the same event object, so a change one listener makes to its data
			// is visible to the ones after it.
			for (AppCustomEventListener listener : mAppCustomEventListenerList) {
				listener.onAppCustomEvent(event);
			}
		}
	}

	@Subscribe
	public void onUploadLogEvent(UploadLogEvent event) {
		logUtils.i("onUploadLogEvent msg: " + event.msg);
		// Log-upload requests reach no listener; the message goes straight to
		// PushLogUploader.uploadPushLog.
		PushLogUploader.uploadPushLog(event.msg);
	}

	@Subscribe
	public void onCallTypeChangeEvent(CallTypeChangeEvent event) {
		logUtils.i("onCalltypeChangeEvent: " + event.callType
				+ " iscontroller: " + event.isController);
		if (mCallTypeChangeListenerList != null
				&& mCallTypeChangeListenerList.size() > 0) {
			for (CallTypeChangeListener listener : mCallTypeChangeListenerList) {
				listener.onCallTypeChange(event);
			}
		}
	}

	@Subscribe
	public void onDataChannelMessageEvent(DataChannelMessageEvent event) {
		logUtils.i("onDataChannelMessageEvent: " + event.data);
		if (mDataChannelMessageListenerList != null
				&& mDataChannelMessageListenerList.size() > 0) {
			// Each listener receives every data-channel message; nothing here filters by content
			// or call.
			for (DataChannelMessageListener listener : mDataChannelMessageListenerList) {
				listener.onDataChannelMessage(event);
			}
		}
	}

	@Subscribe
	public void onCallAvStreamEvent(CallAvStream event) {
		logUtils.i("onCallAvStreamEvent:  avStream=" + event.avStream
				+ " isMute=" + event.isMute + " callId=" + event.callId);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0) {
			Iterator<CallEventListener> iterator = mCallEventListenerList
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().onCallAvStream(event);
			}
		}
	}

	@Subscribe
	public void onAudioLevelEvent(AudioLevelEvent event){
		// Logged at debug level, unlike most handlers here, which log at info level.
		logUtils.d("onAudioLevelEvent: " + event.audioLevel);
		if (mAudioLevelEventListenerList != null
				&& mAudioLevelEventListenerList.size() > 0) {
			for (AudioLevelListener listener : mAudioLevelEventListenerList) {
				listener.onAudioLevel(event);
			}
		}
	}


	@Subscribe
	public void onDevUnBindRespEvent(DevUnBindRespEvent event){
		logUtils.i("onDevUnBindRespEvent: "+ event.result);

		// 等用户解绑完成后退出登录
		LetvCallManager.getInstance().logout();
	}

	public void addCallEventListener(CallEventListener listener) {
		// These add methods take no lock and do no null check; a null listener would be stored and
		// cause a NullPointerException on the next dispatch of that event kind.
		mCallEventListenerList.add(listener);
	}

	public void addCallRequestEventListener(CallRequestListener listener) {
		// Adding is unsynchronized even though onRequestEvent walks this list under mEventLock, so
		// changes should come from the thread that posts bus events.
		mCallRequestEventListenerList.add(listener);
	}

	public void addCallStopEventListener(CallStopListener listener) {
		// Same as above for onStopEvent: this list is walked under the lock but changed without
		// it.
		mCallStopEventListenerList.add(listener);
	}

	public void addCallTraceReportEventListener(
			CallTraceReportListener listener) {
		mCallTraceReportListenerList.add(listener);
	}

	public void addCallForUpgradeListener(CallForUpgradeListener listener) {
		mCallForUpgradeListenerList.add(listener);
	}

	public void addSetVideoResolutionListener(BooleanStateListener listener) {
		mSetVideoResolutionListene.add(listener);
	}

	public void addCallLoginEventListener(
			SessionEventListener callLoginEventListener) {
		mCallLoginEventListener.add(callLoginEventListener);
	}

	public void addAppCustomEventListener(AppCustomEventListener listener) {
		mAppCustomEventListenerList.add(listener);
	}

	public void addCallTypeChangeEventListener(CallTypeChangeListener listener) {
		mCallTypeChangeListenerList.add(listener);
	}

	public void cleanCallTypeChangeEventListener(CallTypeChangeListener listener) {
		// ArrayList.remove(Object) matches with equals and removes only the first match; removing
		// a listener that was never added does nothing.
		mCallTypeChangeListenerList.remove(listener);
	}

	public void addDataChannelMessageEventListener(
			DataChannelMessageListener listener) {
		mDataChannelMessageListenerList.add(listener);
	}

	public void addAudioLevelEventListener(AudioLevelListener listener) {
		mAudioLevelEventListenerList.add(listener);
	}

	public void cleanDataChannelMessageEventListener(
			DataChannelMessageListener listener) {
		mDataChannelMessageListenerList.remove(listener);
	}

	public void cleanAudioLevelEventListener(AudioLevelListener listener) {
		mAudioLevelEventListenerList.remove(listener);
	}

	public void cleanCallEventListener(CallEventListener listener) {
		mCallEventListenerList.remove(listener);
	}

	public void cleanCallRequestEventListener(CallRequestListener listener) {
		mCallRequestEventListenerList.remove(listener);
	}

	public void cleanCallStopEventListener(CallStopListener listener) {
		mCallStopEventListenerList.remove(listener);
	}

	public List<CallStopEvent> getCallStopEventList() {
		// Returns the live list rather than a copy, so callers see later stop events and any
		// change they make affects this manager's record.
		return mCallStopEventList;
	}

	public void cleanCallTraceReportEventListener(
			CallTraceReportListener listener) {
		mCallTraceReportListenerList.remove(listener);
	}

	public void cleanCallForUpgradeListener(CallForUpgradeListener listener) {
		mCallForUpgradeListenerList.remove(listener);
	}

	public void cleanSetVideoResolutionListener(BooleanStateListener listener) {
		mSetVideoResolutionListene.remove(listener);
	}
	public void cleanCallLoginEventListener(SessionEventListener callLoginEventListener) {
		mCallLoginEventListener.remove(callLoginEventListener);
	}

	public void cleanAppCustomEventListener(AppCustomEventListener listener) {
		mAppCustomEventListenerList.remove(listener);
	}

	public void cleanStatsReporListener(StatsReportListener listener) {
		mStatsReportListenerList.remove(listener);
	}

	/**
	 * On call stop, records the event and notifies the stop listeners.
	 */
	@Subscribe
	public void onStopEvent(CallStopEvent event) {
		// Taken so a stop cannot interleave with onRequestEvent delivering a new call request.
		synchronized (mEventLock) {
			logUtils.d("onStopEvent->" + event.callId);
			// Recorded before the listeners are called, so a listener that reads
			// getCallStopEventList already sees this event; e.g. after two stops the list holds
			// two entries when the second stop's listeners run.
			mCallStopEventList.add(event);
			if (mCallStopEventListenerList != null
					&& mCallStopEventListenerList.size() > 0) {
				for (CallStopListener listener : mCallStopEventListenerList) {
					// Each stop listener is called once per event, in the order it was added.
					listener.onCallStop(event);
				}
			}
		}
	}

}
