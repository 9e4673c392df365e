/*
 * Process-wide singleton that registers the app with the push service on its own HandlerThread.
 * Because every attempt is queued on that one looper, attempts run one at a time. A failed attempt
 * is retried every 10 seconds up to a limit, and then a CallInternalErrorEvent is posted. A
 * successful registration stores the registration ID and posts it in a PushInnerEvent. The device
 * ID is fetched once and cached. querySubscribe runs separately on a throwaway thread and only
 * logs its result.
 */
package com.quadatec.videochatsdk.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.letv.android.lcm.LetvPushManager;
import com.letv.android.lcm.PushException;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.event.CallInternalErrorEvent;
import com.quadatec.videochatsdk.api.event.PushInnerEvent;
import com.quadatec.videochatsdk.util.AppRTCUtils;
import com.quadatec.videochatsdk.util.BusProvider;

public class PushRegisterManager {
    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "PushRegisterManager");
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushRegisterManager prm;
    Handler mHandler;
    private HandlerThread mHandleThread;
    private final String PUSH_THREAD = "pushthread";
    private final String PUSH_STATUS_NORMAL = "NORMAL";
    private final int REGISTER_MAX_TIMES = 5;
    /**
     * Counts retries already scheduled; it is reset to 0 only when the retry limit is reached.
     */
    int registerTimes;
    public String registId = "";
    public String devId = "";

    public static PushRegisterManager getInstance() {
        if (prm == null) {
            synchronized (PushRegisterManager.class) {
                if (prm == null) {
                    prm = new PushRegisterManager();
                }
            }
        }
        return prm;
    }

    /**
     * The handler thread is started here and never stopped, so it lives as long as the singleton.
     */
    private PushRegisterManager() {
        mHandleThread = new HandlerThread(PUSH_THREAD);
        mHandleThread.start();
        mHandler = new Handler(mHandleThread.getLooper());
    }

    /**
     * The first non-empty device ID is cached in devId; later calls return it without asking the
     * push manager again.
     */
    public String getDevId(Context context) {
        LetvPushManager instance = LetvPushManager.getInstance(context);
        if (TextUtils.isEmpty(devId)) {
            devId = instance.getDeviceId();
        }
        logUtils.d("getDevId devId :" + devId);
        return devId;
    }

    public String getRegistId() {
        return registId;
    }

    /**
     * isRegister becomes true when the service reports the NORMAL state or register() succeeds,
     * and false after a failed attempt.
     */
    boolean isRegister;
    /**
     * While runnable is non-null, a registration is pending or already done, and further
     * initAndRegisterPush calls do nothing.
     */
    Runnable runnable;

    public boolean getRegister() {
        return isRegister;
    }

    /**
     * Returns at once without scheduling anything when there is no network. A null push manager is
     * reported as a PushInnerEvent of type 2.
     */
    public void initAndRegisterPush(final Context context) {
        if (!AppRTCUtils.isNetworkAvailable(context)) {
            logUtils.d("initAndRegisterPush network is not available");
            return;
        }
        final LetvPushManager instance = LetvPushManager.getInstance(context);
        if (instance == null) {
            PushInnerEvent pushInnerEvent = new PushInnerEvent();
            pushInnerEvent.type = 2;
            pushInnerEvent.msg = String.valueOf("push not start");
            BusProvider.post(pushInnerEvent);
            return;
        }
        if (runnable == null) {
            instance.init();
            runnable = new Runnable() {
                @Override
                public void run() {
                    String registerid = "";
                    String errorInfo = "";
                    try {
                        String status = instance.getAppState();
                        // If the app is already in the NORMAL state, it is marked registered
                        // without calling register(), so no type 1 event is posted and registId
                        // keeps its previous value.
                        if (PUSH_STATUS_NORMAL.equals(status)) {
                            logUtils.d("push status: " + status);
                            isRegister = true;
                            return;
                        }
                        registerid = instance.register();
                        registId = registerid;
                        PushInnerEvent pushInnerEvent = new PushInnerEvent();
                        pushInnerEvent.type = 1;
                        pushInnerEvent.msg = registerid;
                        BusProvider.post(pushInnerEvent);
                        isRegister = true;
                        logUtils.d("register push success");
                    } catch (PushException e) {
                        int code = e.getCode();
                        errorInfo = "error code : " + code + "  error info : " + e.getMessage();
                        isRegister = false;
                        logUtils.d("register push " + errorInfo + ",registerTimes:" + registerTimes);
                        // give up after the retry limit, otherwise retry in 10 seconds
                        if (registerTimes >= REGISTER_MAX_TIMES) {
                            runnable = null;
                            registerTimes = 0;
                            BusProvider.post(new CallInternalErrorEvent(CallInternalErrorEvent.FAIL_INITANDREGISTERPUSH));
                        } else {
                            registerTimes++;
                            mHandler.postDelayed(runnable, 10 * 1000);
                        }
                    }
                }
            };
            mHandler.post(runnable);
        }
    }

    /**
     * resultMessage is not read. The query runs on a new thread each call, and its result or error
     * text is only logged, never returned.
     */
    public void querySubscribe(final Context context, String resultMessage) {
        final LetvPushManager instance = LetvPushManager.getInstance(context);
        new Thread() {
            public void run() {
                String s;
                try {
                    s = instance.querySubscribe();
                } catch (PushException e) {
                    int code = e.getCode();
                    String errorInfo = "error code : " + code + "  error info : " + e.getMessage();
                    s = errorInfo;
                }
                logUtils.d("PushManager, querySubscribe:" + s);
            }
        }.start();
    }
}
