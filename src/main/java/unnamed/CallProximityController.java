/*
 * Manages two separately registered receivers. One turns ringing or off-hook phone states into
 * onPhoneCallStarted; the other tracks connectivity and reports loss, recovery or a switch of
 * network type. Registering the phone receiver also creates, where the device supports it, a
 * proximity screen-off wake lock and an AudioStateDetector whose callback holds that lock while
 * the phone is near and the screen allows it. Each register call needs its matching unregister on
 * the same context; unregistering the phone receiver also stops the detector and releases the
 * lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.letv.logutil.LogUtils;

/**
 * Tells a call screen what happens around the call: a phone call coming in or going out, the
 * network going away, coming back or changing, and, while the screen allows it, turns the screen
 * off when the phone is held to the ear.
 */
public class CallProximityController {
    private final LogUtils logger = LogUtils.getInstance("voipphone", CallProximityController.class.getSimpleName());
    private final Context context;
    private final CallStateCallback callback;
    private AudioStateDetector proximity;
    private PowerManager.WakeLock screenOffLock;
    /**
     * Set on the first disconnect so onNetworkLost fires once per outage, and cleared when a
     * connection returns.
     */
    private boolean networkLost;
    /**
     * -1 means no connected network is known. It is set from the sticky broadcast delivered at
     * registration and again on each recovery or type change.
     */
    private int networkType = -1;

    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            logger.d("phone state: " + state);
            // A missing state or IDLE is ignored.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                callback.onPhoneCallStarted();
            }
        }
    };

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            // The sticky broadcast delivered on registration only records the current type, so
            // registering never reports a change by itself.
            if (isInitialStickyBroadcast()) {
                networkType = connected ? info.getType() : -1;
                return;
            }
            if (!connected) {
                if (!networkLost) {
                    networkLost = true;
                    callback.onNetworkLost();
                }
            } else if (networkLost) {
                networkLost = false;
                networkType = info.getType();
                callback.onNetworkAvailable();
            } else if (info.getType() != networkType) {
                networkType = info.getType();
                callback.reconnect();
            }
        }
    };

    public CallProximityController(Context context, CallStateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void registerPhoneStateReceiver() {
        context.registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without proximity wake-lock support, neither the lock nor the detector is created; the
        // null checks in unregister cover that case.
        if (pm != null && pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            screenOffLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "voipphone:proximity");
            proximity = AudioStateDetector.create(context, new Runnable() {
                @Override
                public void run() {
                    // isProximityEnabled is checked again on every detector change. Turning it off
                    // therefore releases the lock only at the next change.
                    if (proximity.isNear() && callback.isProximityEnabled()) {
                        // Wake locks are reference counted by default, so these isHeld checks keep
                        // acquire and release calls balanced.
                        if (!screenOffLock.isHeld()) {
                            screenOffLock.acquire();
                        }
                    } else if (screenOffLock.isHeld()) {
                        screenOffLock.release();
                    }
                }
            });
            proximity.start();
        }
    }

    public void unregisterPhoneStateReceiver() {
        // unregisterReceiver throws if the receiver is not registered, so this call must follow
        // registerPhoneStateReceiver.
        context.unregisterReceiver(phoneStateReceiver);
        if (proximity != null) {
            proximity.stop();
            proximity = null;
        }
        // Releases the lock in case the screen was still off when the call ended.
        if (screenOffLock != null && screenOffLock.isHeld()) {
            screenOffLock.release();
        }
    }

    public void registerConnectivityReceiver() {
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterConnectivityReceiver() {
        context.unregisterReceiver(connectivityReceiver);
    }
}
