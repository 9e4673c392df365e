/*
 * When the bottom sheet is dismissed, posts what 1 to the activity's handler after 100 ms and
 * clears the stored sheet, so the click listeners' null checks see no sheet.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.call.OpenVoipCallActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    final OpenVoipCallActivity activity;

    public DialogDismissListener(OpenVoipCallActivity host) {
        activity = host;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        activity.handler.sendEmptyMessageDelayed(1, 100);
        OpenVoipCallActivity.setBottomSheet(activity, null);
    }
}
