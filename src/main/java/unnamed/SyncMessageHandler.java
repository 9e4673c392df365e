/*
 * Runs the sync service's queued work on the looper thread. Message 100 applies local contact
 * changes through ContactVoipSyncer, message 101 starts a cloud sync through SyncManager.sync2,
 * and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;
import com.quadatec.android.videochat.contacts.manager.SyncManager;

class SyncMessageHandler extends Handler {
    final SyncLooperThread thread;

    SyncMessageHandler(SyncLooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                ServiceSynchContract.getLogger(thread.service).d("start get onChange");
                // From Marshmallow on, local changes are applied only when WRITE_CONTACTS is
                // granted; without it, the message is dropped. Older releases apply the changes
                // directly.
                if (PermissionUtils.isMarshmallowOrLater()) {
                    if (PermissionUtils.hasPermission(MyApplication.getInstance(), "android.permission.WRITE_CONTACTS")) {
                        ServiceSynchContract.getLogger(thread.service).d(" have 　WRITE_CONTACTS permission");
                        ContactVoipSyncer.getInstance().changeLocalContacts(thread.service, false);
                        break;
                    }
                    ServiceSynchContract.getLogger(thread.service).d("  not have 　WRITE_CONTACTS permission");
                    break;
                }
                ContactVoipSyncer.getInstance().changeLocalContacts(thread.service, false);
                break;
            case 101:
                ServiceSynchContract.getLogger(thread.service).d("start to sync from cloud");
                SyncManager.getInstance(MyApplication.getInstance().getAppContext()).sync2();
                break;
            default:
                break;
        }
    }
}
