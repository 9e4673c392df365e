/*
 * ContentObserver for system contact changes that feeds work to the sync service. It ignores a
 * change while the screen is off, while ContactVoipSyncer is already changing contacts, or when
 * there is no SSO token. Otherwise, if numbers are queued and write permission allows, it starts
 * the changed-number tracker. It then posts message 100 to the service handler, at most once every
 * 6 seconds.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.PowerManager;

import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;

public class ContactChangeObserver extends ContentObserver {
    final ServiceSynchContract service;

    public ContactChangeObserver(ServiceSynchContract service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        boolean isScreenOn = ((PowerManager) this.service.getApplication().getSystemService(Context.POWER_SERVICE)).isScreenOn();
        ServiceSynchContract.getLogger(this.service).d("Contact:onChange----selfChange=" + selfChange + "==and screen is on: " + isScreenOn + "==isChangeRunning: " + ContactVoipSyncer.isChangingContacts);
        // Any one of these conditions drops the change without scheduling anything, including the
        // tracker run.
        if (!isScreenOn || ContactVoipSyncer.isChangingContacts || !AccountUtil.getInstance().hasSsoToken()) {
            return;
        }
        if (ChangedNumberTracker.getInstance().getChangedNumbers().size() > 0) {
            ServiceSynchContract.getLogger(this.service).i("ContactContentObser to do syncChangedNumber");
            // Runtime permissions exist only from Marshmallow on. Older releases grant
            // WRITE_CONTACTS at install time, so there the tracker starts directly.
            if (PermissionUtils.isMarshmallowOrLater()) {
                if (PermissionUtils.hasPermission(this.service, "android.permission.WRITE_CONTACTS")) {
                    ServiceSynchContract.getLogger(this.service).d("have WRITE_CONTACTS permission");
                    ChangedNumberTracker.getInstance().start();
                } else {
                    ServiceSynchContract.getLogger(this.service).d("no have　WRITE_CONTACTS permission");
                }
            } else {
                ChangedNumberTracker.getInstance().start();
            }
        }
        // A change within 6000 ms of the last posted one is dropped rather than deferred. For
        // example, a change 4 s after a posted one is ignored and does not restart the timer.
        if (System.currentTimeMillis() - ServiceSynchContract.getLastSyncTime(this.service) > 6000) {
            ServiceSynchContract.setLastSyncTime(this.service, System.currentTimeMillis());
            // Removing a 100 that is still queued keeps at most one in the queue.
            if (ServiceSynchContract.getHandler(this.service).hasMessages(100)) {
                ServiceSynchContract.getHandler(this.service).removeMessages(100);
            }
            ServiceSynchContract.getHandler(this.service).sendEmptyMessage(100);
        }
    }
}
