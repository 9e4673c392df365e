/*
 * Watches the SMS store and copies the digits of a new verification message into an EditText. On
 * each change it picks a marker string from LetvLoginSdkManager.LANGUAGE and reads the newest
 * inbox message. It skips that message if its id matches the last id saved in PreferencesManager.
 * Otherwise it saves the id, and if the body contains the marker, it strips every non-digit and
 * fills the field, but only when the field is empty.
 */
package com.letv.loginsdk.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.db.PreferencesManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetSmsContent extends ContentObserver {
    private Activity activity = null;
    private String smsContent = "";
    private EditText verifyText = null;
    private String markString;
    public static final String SMS_URI_INBOX = "content://sms/inbox";

    public GetSmsContent(Activity activity, Handler handler, EditText verifyText) {
        super(handler);
        this.activity = activity;
        this.verifyText = verifyText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Default marker, kept for any language not matched below.
        markString = "Le";
        if("zh-cn".equals(LetvLoginSdkManager.LANGUAGE))
            markString= "乐视";
        else if("zh-hk".equals(LetvLoginSdkManager.LANGUAGE))
            markString="樂視";
        else if("en-us".equals(LetvLoginSdkManager.LANGUAGE))
            markString="Le";
        else if("zh-tw".equals(LetvLoginSdkManager.LANGUAGE))
            markString="樂視";
        Cursor cursor = null;
        String smsbody = "";
        String smsId = "";

        // Sorted by date, newest first, so moveToFirst lands on the latest message.
        cursor = activity.managedQuery(Uri.parse(SMS_URI_INBOX), new String[] {
                "_id", "address", "body", "read" }, null, null, "date desc"); // 按date排序查询收件箱
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                smsbody = cursor.getString(cursor.getColumnIndex("body"));
                smsId = cursor.getString(cursor.getColumnIndex("_id"));
                LogInfo.log("smsbody : " + smsbody + " smsId : " + smsId);
                if (smsbody == null || smsId == null) {
                    return;
                }
                // The id is saved before the body is checked, so each message is handled once even
                // if onChange fires several times for it.
                if(!smsId.equals(PreferencesManager.getInstance().getSmsId())){
                    PreferencesManager.getInstance().setSmsId(smsId);

                System.out.println("smsId=="+smsId+"smsbody==="+smsbody);
                if (smsbody.contains(markString)) {
                    Pattern continuousNumberPattern = Pattern
                            .compile("[^0-9]");
                    Matcher m = continuousNumberPattern.matcher(smsbody
                            .toString());
                    // Every non-digit is removed and the remaining digits are joined. For example,
                    // "code 1234, valid 5 min" gives "12345".
                    smsContent = m.replaceAll("").trim().toString();
                    LogInfo.log("YDD","edittext=2="+verifyText.getText().toString().trim());
                    // Text the user has already typed is left in place.
                    if (TextUtils.isEmpty(verifyText.getText().toString().trim())) {

                        verifyText.setText(smsContent);
                    }

                }

                }
            }
        }
    }
}
