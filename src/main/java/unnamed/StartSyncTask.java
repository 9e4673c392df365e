/*
 * Background job that runs a full local contact sync when the network is available and does
 * nothing otherwise. It first updates the local-sync counter in account preferences. It then reads
 * the system contacts, queries home time for them, and either fills an empty local database or
 * applies changes. After that it collects deleted contacts and notifies chat history. It starts
 * ServiceSynchContract and uses the syncer's syncCompleted flag as a latch with other jobs: if
 * another job has already finished, this one calls sync2; otherwise it marks itself done.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;
import java.util.Map;

class StartSyncTask implements Runnable {
    final ContactVoipSyncer owner;
    final Context context;

    StartSyncTask(ContactVoipSyncer syncer, Context context) {
        owner = syncer;
        this.context = context;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Without a network, none of the work runs and isSyncing is left unchanged.
        if(NetworkChecker.getInstance().isNetworkAvailable(context)){
            int p2uDay = AccountPrefs.getInstance().getP2uDay();
            // The cycle is p2uDay days in milliseconds. The cast to long comes first so large day
            // counts cannot overflow int: 30 days gives 2,592,000,000 ms, which is beyond the int
            // range.
            long p2uTimeCycle = (long) p2uDay * 86400 * 1000;
            long interval = System.currentTimeMillis() - AccountPrefs.getInstance().getLocalSyncTime();
            // Once a full cycle has passed since the last local sync, the counter restarts at 1;
            // otherwise it counts up.
            if(interval>=p2uTimeCycle){
                AccountPrefs.getInstance().setP2uCurrentCount(1);
            }else {
                AccountPrefs.getInstance().setP2uCurrentCount(AccountPrefs.getInstance().getP2uCurrentCount() + 1);
            }
            // The recorded time is this job's start time, not its end time.
            AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).setLocalSyncTime(startTime);

            // Resetting the flags before the long work means a job that finishes meanwhile leaves
            // the final sync to this one. changeFlag set to true makes ContactSyncTask's changed
            // check pass.
            owner.syncCompleted = false;
            owner.homeTimeChanged = false;
            owner.changeFlag = true;


            long temp = System.currentTimeMillis();
            List<ContactNumerInfo> sysList = owner.readSystemContacts(context);
            owner.log.d("initContacts:get system contacts time=" + (System.currentTimeMillis() - temp) + "&sysList.size=" + sysList.size());
            temp = System.currentTimeMillis();
            // The emptiness check runs before any saving, so it reflects the database as it was
            // before this job.
            boolean isInitDB = owner.isLocalDbEmpty();
            owner.log.d("initContacts:changContacts time=" + (System.currentTimeMillis() - temp) + "&changeContactsList.size=" + sysList.size());
            temp = System.currentTimeMillis();
            Map homeTimeList = owner.queryHomeTimeForContacts(context, sysList);
            owner.log.d("initContacts:query HomeTime Service time=" + (System.currentTimeMillis() - temp) + "&homeTimeList.size=" + homeTimeList.size());
            owner.log.d("initContacts:ShowUITotalTime=" + (System.currentTimeMillis() - startTime) / 1000);
            temp = System.currentTimeMillis();
            owner.log.d("initContacts:isInitDB=" + isInitDB);
            // An empty database is filled from the whole system list; otherwise only the
            // differences are applied.
            if (isInitDB) {
                owner.saveContactsToLocalDb(sysList);
            } else {
                owner.getChangedContacts(context, sysList);
            }
            owner.log.d("initContacts:initLocalDB time=" + (System.currentTimeMillis() - temp) + "&local.size=" + ContactDataManager.getInstance().queryVoipContacts(false).size());
            temp = System.currentTimeMillis();
            List<ContactNumerInfo> deletList = owner.getDeletedContacts(sysList);
            owner.log.d("initContacts:get delet contact time=" + (System.currentTimeMillis() - temp) + "&deletList.size=" + deletList.size());
            ChatHistoryNotifier.getInstance().notifyHistoryChanged();
            owner.log.d("initContacts:TotalTime=" + (System.currentTimeMillis() - startTime) / 1000);

            owner.log.d("startSynContractService");
            MyApplication.getInstance().startService(new Intent(MyApplication.getInstance().getAppContext(), ServiceSynchContract.class));
            // Any home time result marks the sync as changed.
            if (homeTimeList.size() > 0) {
                owner.homeTimeChanged = true;
            }

            // If another job already finished, cloud sync runs here when it is enabled. Otherwise
            // this job only sets the flag, and the job that finishes later does the check.
            if (owner.syncCompleted) {
                if (AccountPrefs.getInstanceWithContext(MyApplication.getInstance()).isSyncEnable()) {
                    owner.log.i("sync switch is on, sync enable");
                    SyncManager.getInstance(MyApplication.getInstance().getAppContext()).sync2();
                }
            }else{
                owner.syncCompleted =true;
            }

            ContactVoipSyncer.isSyncing = false;
        }
    }
}
