package unnamed;

import com.quadatec.android.videochat.LaunchActivity;
import com.quadatec.android.videochat.MyApplication;

/**
 * Brings the local contact DB in line with the phone's contacts, notes the time and tells the
 * splash it is done.
 */
public class LocalSyncTask implements Runnable {
	final LaunchActivity activity;

	public LocalSyncTask(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ContactVoipSyncer.getInstance().changeLocalContacts(MyApplication.getInstance(), false);
			AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).setLocalSyncTime(System.currentTimeMillis());
		} catch (Exception e) {
			LaunchActivity.getLogger(activity).e("local sync failed: " + e);
		} finally {
			LaunchActivity.setSyncDone(activity, true);
		}
	}
}
