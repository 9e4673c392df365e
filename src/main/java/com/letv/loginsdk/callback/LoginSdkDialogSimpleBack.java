package com.letv.loginsdk.callback;

/**
 * Taps on LoginSdkDialogUtils' buttons; override the ones you need.
 */
public class LoginSdkDialogSimpleBack {

    public void onSureBtnClick() {
    }

    public void onDissmissBtnCick() {
    }
}
