/*
 * Turns its thread into a looper thread and installs a SyncMessageHandler on it as the service's
 * handler.
 */
package unnamed;

import android.os.Looper;

import com.quadatec.android.videochat.contacts.manager.ServiceSynchContract;

public class SyncLooperThread
        implements Runnable {
    final ServiceSynchContract service;

    public SyncLooperThread(ServiceSynchContract service) {
        this.service = service;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after prepare so it binds to this thread's looper. loop then
        // blocks while it processes messages.
        ServiceSynchContract.setHandler(this.service, new SyncMessageHandler(this));
        Looper.loop();
    }
}
