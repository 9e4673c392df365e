/*
 * Click listener for one device row that applies the same shared 400 ms tap guard and
 * device-list-container check as MyDeviceItemCallListener. It differs by passing true as the third
 * startOwnCall argument and by falling back to the device mode when the name is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;
import com.quadatec.android.videochat.contacts.bean.Device;

public class MyDeviceItemClickListener implements View.OnClickListener {
    final MyDeviceActivity activity;
    final ViewGroup group;
    final Device device;

    public MyDeviceItemClickListener(MyDeviceActivity activity, ViewGroup group, Device device) {
        this.activity = activity;
        this.group = group;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - MyDeviceActivity.getLastRefreshTime(activity) > 400) {
            MyDeviceActivity.setLastRefreshTime(activity, currentClickTime);
            if (!group.equals(MyDeviceActivity.getDeviceListContainer(activity))) {
                String name = device.deviceName;
                // TextUtils.isEmpty treats null and '' alike, so a device with either name gets
                // its deviceMode as the call name.
                if (TextUtils.isEmpty(name))
                    name = device.deviceMode;
                CallLauncher.getInstance().startOwnCall(activity, name, true, device.deviceId, device.deviceType != 1);
            }
        }
    }
}
