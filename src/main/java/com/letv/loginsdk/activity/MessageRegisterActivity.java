package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSuccess;

/**
 * 短信注册: a new number registers with the code sent to it, in the same one step as the SMS
 * sign-in (mobileShortRegAndLogin registers numbers it does not know).
 */
public class MessageRegisterActivity extends MessageLoginActivity {

    public static void lunch(Activity activity) {
        Intent intent = new Intent(activity, MessageRegisterActivity.class);
        intent.putExtra("showReturnBtn", true);
        activity.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
    }

    @Override
    int layoutId() {
        return R.layout.message_regist_activity;
    }
}
