/*
 * Lazily created singleton that registers itself on the BusProvider event bus when it is built,
 * then fans each incoming call event out to listeners kept in one list per kind. Connect,
 * response, media, camera, bandwidth and WebRTC events go to CallEventListener. Signalling errors,
 * signal timeouts and call results all trigger the same onCallError on CallEventErrorListener.
 * Requests, stops, stats and trace reports each have their own list. Callers register with the add
 * methods and unregister with the clean methods. Stop events are also stored in a list that
 * getCallStopEventList exposes.
 */
package com.quadatec.android.videochat.util;

import com.letv.logutil.LogUtils;
import com.squareup.otto.Subscribe;
import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallResultEvent;
import com.quadatec.videochatsdk.api.event.CallSingalErrorEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.CallTraceReportEvent;
import com.quadatec.videochatsdk.api.event.CameraPlugEvent;
import com.quadatec.videochatsdk.api.event.CameraPreviewOK;
import com.quadatec.videochatsdk.api.event.SignalTimeoutEvent;
import com.quadatec.videochatsdk.api.event.StatsReportEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;
import com.quadatec.videochatsdk.util.BusProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallEventErrorListener;
import unnamed.CallEventListener;
import unnamed.CallRequestEventListener;
import unnamed.CallStopEventListener;
import unnamed.CallTraceReportListener;
import unnamed.StatsReportListener;

public class CallEventManager {
	/**
	 * Besides tagging logs, this string is the monitor for onRequestEvent and onStopEvent, so on
	 * this singleton those two handlers never run at the same time.
	 */
	private final  String TAG = CallEventManager.class.getSimpleName();
	private LogUtils logUtils = LogUtils.getInstance("voipphone", TAG);
	/**
	 * Listeners are notified in the order they were added. Duplicates are allowed, so a listener
	 * added twice is called twice per event.
	 */
	private List<CallEventListener> mCallEventListenerList = new ArrayList<CallEventListener>();
	private List<CallRequestEventListener> mCallRequestEventListenerList = new ArrayList<CallRequestEventListener>();
	private List<CallStopEventListener> mCallStopEventListenerList = new ArrayList<CallStopEventListener>();
	private List<CallEventErrorListener> mCallEventErrorListenerList = new ArrayList<CallEventErrorListener>();
	private List<StatsReportListener> mStatsReportListenerList = new ArrayList<StatsReportListener>();
	/**
	 * Every stop event received is appended here; getCallStopEventList hands out this same list
	 * object, not a copy.
	 */
	private List<CallStopEvent> mCallStopEventList = new ArrayList<CallStopEvent>();
	private List<CallTraceReportListener> mCallTraceReportListenerList = new ArrayList<CallTraceReportListener>();

	/**
	 * volatile so another thread cannot see a reference to a partly constructed instance during
	 * double-checked locking.
	 */
	private static volatile CallEventManager mCallEventManager;

	/**
	 * The outer check skips the lock once the instance exists. The inner check, under the class
	 * lock, stops two racing threads from each building an instance and registering twice on the
	 * bus.
	 */
	public static CallEventManager getInstance() {
		if (mCallEventManager == null) {
			synchronized (CallEventManager.class) {
				if (mCallEventManager == null) {
					mCallEventManager = new CallEventManager();
				}
			}
		}
		return mCallEventManager;
	}

	/**
	 * Registering in the constructor means event delivery starts with the first getInstance call.
	 */
	private CallEventManager() {
		regBusProvider();
	}

	private void regBusProvider() {
		logUtils.d("==regBusProvider==");
		BusProvider.getInstance().register(this);
	}

	/**
	 * Otto chooses the handler by its single parameter type, so the method name plays no part in
	 * dispatch.
	 */
	@Subscribe
	public void StatsReportEvent(StatsReportEvent sre) {
		logUtils.i("StatsReportEvent->" + sre.reports);
		if(mStatsReportListenerList != null && mStatsReportListenerList.size() >0
				) {
			for(StatsReportListener changesListener : mStatsReportListenerList) {
				changesListener.onStatsReport(sre);
			}
		}
	}

