/*
 * Click listener that closes MyDeviceActivity by calling finish when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.MyDeviceActivity;

public class MyDeviceBackListener implements View.OnClickListener {
    final MyDeviceActivity activity;

    public MyDeviceBackListener(MyDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.finish();
    }
}
