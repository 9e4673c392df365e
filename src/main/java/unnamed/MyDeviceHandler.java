/*
 * Handler for MyDeviceActivity that calls refreshDevices when it receives message code 0; every
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;

public class MyDeviceHandler extends Handler {
    final MyDeviceActivity activity;

    public MyDeviceHandler(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MyDeviceActivity.refreshDevices(activity);
                break;
        }
    }
}
