package com.facebook;

/**
 * Stand-in for the Facebook SDK (no registry serves it); Facebook sign-in is off in this app and
 * this signs nobody in.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
