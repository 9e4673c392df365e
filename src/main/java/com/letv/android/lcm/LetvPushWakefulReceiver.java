package com.letv.android.lcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * A receiver that starts a service while holding a partial wake lock; the service releases it
 * with completeWakefulIntent when its work is done.
 */
public abstract class LetvPushWakefulReceiver extends BroadcastReceiver {
	private static final String EXTRA_WAKE_LOCK_ID = "com.letv.android.lcm.wakelockid";
	private static final SparseArray<PowerManager.WakeLock> sActiveWakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int mNextId = 1;

	public static ComponentName startWakefulService(Context context, Intent intent) {
		synchronized (sActiveWakeLocks) {
			int id = mNextId;
			mNextId++;
			if (mNextId <= 0) {
				mNextId = 1;
			}
			// Each receiver of one broadcast starts its own service, so each gets a copy with its own id.
			Intent service = new Intent(intent);
			service.putExtra(EXTRA_WAKE_LOCK_ID, id);
			ComponentName comp = context.startService(service);
			if (comp == null) {
				return null;
			}
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"lcm:" + comp.flattenToShortString());
			wl.setReferenceCounted(false);
			wl.acquire(60 * 1000);
			sActiveWakeLocks.put(id, wl);
			return comp;
		}
	}

	public static boolean completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		if (id == 0) {
			return false;
		}
		synchronized (sActiveWakeLocks) {
			PowerManager.WakeLock wl = sActiveWakeLocks.get(id);
			if (wl != null) {
				wl.release();
				sActiveWakeLocks.remove(id);
			}
			return true;
		}
	}
}
