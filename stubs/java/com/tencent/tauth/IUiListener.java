package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK (no registry serves it): it answers as the SDK does when QQ is not
 * installed, and signs nobody in.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
