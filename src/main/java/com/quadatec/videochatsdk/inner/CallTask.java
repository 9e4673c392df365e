/*
 * Waits for two call-setup steps, login and WebRTC, and fires its trigger at most once with the
 * outcome. Completion and failure callbacks set flags and the error under the object lock, then
 * call onReady, which decides whether the task is settled. A 20 s timer armed by start turns a
 * step that is still pending into a timeout error. The trigger gets ERR_OK only when both steps
 * succeed; the first recorded error fires it at once, even while the other step is pending.
 */
package com.quadatec.videochatsdk.inner;

import com.letv.logutil.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CallTask {
    /**
     * Receives the final result. It is called from onReady outside the object lock, possibly on
     * the timer thread.
     */
    interface CallTaskTrigger {
        void onTrigger(CallTaskError error);
    }
    
    public enum CallTaskError {
        ERR_OK,
        ERR_LOGIN_TIMOUT,
        ERR_WEBRTC_TIMOUT,
        ERR_LOGIN_FAILED,
        ERR_WEBRTC_FAILED,
        ERR_WEBRTC_PENDING,
        ERR_GETICE_FAILED
    }

    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "CallTask");

    private CallTaskTrigger mTrigger = null;
    /**
     * Stays ERR_OK until a failure, timeout or pending report overwrites it. Whatever value it
     * holds when the trigger fires is what the trigger receives.
     */
    private CallTaskError   mErr = CallTaskError.ERR_OK;
    private Timer    mTimer = new Timer();
    private boolean  isLoginFinish = false;
    private boolean  isWebrtFinish = false;
    private boolean  isCanceled = false;
    private boolean  isTriggered = false;

    /**
     * Resets only the cancel and trigger flags; the step flags and mErr keep their values. Once
     * cancel has nulled the timer, a later start arms no timeout.
     */
    public synchronized void start() {
        logUtils.d("CallTask.start");
        
        isCanceled = false;
        isTriggered = false;
        
        if (mTimer != null) {
            mTimer.schedule(new TimerTask() {
                public void run() {
                    onTimeOut();
                }
            }, 20 * 1000);
        }
    }

    /**
     * Stops and drops the timer. isCanceled makes every later onReady return true without firing
     * the trigger.
     */
    public synchronized void cancel() {
        logUtils.d("CallTask.cancel" 
                    + " mErr=" + mErr 
                    + " isLoginFinish=" + isLoginFinish 
                    + " isWebrtFinish=" + isWebrtFinish 
                    + " isCanceled=" + isCanceled 
                    + " isTriggered=" + isTriggered
                );
        
        isCanceled = true;
        
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void onGetIceFailed() {
        logUtils.d("CallTask.onGetIceFailed");

        synchronized (this) {
            mErr = CallTaskError.ERR_GETICE_FAILED;
        }
        onReady();
    }
    
    public void onLoginFinish(boolean bOk) {
        logUtils.d("CallTask.onLoginFinish bOk=" + bOk);

        synchronized (this) {
            isLoginFinish = true;

            if (!bOk) {
                mErr = CallTaskError.ERR_LOGIN_FAILED;
            }
        }

        onReady();
    }
    
    /**
     * Returns true once the task is settled (cancelled, triggered or failed) and false while a
     * step is still pending. The trigger runs outside the lock, as the call it tears down takes
     * locks of its own that are held around calls into this task.
     */
    boolean onReady() {
        CallTaskError err;
        synchronized (this) {
            logUtils.d("CallTask.onReady" 
                    + " mErr=" + mErr 
                    + " isLoginFinish=" + isLoginFinish 
                    + " isWebrtFinish=" + isWebrtFinish 
                    + " isCanceled=" + isCanceled 
                    + " isTriggered=" + isTriggered
                );

            if (isCanceled || isTriggered) {
                return true;
            }

            // With no error yet, the task waits until both steps have reported; any error skips
            // this wait. Example: login done and WebRTC still pending returns false.
            if (mErr == CallTaskError.ERR_OK && (!isLoginFinish || !isWebrtFinish)) {
                return false;
            }

            if (mTrigger == null) {
                return true;
            }
            // Set under the lock before the trigger runs, so a concurrent callback or the timer
            // cannot fire it a second time.
            isTriggered = true;
            err = mErr;
        }
        mTrigger.onTrigger(err);
        return true;
    }

    /**
     * Runs on the Timer thread 20 s after start. Login is checked first, so if neither step has
     * finished the error is ERR_LOGIN_TIMOUT; if both have finished, nothing changes.
     */
    public void onTimeOut() {
        synchronized (this) {
            logUtils.d("CallTask.onTimeOut" 
                    + " mErr=" + mErr 
                    + " isLoginFinish=" + isLoginFinish 
                    + " isWebrtFinish=" + isWebrtFinish 
                    + " isCanceled=" + isCanceled 
                    + " isTriggered=" + isTriggered);

            if (!isLoginFinish) {
                mErr = CallTaskError.ERR_LOGIN_TIMOUT;
            } else if (!isWebrtFinish) {
                mErr = CallTaskError.ERR_WEBRTC_TIMOUT;
            } else {
                return;
            }
        }
        onReady();
    }

    public void onWebrtcError(int err) {
        logUtils.d("CallTask.onWebrtcError error=" + err);

        // Only code -14 settles the task, as ERR_WEBRTC_PENDING; every other code is only logged.
        switch (err) {
        case -14:
            synchronized (this) {
                mErr = CallTaskError.ERR_WEBRTC_PENDING;
            }
            onReady();
            break;
        default:
            break;
        }
    }

    public void onWebrtcFinish(boolean bOk) {
        logUtils.d("CallTask.onWebrtcFinish bOk=" + bOk);
        
        synchronized (this) {
            isWebrtFinish = true;
        
            if (!bOk) {
                mErr = CallTaskError.ERR_WEBRTC_FAILED;
            }
        }
        
        onReady();
    }
    
    public CallTask(CallTaskTrigger trigger) {
        mTrigger = trigger;
    }

}
