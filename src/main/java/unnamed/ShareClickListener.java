/*
 * Starts the share-invite flow from the call screen, then dismisses the bottom sheet if one is
 * still held; DialogDismissListener may already have cleared it.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.call.OpenVoipCallActivity;

public class ShareClickListener implements View.OnClickListener {
    final OpenVoipCallActivity activity;

    public ShareClickListener(OpenVoipCallActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        OpenVoipCallActivity.getLogger(activity).i("go to share");

        OpenVoipCallActivity.startShareInvite(activity);

        if (OpenVoipCallActivity.getBottomSheet(activity) != null) {
            OpenVoipCallActivity.getBottomSheet(activity).dismiss();
        }
    }
}
