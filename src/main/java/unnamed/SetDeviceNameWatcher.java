/*
 * Text watcher on the device-name field that records each edit as the activity's input name and
 * switches the save button on or off; the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quadatec.android.videochat.contacts.SetDeviceActivity;
import com.quadatec.android.videochat.R;

public class SetDeviceNameWatcher implements TextWatcher {
    final SetDeviceActivity activity;

    public SetDeviceNameWatcher(SetDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        SetDeviceActivity.setInputName(activity, editable.toString());
        // Saving is allowed only for a non-empty name that differs from the current display name.
        // With 'Living room' shown, typing 'Living room' or clearing the field disables the button
        // and sets the feed_sommit_text colour, while 'Living room 2' enables it with the
        // dialpad_text_color colour.
        if (!TextUtils.isEmpty(SetDeviceActivity.getInputName(activity)) && !SetDeviceActivity.getInputName(activity).equals(SetDeviceActivity.getDisplayName(activity))) {
            SetDeviceActivity.getLogger(activity).d(SetDeviceActivity.getInputName(activity));
            SetDeviceActivity.getSaveButton(activity).setEnabled(true);
            SetDeviceActivity.getSaveButton(activity).setTextColor(activity.getResources().getColor(R.color.dialpad_text_color));
        } else {
            SetDeviceActivity.getSaveButton(activity).setEnabled(false);
            SetDeviceActivity.getSaveButton(activity).setTextColor(activity.getResources().getColor(R.color.feed_sommit_text));
        }
    }

}
