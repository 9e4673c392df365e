/*
 * Closes the in-call confirm dialog without acting on it, then clears the activity's reference so
 * no later code dismisses the same dialog again.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.call.VoipInCallActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    final VoipInCallActivity activity;

    public CancelDialogClickListener(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void onClick(View view) {
        VoipInCallActivity.getConfirmDialog(activity).dismiss();
        VoipInCallActivity.setConfirmDialog(activity, null);
	}
}
