package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.contacts.DevicesInfoActivity;

/**
 * Handler for the devices info screen. Message 1 starts the wave again after onResume; any other
 * what value is ignored.
 */
public class DevicesInfoHandler extends Handler {
    final DevicesInfoActivity activity;

    public DevicesInfoHandler(DevicesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DevicesInfoActivity.getWaveController(activity).startWave();
                break;
        }
    }
}
