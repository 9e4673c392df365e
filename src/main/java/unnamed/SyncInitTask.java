/*
 * Initialises the cloud sync SDK for the current user. It stores an auth token as the manager's
 * user id, then calls CloudSyncManager.init with the host, "chatcontacts", the user id, the
 * context and the sync operator. The manager is marked initialised, and sync2 optionally started,
 * only when the token is non-empty.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.cloudsyncsdk.CloudSyncManager;

public class SyncInitTask implements Runnable {
    final SyncManager manager;
    final boolean autoSync;

    public SyncInitTask(SyncManager manager, boolean autoSync) {
        this.manager = manager;
        this.autoSync = autoSync;

    }

    @Override
    public void run() {
        SyncManager.setUserId(manager, LetvAccountHelper.getInstance().getAuthToken(true));
        // the token itself is not written to the log
        manager.logger.i("token==== " + (SyncManager.getUserId(manager) == null ? "null" : "***"));
        // init runs even with a null or empty token; only the initialised flag and the auto sync
        // depend on it.
        CloudSyncManager.getInstance().init(SyncManager.getHost(manager), "chatcontacts",
                SyncManager.getUserId(manager), SyncManager.getAppContext(manager), SyncManager.getSyncOperator(manager));
        if (SyncManager.getUserId(manager) != null && !"".equals(SyncManager.getUserId(manager))) {
            SyncManager.setInitialized(manager,true);
            if(autoSync){
                manager.sync2();
            }
        }
    }


}
