/*
 * Background job that fills the manager's device list if needed and then runs its call-history
 * sync.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;

class LoadCallHistoryTask implements Runnable {
    final NetworkRetryManager mgr;

    LoadCallHistoryTask(NetworkRetryManager networkRetryManager) {
        this.mgr = networkRetryManager;
    }

    @Override
    public void run() {
        // Devices are loaded only when the list is null or empty. DeviceDataManager gets the
        // application context before getLocalDevices is called.
        if (this.mgr.devices == null || this.mgr.devices.size() == 0) {
            DeviceDataManager.getInstance().setContext(MyApplication.getInstance());
            this.mgr.devices = DeviceDataManager.getInstance().getLocalDevices();
        }
        this.mgr.syncCallHistory();
    }
}
