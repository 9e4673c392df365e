/*
 * Wraps PowerManager to turn the screen on at dim brightness and later let it go: construct with a
 * context, call acquireWakeLock, then call releaseWakeLock.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenWakeLock {
    private PowerManager.WakeLock wakeLock;
    private Context context;
    private PowerManager powerManager;
    private KeyguardManager keyguardManager;
    private KeyguardManager.KeyguardLock keyguardLock;

    public ScreenWakeLock(Context context) {
        this.context = context;
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * get back light
     */
    @SuppressWarnings("deprecation")
    public void acquireWakeLock() {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. Each call creates a
        // new lock and overwrites the field, so only the latest lock is released later.
        wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
                "bright");
        wakeLock.acquire();
    }

    /**
     * release back light
     */
    public void releaseWakeLock() {
        // Releasing a reference-counted lock that is already released throws; the catch absorbs
        // it, so a second call only prints a stack trace.
        try {
            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
            }
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isScreenOn() {
        return powerManager.isScreenOn();
    }

}
