/*
 * Touch listener that closes the share popup when it exists and is showing. It returns false, so
 * the touch is not consumed and the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quadatec.android.videochat.contacts.ShareActivity;

public class ShareTouchListener implements View.OnTouchListener {
    final ShareActivity activity;

    public ShareTouchListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ShareActivity.getSharePopup(activity) != null && ShareActivity.getSharePopup(activity).isShowing())
            ShareActivity.closeSharePopupFor(activity);
        return false;
    }
}
