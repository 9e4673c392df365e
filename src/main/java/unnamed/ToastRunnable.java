/*
 * When run, shows a short toast with the call-handled string in the given activity. Toast needs a
 * thread with a Looper, such as the main thread.
 */
package unnamed;

import android.widget.Toast;

import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.R;

public class ToastRunnable implements Runnable {
    final AnswerActivity activity;

    public ToastRunnable(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.call_text_handled, Toast.LENGTH_SHORT).show();
    }
}
