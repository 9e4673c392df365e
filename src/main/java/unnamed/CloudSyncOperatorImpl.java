/*
 * Implements the cloud sync SDK's operator callbacks on top of ContactDataManager. Inserts,
 * updates, deletes and the full query are passed straight to it. isCanSync answers whether a sync
 * may run now. It requires the screen on, a login, sync enabled and the app in front, then applies
 * the same daily and hourly quota in account preferences that CloudSyncObserver uses, updating the
 * counters whenever it allows a sync. syncComplete logs timing and resets image progress when VoIP
 * contacts exist. When there were changes, it also uploads those contacts and moves the manager's
 * sync count forward.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.cloudsyncsdk.CloudSyncOperator;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class CloudSyncOperatorImpl
        implements CloudSyncOperator {
    final SyncManager manager;

    public CloudSyncOperatorImpl(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public int insertOrUpdate(ContactNumerInfo contact) {
        return ContactDataManager.getInstance().saveContactFromSync(contact);
    }

    @Override
    public boolean isCanSync() {
        // Starts true and is cleared only by a failed precondition or by the quota below.
        boolean canSync = true;
        boolean isScreenOn = ((PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE)).isScreenOn();
        boolean isLogin = AccountUtil.getInstance().hasSsoToken();
        boolean isEnable = AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).isSyncEnable();
        boolean isRunningForeground = !AppForegroundChecker.isRunningInBackground(MyApplication.getInstance());
        manager.logger.i("isCanSync: screenON=" + isScreenOn + " isLogin=" + isLogin + " isEnable=" + isEnable + " isRunningForeground=" + isRunningForeground);
        if (isScreenOn && isLogin && isEnable && isRunningForeground) {
            // A window older than 24 hours is restarted, so the first sync of a new window always
            // passes with the count at 0.
            if (System.currentTimeMillis() - AccountPrefs.getInstance().getCloudSyncFirstTime() > 86400000L) {
                // Each allowed sync clears the muted flag and stamps the last sync time before the
                // count changes.
                MyApplication.muted = false;
                AccountPrefs.getInstance().setCloudSyncLastTime(System.currentTimeMillis());
                AccountPrefs.getInstance().setCloudSyncFirstTime(System.currentTimeMillis());
                AccountPrefs.getInstance().setCloudSyncCurrentCount(0);
            } else if (AccountPrefs.getInstance().getCloudSyncCurrentCount() % ContactsConstants.PAGE_SIZE < ContactsConstants.PAGE_SIZE - 1) {
                MyApplication.muted = false;
                AccountPrefs.getInstance().setCloudSyncLastTime(System.currentTimeMillis());
                AccountPrefs.getInstance().setCloudSyncCurrentCount(AccountPrefs.getInstance().getCloudSyncCurrentCount() + 1);
            } else if (AccountPrefs.getInstance().getCloudSyncCurrentCount() / ContactsConstants.PAGE_SIZE < ContactsConstants.MAX_THREADS &&
                    System.currentTimeMillis() - AccountPrefs.getInstance().getCloudSyncLastTime() >= ContactsConstants.HOUR_MS) {
                // The last count of a block passes only while count / PAGE_SIZE is below
                // MAX_THREADS and HOUR_MS has passed since the last sync. For example, with
                // PAGE_SIZE 5, count 9 is in block 1, so 1 must be below MAX_THREADS.
                MyApplication.muted = false;
                AccountPrefs.getInstance().setCloudSyncLastTime(System.currentTimeMillis());
                AccountPrefs.getInstance().setCloudSyncCurrentCount(AccountPrefs.getInstance().getCloudSyncCurrentCount() + 1);
            } else {
                canSync = false;
            }
            manager.logger.i("isTimeOn=" + canSync);
        } else {
            // A logged-in user with the app in the background is marked muted. A screen-off case
            // with the app in front leaves the flag unchanged.
            if (isLogin && !isRunningForeground) {
                MyApplication.muted = true;
            }
            canSync = false;
        }
        return canSync;
    }

    @Override
    public List<ContactNumerInfo> queryAllContacts() {
        return ContactDataManager.getInstance().queryAllContactsForSync(true);
    }

    @Override
    public int realDeleteContactBySourceId(String... ids) {
        return ContactDataManager.getInstance().deleteBySourceIds(ids);
    }

    @Override
    public void syncComplete(int changes, boolean isFromPush) {
        // Elapsed time is measured from the start time the manager recorded for this sync.
        manager.logger.i("complete time == " + (System.currentTimeMillis() - SyncManager.getLastSyncStart(manager)));
        manager.logger.i("syncComplete done and the affectCount is " + changes + " and is from push: " + isFromPush);

        // The VoIP-status list is fetched before the change check because the upload below reuses
        // it.
        List<ContactNumerInfo> contactNumerInfos = ContactDataManager.getInstance().queryContactsByVoipStatus(true);
        // Image progress is reset only when at least one such contact exists; a null or empty list
        // skips the reset.
        if (contactNumerInfos != null && contactNumerInfos.size() > 0) {
            ContactImageManager.getInstance().setProgress(0);
        }
        // With zero changes, both the upload and the sync count advance are skipped.
        if (changes > 0) {
            SyncManager.uploadContacts(manager, contactNumerInfos);
            SyncManager.nextSyncCount(manager);
        }
        if (SyncManager.getHasChanges(manager)) {
        }

    }

    @Override
    public int updateContactsById(int dbId, ContactNumerInfo numberInfo) {
        return ContactDataManager.getInstance().updateContactById(dbId, numberInfo);
    }

    @Override
    public int updateContactsBySourceId(ContactNumerInfo numberInfo) {
        return ContactDataManager.getInstance().updateContactBySourceId(numberInfo);
    }
}
