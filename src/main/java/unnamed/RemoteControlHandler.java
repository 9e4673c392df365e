/*
 * Handler that runs on the looper of the thread that creates it and acts on the remote-control
 * activity by message code. Code 1 finishes the activity, and code 2 shows msg.obj as a text
 * message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class RemoteControlHandler extends Handler {

        final RemoteControlActivity activity;

        public RemoteControlHandler(RemoteControlActivity activity) {
            // The no-argument Handler constructor binds to the current thread's Looper, so this
            // handler must be created on a looper thread.
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    activity.finish();
                    break;

                case 2:
                    // msg.obj must be a String for code 2, or the cast throws.
                    String str = (String) msg.obj;
                    RemoteControlActivity.showMessage(activity, str);
                    break;

                default:
                    break;
            }
        }
    }
