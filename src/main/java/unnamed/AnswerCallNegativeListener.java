/*
 * Handles the cancel button of the no-Wi-Fi prompt that CallLauncher.launchIntent builds: it
 * dismisses the dialog, records a failed incoming call when the source screen is an
 * AnswerActivity, answers any current call with reply(false), and then lets the launcher finish
 * the source activity if asked.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.LetvCallManager;

class AnswerCallNegativeListener implements DialogInterface.OnClickListener {

    final boolean finishAfter;
    final Activity activity;
    final Intent intent;
    final CallLauncher launcher;
    AnswerCallNegativeListener(CallLauncher launcher, Activity activity, Intent intent, boolean finishAfterLaunch) {
        this.launcher = launcher;
        this.activity = activity;
        this.intent = intent;
        this.finishAfter = finishAfterLaunch;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (activity instanceof AnswerActivity) {
            // The bean is read under the same "voip_in_call" key that CallLauncher uses when it
            // builds the call intent, and it is skipped when it is missing.
            VoipInCallBean bean = (VoipInCallBean) intent.getParcelableExtra("voip_in_call");
            if (bean != null) {
                CallHistoryRecorder.recordFailedIncomingCall(bean);
            }
        }
        // This runs even when no history was recorded, so any current call in the call manager
        // gets reply(false) whichever screen showed the dialog.
        Call currentCall = LetvCallManager.getInstance().getCurrentCall();
        if (currentCall != null) {
            currentCall.reply(false);
        }
        launcher.finishIfNeeded(activity, finishAfter);
    }
}
