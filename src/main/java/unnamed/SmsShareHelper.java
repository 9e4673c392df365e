/*
 * Singleton that opens the SMS composer prefilled with a share message and app link, with an
 * optional recipient.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;

public class SmsShareHelper {
    private static SmsShareHelper instance = null;
    private final String TAG = SmsShareHelper.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    private String shareUrl = "http://share.example/app";

    public static synchronized SmsShareHelper getInstance() {
        if (instance == null) {
            instance = new SmsShareHelper();
        }
        return instance;
    }

    public void shareBySms(Context context, String phone) {
        String phoneNumber = "";
        // A null phone leaves the recipient empty, so the composer opens with no recipient filled
        // in.
        if (phone != null) {
            phoneNumber = phone;
        }
        String smsBody = context.getString(R.string.share_sms_content_text) + shareUrl;
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
        logger.d("send to " + phone);
        intent.putExtra("sms_body", smsBody);
        // setFlags replaces all flags, and NO_HISTORY drops the composer from the back stack once
        // the user leaves it. No new-task flag is set, so the context should be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }
    
}
