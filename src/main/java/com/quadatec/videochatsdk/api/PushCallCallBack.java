/*
 * Single-method callback interface implemented by the app to react when the SDK needs the user to
 * log in.
 */
package com.quadatec.videochatsdk.api;

/**
 * 需要用户登陆时回调
 */

public interface PushCallCallBack {
    void onNeedLogin();
}
