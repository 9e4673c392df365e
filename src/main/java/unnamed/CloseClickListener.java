/*
 * Closes the invitation screen on click by finishing the activity passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

public class CloseClickListener implements View.OnClickListener {

    final InviTationActivity activity;

    public CloseClickListener(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
