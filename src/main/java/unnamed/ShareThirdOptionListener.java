/*
 * Click listener for the third share option: it starts an SMS share through SmsShareHelper with a
 * null second argument, then closes the share popup.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.ShareActivity;

public class ShareThirdOptionListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareThirdOptionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SmsShareHelper.getInstance().shareBySms(activity, null);
        ShareActivity.closeSharePopupFor(activity);
    }
}
