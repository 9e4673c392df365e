package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK (no registry serves it): it answers as the SDK does when QQ is not
 * installed, and signs nobody in.
 */
public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** QQ is not installed here. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int loginWithOEM(Activity activity, String scope, IUiListener listener, String registerChannel, String installChannel, String businessId) {
        listener.onCancel();
        return -1;
    }

    /** QQ is not installed here: the share ends as cancelled. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void logout(Context context) {
    }

    public void setAccessToken(String token, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }
}