	@Subscribe
	public void onCameraPreviewOK(CameraPreviewOK cameraPreviewOK) {
		logUtils.i("onCameraPreviewOK->");
		if(mCallEventListenerList != null && mCallEventListenerList.size() >0
				) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onCameraPreviewOK(cameraPreviewOK);
			}
		}
	}

	@Subscribe
	public void onEochEvent(CallConnectEvent cce) {
		logUtils.i("==onEochEvent====cce.callId== " + cce.callId);
		if(mCallEventListenerList != null && mCallEventListenerList.size() >0
				) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onCallConnect(cce);
			}
		}
	}

	@Subscribe
	public void onCallAvStreamEvent(CallAvStream callAvStream) {
		logUtils.i("onCallAvStreamEvent:  avStream=" + callAvStream.avStream + " isMute=" + callAvStream.isMute + " callId=" + callAvStream.callId);
		if(mCallEventListenerList != null && mCallEventListenerList.size() >0
				) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onCallAvStream(callAvStream);
			}
		}
	}

    @Subscribe
    public void onBandwidthEvent(BandwidthEvent be) {
        logUtils.i("==sendBandwidth==" +  be.sendBandwidth + "==receiveBandwidth==" + be.receiveBandwidth);
        if(mCallEventListenerList != null && mCallEventListenerList.size() >0
                ) {
            for(CallEventListener changesListener : mCallEventListenerList) {
                changesListener.onBandwidth(be);
            }
        }
    }

	/**
	 * Only the reason is logged; the error listeners receive no details of the event.
	 */
	@Subscribe
	public void onCallSingalError(CallSingalErrorEvent error) {
		logUtils.i("==CallSingalErrorEvent==" + error.reason);
		if(mCallEventErrorListenerList != null && mCallEventErrorListenerList.size() >0
				) {
			for(CallEventErrorListener changesErrorListener : mCallEventErrorListenerList) {
				changesErrorListener.onCallError();
			}
		}
	}

	@Subscribe
	public void onWebRTCConnectionEvent(WebRTCConnectionEvent event) {
		logUtils.i("==onWebRTCConnectionEvent====: " + event.connectionState);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0
				) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onWebRTCConnection(event);
			}
		}
	}

	@Subscribe
	public void onCameraPlugEvent(CameraPlugEvent cpe) {
		logUtils.i("==onCameraPlugEvent==" + cpe.cameraPlugStatus);
		if (mCallEventListenerList != null && mCallEventListenerList.size() > 0
			) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onCameraPlug(cpe);
			}
		}
	}

	/**
	 * A signal timeout is reported to listeners exactly like a signalling error.
	 */
	@Subscribe
	public void onSignalTimeoutEvent(SignalTimeoutEvent event) {
		logUtils.d("onSignalTimeoutEvent->signal time out" + event.callId);
		if (mCallEventErrorListenerList != null && mCallEventErrorListenerList.size() > 0
			) {
			for(CallEventErrorListener changesErrorListener : mCallEventErrorListenerList) {
				changesErrorListener.onCallError();
			}
		}
	}

	/**
	 * Every CallResultEvent triggers onCallError, whatever it contains, because the event is never
	 * inspected or passed on.
	 */
	@Subscribe
	public void onCallResultEvent(CallResultEvent cre) {
		logUtils.i("==onCallResultEvent==" + cre.toString());
		if(mCallEventErrorListenerList != null && mCallEventErrorListenerList.size() >0
				) {
			for(CallEventErrorListener changesErrorListener : mCallEventErrorListenerList) {
				changesErrorListener.onCallError();
			}
		}
	}

	@Subscribe
	public void onResponseEvent(CallResponseEvent cre) {
		logUtils.i("onResponseEvent"
			+ "  cre.response " + cre.response + ",hasCamera " + cre.hasCamera + ",hasMic " + cre.hasMic + ",devType" + cre.callDevType);
		if(mCallEventListenerList != null && mCallEventListenerList.size() >0
				) {
			for(CallEventListener changesListener : mCallEventListenerList) {
				changesListener.onCallResponse(cre);
			}
		}
	}

	/**
	 * The TAG lock is held for the whole loop, so a stop event cannot be handled while request
	 * listeners are still running.
	 */
	@Subscribe
	public void onRequestEvent(CallRequestEvent cre) {
		synchronized(TAG) {
			logUtils.d("onRequestEvent, 有新电话来,"
					+ "  caller: " + cre.caller
					+ ", id: " + cre.callId
					+ ", phone: " + cre.callerPhone
					+ ", device: " + cre.callerDevid);
			if(mCallRequestEventListenerList != null && mCallRequestEventListenerList.size() >0
					) {
				for(CallRequestEventListener changesRequestEventlistener : mCallRequestEventListenerList) {
					changesRequestEventlistener.onCallRequest(cre);
				}
			}
		}
	}

	@Subscribe
	public void onCallTraceReportEvent(CallTraceReportEvent event) {
		logUtils.i("==onCallTraceReportEvent== " + event.report.toString());
		if (mCallTraceReportListenerList != null && mCallTraceReportListenerList.size() > 0) {
			for (CallTraceReportListener changesErrorListener : mCallTraceReportListenerList) {
				changesErrorListener.onCallTraceReport(event);
			}
		}
	}

	/**
	 * The event is stored before listeners run, so a listener that reads getCallStopEventList
	 * already finds this event in it.
	 */
	@Subscribe
	public void onStopEvent(CallStopEvent cse) {
		synchronized(TAG) {
			logUtils.d("onStopEvent->" + cse.callId);
			mCallStopEventList.add(cse);
			if(mCallStopEventListenerList != null && mCallStopEventListenerList.size() >0
					) {
				for(CallStopEventListener changesStopEventListener : mCallStopEventListenerList) {
					changesStopEventListener.onCallStop(cse);
				}
			}
		}
	}

	/**
	 * The add methods do no duplicate check, so each call appends one more entry.
	 */
	public void addCallEventListener(CallEventListener changesListener) {
		mCallEventListenerList.add(changesListener);
	}

	public void addCallEventErrorListener(CallEventErrorListener changesErrorListener) {
		mCallEventErrorListenerList.add(changesErrorListener);
	}

	public void addCallRequestEventListener(CallRequestEventListener changesRequestEventlistener) {
		mCallRequestEventListenerList.add(changesRequestEventlistener);
	}

	public void addCallStopEventListener(CallStopEventListener changesStopEventListener) {
		mCallStopEventListenerList.add(changesStopEventListener);
	}

	public void addStatsReporListener(StatsReportListener changesListener) {
		mStatsReportListenerList.add(changesListener);
	}

	public void addCallTraceReportEventListener(CallTraceReportListener callTraceReportEventlistener) {
		mCallTraceReportListenerList.add(callTraceReportEventlistener);
	}

	/**
	 * The clean methods remove the first entry equal to the argument; a listener that is not
	 * registered leaves the list unchanged.
	 */
	public void cleanCallEventListener(CallEventListener changesListener) {
		mCallEventListenerList.remove(changesListener);
	}

	public void cleanCallEventErrorListener(CallEventErrorListener changesErrorListener) {
		mCallEventErrorListenerList.remove(changesErrorListener);
	}

	public void cleanCallRequestEventListener(CallRequestEventListener changesRequestEventlistener) {
		mCallRequestEventListenerList.remove(changesRequestEventlistener);
	}

	public void cleanCallStopEventListener(CallStopEventListener changesStopEventListener) {
		mCallStopEventListenerList.remove(changesStopEventListener);
	}

	public void cleanCallTraceReportEventListener(CallTraceReportListener callTraceReportEventlistener) {
		mCallTraceReportListenerList.remove(callTraceReportEventlistener);
	}

	public void cleanStatsReporListener(StatsReportListener changesListener) {
		mStatsReportListenerList.remove(changesListener);
	}

	/**
	 * Returns the live list, so changes made by the caller show up here and later stop events show
	 * up to the caller.
	 */
	public List<CallStopEvent> getCallStopEventList() {
		return mCallStopEventList;
	}

}
