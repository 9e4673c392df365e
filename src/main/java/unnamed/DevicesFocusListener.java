/*
 * Focus listener that dismisses the DevicesInfoActivity popup menu once the watched view loses
 * focus; gaining focus does nothing.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.DevicesInfoActivity;

public class DevicesFocusListener implements View.OnFocusChangeListener {
    final DevicesInfoActivity activity;

    public DevicesFocusListener(DevicesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            DevicesInfoActivity.getPopupMenu(activity).dismiss();
        }
    }
}
