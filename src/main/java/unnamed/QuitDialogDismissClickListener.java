/*
 * Click handler built with a RemoteControlActivity and one of its Dialogs; each click calls
 * dismiss on that same Dialog instance, so it must be the one actually on screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

/**
 * Only dismisses its dialog; the activity stays open.
 */
public class QuitDialogDismissClickListener implements View.OnClickListener {

        final RemoteControlActivity activity;
        final Dialog dialog;

        public QuitDialogDismissClickListener(RemoteControlActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
