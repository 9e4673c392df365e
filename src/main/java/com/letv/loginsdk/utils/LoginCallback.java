/*
 * Receives Facebook login results for one FaceBookLogin. On success it passes the access token to
 * that object's getLoginInfo to fetch the user. Cancel and error are only logged and never reach
 * the FacebookListener.
 */
package com.letv.loginsdk.utils;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    LoginCallback(FaceBookLogin faceBook) {
        faceBookLogin = faceBook;
    }

    public void onSuccess(LoginResult result) {
        AccessToken accessToken = result.getAccessToken();
        LogInfo.log("YDD", "facebook accesstoken=" + accessToken);

        faceBookLogin.getLoginInfo(accessToken);
    }

    public void onCancel() {
        LogInfo.log("YDD", "facebook 取消登录");
    }

    public void onError(FacebookException exception) {
        LogInfo.log("YDD", "facebook 登录出错");
    }
    final FaceBookLogin faceBookLogin;
}
