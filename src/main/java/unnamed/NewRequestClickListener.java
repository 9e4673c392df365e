/*
 * Replaces the confirm dialog with a fresh control request: it closes and clears the dialog and
 * stores a new random UUID as the activity's request id. It then sends a control request under
 * that id with false as the second argument, with the reply going to the activity's
 * controlResponseListener.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.call.VoipInCallActivity;

import java.util.UUID;

public class NewRequestClickListener implements View.OnClickListener {
    final VoipInCallActivity activity;

    public NewRequestClickListener(VoipInCallActivity host) {
        activity = host;
    }

	@Override
	public void onClick(View view) {
        VoipInCallActivity.getConfirmDialog(activity).dismiss();
        VoipInCallActivity.setConfirmDialog(activity, null);
        String id = UUID.randomUUID().toString();
        VoipInCallActivity.setRequestId(activity, id);
        CustomMessageManager.getInstance().requestControl(id, false, activity.controlResponseListener);
	}
}
