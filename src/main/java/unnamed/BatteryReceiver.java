/*
 * Converts each battery-changed broadcast into a percentage with an optional charging suffix. It
 * stores the result in the static FeedbackFragment.pendingText, so the latest broadcast wins.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery state that a feedback report carries, e.g. "80% charging", up to date while
 * the feedback form is shown.
 */
public class BatteryReceiver extends BroadcastReceiver {
    final FeedbackFragment fragment;

    public BatteryReceiver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // A full battery also counts as charging and gets the suffix.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // Integer percent of the scale: level 40 of scale 50 gives "80%", and 2 of 3 gives
            // "66%". A scale of 0 or less falls back to the raw level, which avoids dividing by
            // zero.
            FeedbackFragment.pendingText = (scale > 0 ? level * 100 / scale : level) + "%" + (charging ? " charging" : "");
        }
    }
}
