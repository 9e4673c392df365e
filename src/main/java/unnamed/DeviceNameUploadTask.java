/*
 * Runnable that builds the init parameters for SetDeviceActivity, sends their userData to the call
 * manager through updateDeviceInfo, and logs the uploaded value, all on whatever thread runs it.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.SetDeviceActivity;
import com.quadatec.videochatsdk.api.InitParams;
import com.quadatec.videochatsdk.api.LetvCallManager;

public class DeviceNameUploadTask implements Runnable {
    final SetDeviceActivity activity;

    public DeviceNameUploadTask(SetDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InitParams initParams = CallSdkInitializer.getInstance().buildInitParams(activity);
        LetvCallManager.getInstance().updateDeviceInfo(initParams.userData);
        SetDeviceActivity.getLogger(activity).d("uplode devices name:" + initParams.userData);
    }
}
