/*
 * Runnable that asks DeviceDataManager to update the user's own devices on whatever thread runs
 * it.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;

public class MyDeviceSyncTask implements Runnable {
    final MyDeviceActivity activity;

    public MyDeviceSyncTask(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceDataManager.getInstance().updateMyDevice();
    }
}
