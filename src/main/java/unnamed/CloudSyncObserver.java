/*
 * Decides, when an Observable reports a change, whether to schedule a cloud sync and how soon, as
 * message 101 on the sync service's handler. It stops early when sync is disabled, the screen is
 * off, the app is in the background or no SSO token is held. In the screen-off and background
 * cases it also marks the application muted. When no sync is pending it applies a daily quota kept
 * in account preferences before posting. A pending request from SyncNotifier is consumed and
 * posted with its own delay. Any 101 already queued is removed before the new one is sent.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;

import java.util.Observable;
import java.util.Observer;

public class CloudSyncObserver implements Observer {

    final ServiceSynchContract service;

    public CloudSyncObserver(ServiceSynchContract service) {
        this.service = service;
    }

    @Override
    public void update(Observable o, Object arg) {
        if(!AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).isSyncEnable()){
            ServiceSynchContract.getLogger(service).i("cloud sync is not enable, return");
            return;
        }
        boolean isScreenOn = ((PowerManager) service.getApplication().getSystemService(Context.POWER_SERVICE)).isScreenOn();
        ServiceSynchContract.getLogger(service).i("local contact changed and screen is on: " + isScreenOn);
        if (!isScreenOn) {
            MyApplication.muted = true;
            return;
        }else{
            if(AppForegroundChecker.isRunningInBackground(service.getApplicationContext())){
                ServiceSynchContract.getLogger(service).i("app is in background, not do cloud sync!");
                MyApplication.muted = true;
                return;
            }
        }

        if (!AccountUtil.getInstance().hasSsoToken()) {
            ServiceSynchContract.getLogger(service).i("not login! return");
            return;
        }
        // Reaching here means the screen is on, the app is in front and the user is logged in, so
        // the muted flag is cleared.
        if (MyApplication.muted) {
            MyApplication.muted = false;
        }
        if (!SyncNotifier.getInstance().isPending()) {
            // With nothing pending, a 101 that is already queued means a timer sync is on its way.
            // Returning here also skips the quota bookkeeping.
            if(ServiceSynchContract.getHandler(service).hasMessages(101)){
                return;
            }
            long curentTimeMillis = System.currentTimeMillis();
            // If more than 24 hours (86,400,000 ms) have passed since the first sync of the
            // window, a new window starts: both timestamps are reset and the count goes back to 0.
            if (curentTimeMillis - AccountPrefs.getInstance().getCloudSyncFirstTime() > 86400000L) {
                AccountPrefs.getInstance().setCloudSyncLastTime(curentTimeMillis);
                AccountPrefs.getInstance().setCloudSyncFirstTime(curentTimeMillis);
                AccountPrefs.getInstance().setCloudSyncCurrentCount(0);
            } else if (AccountPrefs.getInstance().getCloudSyncCurrentCount() % ContactsConstants.PAGE_SIZE < ContactsConstants.PAGE_SIZE - 1) {
                AccountPrefs.getInstance().setCloudSyncLastTime(curentTimeMillis);
                AccountPrefs.getInstance().setCloudSyncCurrentCount(AccountPrefs.getInstance().getCloudSyncCurrentCount() + 1);
            } else if (!(AccountPrefs.getInstance().getCloudSyncCurrentCount() / ContactsConstants.PAGE_SIZE >= ContactsConstants.MAX_THREADS ||
                    System.currentTimeMillis() - AccountPrefs.getInstance().getCloudSyncLastTime() < ContactsConstants.HOUR_MS)) {
                // At the last count of a block, a sync passes only if fewer than MAX_THREADS
                // blocks are used up and at least HOUR_MS has passed since the last sync. For
                // example, with PAGE_SIZE 5, count 4 is in block 0 and passes once an hour has
                // gone by.
                AccountPrefs.getInstance().setCloudSyncLastTime(System.currentTimeMillis());
                AccountPrefs.getInstance().setCloudSyncCurrentCount(AccountPrefs.getInstance().getCloudSyncCurrentCount() + 1);
            } else {
                // Over the quota, nothing is scheduled and the stored count stays as it is.
                ServiceSynchContract.getLogger(service).i("limit cloud sync!");
                return;
            }
            ServiceSynchContract.getLogger(service).d("cloud sync count: " + AccountPrefs.getInstance().getCloudSyncCurrentCount());
        }
        // Dropping the earlier 101 restarts its delay, so a burst of changes collapses into one
        // queued sync.
        if (ServiceSynchContract.getHandler(service).hasMessages(101)) {
            ServiceSynchContract.getHandler(service).removeMessages(101);
        }
        // A pending request is cleared as it is consumed. An immediate request is posted after
        // 10,000 ms and a non-immediate one after 100 ms.
        if (SyncNotifier.getInstance().isPending()) {
            SyncNotifier.getInstance().setPending(false);
            //enable the sync
            if (SyncNotifier.getInstance().isImmediate()) {
                SyncNotifier.getInstance().setImmediate(false);
                ServiceSynchContract.getHandler(service).sendEmptyMessageDelayed(101, 10000L);
            } else {
                ServiceSynchContract.getHandler(service).sendEmptyMessageDelayed(101, 100L);
            }
        } else {
            //enable the timer
            ServiceSynchContract.getHandler(service).sendEmptyMessageDelayed(101, 10000L);
        }
    }
}
