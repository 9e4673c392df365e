/*
 * Long-click listener that only returns true, marking each long press as consumed so no click
 * follows it.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;

public class MyDeviceLongClickListener implements View.OnLongClickListener {
    final MyDeviceActivity activity;

    public MyDeviceLongClickListener(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
