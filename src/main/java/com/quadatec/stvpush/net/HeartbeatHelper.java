/*
 * Adapts the heartbeat gap of a push connection to what the network tolerates, using a five-state
 * machine driven by two AlarmManager broadcasts: one for the next beat and one for the reply
 * timeout. startHeartBeat stores the context, socket and handler and enters UNSTABLE, which beats
 * at the short gap until three replies arrive in a row. STABLE then keeps a learned gap or starts
 * PROBE, which widens the gap step by step and remembers the last one answered; ACTIVE holds that
 * gap. stopHeartBeat saves the ACTIVE gap per network type and records state and network for the
 * next connection.
 */
package com.quadatec.stvpush.net;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.manager.ConnectDelay;
import com.quadatec.stvpush.manager.HbDataManager;
import com.quadatec.stvpush.model.HbDataEntity;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.net.Socket;

public class HeartbeatHelper {

    private SenderExecutor mExecutor = SenderExecutor.getInstance();

    /**
     * preNetworkType starts as NONE and takes curNetworkType at each stop, so the first
     * connection's UNSTABLE-to-STABLE step sees a network change unless the current type is also
     * NONE, ignoring case.
     */
    private String curNetworkType;
    private String preNetworkType = "NONE";

    /**
     * 当前状态
     */
    private int state = STATE_IDLE;

    /**
     * 上一个状态
     */
    private int preState = STATE_IDLE;

    /**
     * Set only by startHeartBeat and used by sendHeartbeat, which therefore needs startHeartBeat
     * to have run first.
     */
    private Context mContext;
    private Socket mSocket;
    private Handler mHandler;
    private PendingIntent heartbeatIntent;
    private PendingIntent heartbeatTimeoutIntent;

    /**
     * 稳定状态下的连续心跳超时个数
     */
    private int stableTimeoutCnt = 0;
    //连续心跳成功的次数
    private int stableCnt = 0;

    /**
     * 探测状态下的连续心跳超时个数
     */
    private int probeTimeoutCnt;
    /**
     * 探测状态下的连续心跳成功的次数
     */
    private int probeSuccessCnt = 0;

    /**
     * Gaps in seconds, static so they are shared by every instance; setMaxHbInterval keeps the
     * other two at or below the maximum.
     */
    private static int sShortHbInterval = 180; // 不稳定状态下的心跳间隔
    private static int sMinHbInterval = 210; // 探测下限
    private static int sMaxHbInterval = 900; // 探测上限

    /**
     * Wall-clock time in milliseconds of the last heartbeat sent, 0 before any; stopHeartBeat
     * compares it with successInterval.
     */
    private long lastHbTime;

    /**
     * Lowers the short and minimum gaps to the new maximum if they exceed it, so
     * setMaxHbInterval(150) turns 180 and 210 into 150. Raising the maximum later never raises
     * them back.
     */
    public static void setMaxHbInterval(int maxHbInterval) {
        sMaxHbInterval = maxHbInterval;
        if (sMinHbInterval > sMaxHbInterval) {
            sMinHbInterval = sMaxHbInterval;
        }
        if (sShortHbInterval > sMaxHbInterval) {
            sShortHbInterval = sMaxHbInterval;
        }
    }
    public static HeartbeatHelper hbHelper = new HeartbeatHelper();

    HeartbeatHelper() {
    }

    /**
     * 当前心跳间隔时间
     */
    private int currentInterval;

    /**
     * 稳定状态下的心跳时间
     */
    private int successInterval = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_UNSTABLE = 1;
    public static final int STATE_STABLE = 2;
    public static final int STATE_PROBE = 3;
    public static final int STATE_ACTIVE = 4;

    public static final int CAUSE_NETWORK = 1; // 网络变化
    public static final int CAUSE_HBTIMEOUT = 2; // 心跳超时

    public static final int EN_TIMEOUT_CNT = 2; // 探测到稳定心跳的超时连接次数
    public static final int EN_STABLE_CNT = 3; // 检测到一个稳定心跳的最小次数

    public static final int HB_TIMEOUT = 20;
    public static final int PROBE_STEP = 20;

