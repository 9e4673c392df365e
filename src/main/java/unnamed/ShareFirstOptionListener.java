/*
 * Click listener for the first share option: it sends the webpage share with argument 0 and then
 * closes the share popup.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.ShareActivity;

public class ShareFirstOptionListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareFirstOptionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.sendWebpageFor(activity, 0);
        ShareActivity.closeSharePopupFor(activity);
    }
}
