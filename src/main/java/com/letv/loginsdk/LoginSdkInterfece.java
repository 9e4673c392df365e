package com.letv.loginsdk;

import android.app.Activity;

import com.letv.loginsdk.callback.LoginSuccessCallBack;

/**
 * The sign-in entry that the host app calls.
 */
public interface LoginSdkInterfece {

    void login(Activity activity, LoginSuccessCallBack callBackInterface);
}