    private void setHeartBeat(Context ctx, int delay) {
        LogUtils.i("State: " + stateString(state) + "; Send next heartbeat " + delay + "s later.");

        AlarmManager alarmManager = (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.quadatec.stvpush.ACTION_HEART_BEAT");
        // The same action, request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent each
        // time, so AlarmManager.set replaces any pending heartbeat alarm instead of adding a
        // second one.
        heartbeatIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // delay is in seconds; the elapsed-realtime clock keeps counting in deep sleep, and WAKEUP
        // wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay * 1000, heartbeatIntent);
    }

    public static String stateString(int state) {
        String stateStr = "";
        switch (state) {
            case STATE_IDLE:
                stateStr = "IDLE";
                break;
            case STATE_PROBE:
                stateStr = "PROBE";
                break;
            case STATE_UNSTABLE:
                stateStr = "UNSTABLE";
                break;
            case STATE_STABLE:
                stateStr = "STABLE";
                break;
            case STATE_ACTIVE:
                stateStr = "ACTIVE";
                break;
            default:
                stateStr = "UNKNOWN";
                break;
        }

        return stateStr;
    }

    public void cancelHeartBeatAlarm(Context ctx) {
        AlarmManager alarmManager = (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
        // No alarm yet: AlarmManager.cancel(null) throws
        if (heartbeatIntent != null) {
            alarmManager.cancel(heartbeatIntent);
        }
    }

    public void cancelHeartBeatTimeoutAlarm(Context ctx) {
        AlarmManager alarmManager = (AlarmManager) ctx
                .getSystemService(Context.ALARM_SERVICE);
        // No alarm yet: AlarmManager.cancel(null) throws
        if (heartbeatTimeoutIntent != null) {
            alarmManager.cancel(heartbeatTimeoutIntent);
        }
    }

    /**
     * Sets state first, then runs that state's entry action, which may recurse into another state.
     * preState is never changed here, so it still holds the state saved by the last stopHeartBeat
     * or by the network-change branch of handleHeartBeatReply.
     */
    public void enterState(Context ctx, int state) {
        LogUtils.i("[hbHelper]current state " + stateString(this.state) + ", enter state " + stateString(state) + ", previous state " + stateString(this.preState));
        this.state = state;
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_UNSTABLE:
                // Entering UNSTABLE clears the reply streak, so three fresh replies in a row are
                // needed again.
                this.currentInterval = sShortHbInterval;
                stableCnt = 0;
                setHeartBeat(ctx, currentInterval);
                break;
            case STATE_PROBE:
                stableTimeoutCnt = 0;
                stableCnt = 0;
                // Resumes a probe that a previous connection left after at least one reply. Two or
                // more timeouts there mean the widest gap is found; otherwise probing restarts one
                // step above it, so successInterval 250 gives 270.
                if (preState == STATE_PROBE && probeSuccessCnt > 0) {
                    if (probeTimeoutCnt >= EN_TIMEOUT_CNT) {
                        enterState(ctx, STATE_ACTIVE); // 认为已经达到最大心跳间隔
                    } else {
                        currentInterval = successInterval + PROBE_STEP;
                        setHeartBeat(ctx, currentInterval);
                    }
                } else {
                    currentInterval = sMinHbInterval;
                    probeTimeoutCnt = 0;
                    probeSuccessCnt = 0;
                    setHeartBeat(ctx, currentInterval);
                }
                break;
            case STATE_STABLE:
                /**收到稳定心跳后，立即重置重连延迟时间**/
                ConnectDelay.getInstance().resetConnectDelay();
                // With no learned gap there is nothing to hold, so probing starts. A learned gap
                // is kept only if the previous state was ACTIVE or STABLE with fewer than two
                // timeouts.
                if (successInterval == 0) {
                    enterState(ctx, STATE_PROBE);
                } else if ((preState == STATE_ACTIVE || preState == STATE_STABLE) && stableTimeoutCnt < EN_TIMEOUT_CNT) {
                    currentInterval = successInterval;
                    setHeartBeat(ctx, currentInterval);
                } else {
                    enterState(ctx, STATE_PROBE);
                }
                break;
            case STATE_ACTIVE:
                stableTimeoutCnt = 0;
                probeSuccessCnt = 0;
                probeTimeoutCnt = 0;
                setHeartBeat(ctx, successInterval);
                break;
        }
    }

    public String getPreNetworkType() {
        return preNetworkType;
    }

    public int getPreState() {
        return preState;
    }

    /**
     * 收到心跳回复
     * */
    public void handleHeartBeatReply(Context ctx) {
        LogUtils.i("[hbHelper]handle heart beat reply, current state " + stateString(this.state));
        switch (state) {
            case STATE_UNSTABLE:
                stableCnt++;
                if (stableCnt >= EN_STABLE_CNT) {
                    // Cancels the pending short-gap beat because the STABLE entry schedules the
                    // next beat itself.
                    cancelHeartBeatAlarm(ctx);
                    // Needs curNetworkType to be non-null, as set by startHeartBeat; a null value
                    // throws a NullPointerException here.
                    if (!curNetworkType.equalsIgnoreCase(preNetworkType)) {
                        // 网络类型变化时，使用该网络下已保存的心跳间隔
                        HbDataEntity hbEntity = HbDataManager.getEntityByNetworkType(curNetworkType);
                        if (null != hbEntity) {
                            // Reusing a saved gap: preState ACTIVE with stableTimeoutCnt 1, which
                            // is below EN_TIMEOUT_CNT, makes enterState(STABLE) keep this gap
                            // instead of probing.
                            successInterval = hbEntity.getHbInterval();
                            stableTimeoutCnt = 1;
                            probeSuccessCnt = 0;
                            probeTimeoutCnt = 0;
                            preState = STATE_ACTIVE;
                            LogUtils.i("[hbHelper]current network type " + curNetworkType + ", previous network type " + preNetworkType + ", try heart beat found " + successInterval);
                        } else {
                            // Clearing successInterval forces enterState(STABLE) into a fresh
                            // probe.
                            successInterval = 0;
                            preState = STATE_IDLE;
                            LogUtils.i("[hbHelper]current network type " + curNetworkType + ", previous network type " + preNetworkType + ", no heart beat found and start probe");
                        }
                    }

                    enterState(ctx, STATE_STABLE);
                }
                break;
            case STATE_STABLE:
                stableTimeoutCnt = 0;
                cancelHeartBeatAlarm(ctx);
                enterState(ctx, STATE_ACTIVE);
                break;
            case STATE_PROBE:
                // sendHeartbeat has already added PROBE_STEP, which equals HB_TIMEOUT, so this
                // recovers the gap just proven. A probe started at 210 sends, moves
                // currentInterval to 230, and this reply records 210.
                successInterval = currentInterval - HB_TIMEOUT;
                probeTimeoutCnt = 0;
                probeSuccessCnt++;
                // Probing ends past the upper bound: with a maximum of 900, a probe from 210 stops
                // when currentInterval reaches 910, holding 890. Otherwise the already scheduled
                // next beat continues the probe.
                if (currentInterval > sMaxHbInterval) {
                    cancelHeartBeatAlarm(ctx);
                    enterState(ctx, STATE_ACTIVE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 心跳超时返回结果：true继续； false停止
     * */
    public boolean handleHeartBeatTimeout() {
        LogUtils.i("[hbHelper]handle heart beat timeout, current state " + stateString(this.state));
        // Timeouts only change counters here and arm no alarm. Counted PROBE timeouts take effect
        // later in enterState(STATE_PROBE), and an UNSTABLE timeout breaks the reply streak.
        switch (state) {
            case STATE_IDLE:
                return false;
            case STATE_UNSTABLE:
                stableCnt = 0;
                break;
            case STATE_STABLE:
                stableTimeoutCnt++;
                break;
            case STATE_ACTIVE:
                stableTimeoutCnt++;
                break;
            case STATE_PROBE:
                probeTimeoutCnt++;
                break;
            default:
                break;
        }
        return true;
    }

    private int probeHb = 0;

    /**
     * Re-Probe the heart beat
     */
    public void reProbe() {
        // Acts only from the 100th call on; probeHb is reset only when it acts in ACTIVE, so in
        // other states every later call passes this check.
        probeHb++;
        if (probeHb < 100)
            return;
        LogUtils.i("[hbHelper]reprobe, current state " + stateString(this.state));
        if (state == STATE_ACTIVE) {
            probeSuccessCnt = 1;
            currentInterval = successInterval;
            // Switches to PROBE without enterState, so no alarm is rescheduled. The next
            // sendHeartbeat then schedules the following beat one PROBE_STEP wider, so 890 becomes
            // 910.
            state = STATE_PROBE;
            probeHb = 0;
        } else if (state == STATE_STABLE) {
        }
    }

    public void sendHeartbeat() {
        if (state != STATE_IDLE) {
            MessageSender messageSender = new MessageSender(mContext, mSocket, mHandler);
            messageSender.setType(0);
            mExecutor.execute(messageSender);

            lastHbTime = System.currentTimeMillis();

            Intent intent = new Intent("com.quadatec.stvpush.ACTION_HEART_BEAT_TIMEOUT");
            heartbeatTimeoutIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // Arms the reply timeout HB_TIMEOUT seconds after the send; a repeat send replaces it
            // because the PendingIntent is the same.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + HB_TIMEOUT * 1000, heartbeatTimeoutIntent);

            switch (state) {
                case STATE_IDLE:
                    break;
                case STATE_UNSTABLE:
                    currentInterval = sShortHbInterval;
                    break;
                case STATE_STABLE:
                    currentInterval = successInterval;
                    break;
                case STATE_PROBE:
                    currentInterval += PROBE_STEP;
                    break;
                case STATE_ACTIVE:
                    currentInterval = successInterval;
                    break;
            }
            setHeartBeat(mContext, currentInterval);
        }
    }

    public void setPreNetworkType(String preNetworkType) {
        this.preNetworkType = preNetworkType;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }

    public void startHeartBeat(Context ctx, Socket socket, Handler handler) {
        this.curNetworkType = SystemUtils.getNetworkType(ctx);
        mContext = ctx;
        mSocket = socket;
        mHandler = handler;
        LogUtils.i("[hbHelper]start heart beat, current network type " + curNetworkType + ", previous network type " + preNetworkType);
        // Only stableCnt is reset on the way into UNSTABLE; successInterval and the probe and
        // timeout counters carry over from the last connection for enterState to use.
        enterState(ctx, STATE_UNSTABLE);
    }

    public void stopHeartBeat(Context ctx) {
        LogUtils.i("[hbHelper]stop heart beat, current state " + stateString(this.state));
        cancelHeartBeatAlarm(ctx);
        cancelHeartBeatTimeoutAlarm(ctx);

        if (state != STATE_IDLE) {
            // Only a gap reached in ACTIVE is stored: it is inserted for a new network type or
            // updated in place for a known one.
            if (state == STATE_ACTIVE) {
                LogUtils.i("[hbHelper]save heart beat " + successInterval + ", network type " + curNetworkType);
                AsyncDbOpertor asyncDbOpertor = AsyncDbOpertor.getInstance(ctx);
                HbDataEntity hbEntity = HbDataManager.getEntityByNetworkType(curNetworkType);
                if (hbEntity == null) {
                    hbEntity = new HbDataEntity();
                    hbEntity.setNetworkType(curNetworkType);
                    hbEntity.setHbInterval(successInterval);
                    hbEntity.setTimetimeStamp(System.currentTimeMillis());
                    asyncDbOpertor.insertHbData(hbEntity);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("hb_interval", successInterval);
                    values.put("timestamp", System.currentTimeMillis());
                    asyncDbOpertor.updateHbData(values, "network_type=?", new String[]{curNetworkType});
                }
            }
            // Counts the drop as a timeout when at least successInterval seconds have passed since
            // the last send, for example a gap of 250 and a last send 260 s ago. With
            // successInterval 0 the test always holds, but only PROBE after a reply or STABLE adds
            // to a counter.
            if (System.currentTimeMillis() - lastHbTime >= successInterval * 1000) {
                LogUtils.i("[hbHelper]increase timeout counter");
                if (state == STATE_PROBE && probeSuccessCnt > 0) {
                    probeTimeoutCnt++;
                } else if (state == STATE_STABLE) {
                    stableTimeoutCnt++;
                }
            }

            // Saved so the next startHeartBeat and enterState calls can compare network types and
            // resume a probe or a learned gap; ending in IDLE makes a second stop skip all of
            // this.
            setPreNetworkType(curNetworkType);
            setPreState(state);
            enterState(ctx, STATE_IDLE);
        }
    }
}
