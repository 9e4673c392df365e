/*
 * Background job that runs syncContactVoipInfo over a list of contacts for a ContactVoipSyncer and
 * records in homeTimeChanged whether any of them changed. The syncer's syncCompleted flag acts as
 * a latch shared with other jobs such as StartSyncTask. If the flag is already true when this job
 * ends, this job does the final work: it clears isChangingContacts, resets image progress and, if
 * anything changed and cloud sync is enabled, calls sync2.
 */
package unnamed;

import android.content.Context;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

class ContactSyncTask implements Runnable {
    final ContactVoipSyncer owner;
    final List contacts;
    final Context context;

    ContactSyncTask(ContactVoipSyncer syncer, List contacts, Context context) {
        owner = syncer;
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        boolean hasChanged = false;
        // Every contact is processed even after a change has been found; the flag only records
        // that one happened.
        for (int i = 0; i < contacts.size(); i++) {
            boolean iscahnge = owner.syncContactVoipInfo(context, (ContactNumerInfo) contacts.get(i));
            if (iscahnge && !hasChanged) {
                hasChanged = true;
            }
        }

        owner.log.d("querySupprotHometime:many phone sync time:" + (System.currentTimeMillis() - startTime));
        if (hasChanged) {
            owner.homeTimeChanged = true;
        }

        if (owner.syncCompleted) {
            ContactVoipSyncer.isChangingContacts = false;
            ContactImageManager.getInstance().setProgress(0);

        }

        // changeFlag counts as well, so a sync can run even when this list produced no changes.
        if ((owner.homeTimeChanged || owner.changeFlag) && owner.syncCompleted && AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).isSyncEnable()) {
            SyncManager.getInstance(MyApplication.getInstance().getAppContext()).sync2();
        }
        // Set last, so a job that finishes later sees this one as done.
        owner.syncCompleted = true;
    }
}
