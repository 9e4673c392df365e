/*
 * Shows a screen for resetting a password by SMS. The title bar's close action finishes the
 * activity, and its refresh action does nothing. The button opens a messaging app addressed to the
 * number shown in the layout, with a preset body text. The activity sends nothing itself; the user
 * sends the message from that app.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkTitleCallBack;
import com.letv.loginsdk.view.LoginSdkTitleView;

/**
 * 找回密码: the password is reset by an SMS to the service number; the button opens the SMS app
 * with it.
 */
public class FindPasswordWebview extends Activity {

    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, FindPasswordWebview.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        LoginSdkTitleView titleView = (LoginSdkTitleView) findViewById(R.id.webView_title);
        titleView.modifyTitle(getString(R.string.find_password_activity_title));
        titleView.setCallInterface(new LoginSdkTitleCallBack() {
            @Override
            public void viewFinishClick() {
                finish();
            }

            // Refresh has no meaning on this screen, so the callback is left empty.
            @Override
            public void viewRefreshClick() {
            }
        });
        // The number is read once, when the screen is created, and captured in the listener, so
        // the button addresses the number the layout showed at that moment.
        final String number = ((TextView) findViewById(R.id.find_password_message_number_tv)).getText().toString();
        findViewById(R.id.find_password_send_soon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with an smsto: URI goes only to messaging apps, and the sms_body
                // extra prefills the message text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                intent.putExtra("sms_body", getString(R.string.find_password_tip2));
                startActivity(intent);
            }
        });
    }
}
