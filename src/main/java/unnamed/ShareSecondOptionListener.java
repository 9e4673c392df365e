/*
 * Click listener for the second share option: it sends the webpage share with argument 1 and then
 * closes the share popup.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.ShareActivity;

public class ShareSecondOptionListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareSecondOptionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.sendWebpageFor(activity, 1);
        ShareActivity.closeSharePopupFor(activity);
    }
}
