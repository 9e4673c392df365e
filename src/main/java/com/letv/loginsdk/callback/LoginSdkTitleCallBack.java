package com.letv.loginsdk.callback;

/**
 * Taps on LoginSdkTitleView's back and refresh icons.
 */
public interface LoginSdkTitleCallBack {

    void viewFinishClick();

    void viewRefreshClick();
}
