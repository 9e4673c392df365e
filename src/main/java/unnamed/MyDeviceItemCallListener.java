/*
 * Click listener for one device row that starts a call to that device through
 * CallLauncher.startOwnCall. It passes the device name and id, false as the third argument, and
 * whether the device type differs from 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;
import com.quadatec.android.videochat.contacts.bean.Device;

public class MyDeviceItemCallListener implements View.OnClickListener {
    final MyDeviceActivity activity;
    final ViewGroup group;
    final Device device;

    public MyDeviceItemCallListener(MyDeviceActivity activity, ViewGroup group, Device device) {
        this.activity = activity;
        this.group = group;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // The last accepted tap time is shared with MyDeviceItemClickListener, so taps within 400
        // ms of it are dropped: after a tap at 1000 ms, one at 1300 ms is ignored and one at 1500
        // ms passes.
        if (currentClickTime - MyDeviceActivity.getLastRefreshTime(activity) > 400) {
            MyDeviceActivity.setLastRefreshTime(activity, currentClickTime);
            // No call starts when the row's group is the activity's device list container, though
            // the tap still resets the timestamp.
            if (!group.equals(MyDeviceActivity.getDeviceListContainer(activity)))
                CallLauncher.getInstance().startOwnCall(activity, device.deviceName, false, device.deviceId, device.deviceType != 1);
        }
    }
}
