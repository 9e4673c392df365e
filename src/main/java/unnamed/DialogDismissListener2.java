package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

/**
 * Only dismisses its dialog; the activity stays open.
 */
public class DialogDismissListener2 implements View.OnClickListener {

        final RemoteControlActivity activity;
        final Dialog dialog;

        public DialogDismissListener2(RemoteControlActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
