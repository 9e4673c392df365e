/*
 * Logs the cancel click and dismisses the call screen's bottom sheet.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.call.OpenVoipCallActivity;

public class CancelClickListener implements View.OnClickListener {
    final OpenVoipCallActivity activity;

    public CancelClickListener(OpenVoipCallActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        OpenVoipCallActivity.getLogger(activity).d("cancel click");

        // The sheet may already be gone, because DialogDismissListener sets the stored reference
        // to null once it is dismissed.
        if (OpenVoipCallActivity.getBottomSheet(activity) != null) {
            OpenVoipCallActivity.getBottomSheet(activity).dismiss();
        }
    }
}
