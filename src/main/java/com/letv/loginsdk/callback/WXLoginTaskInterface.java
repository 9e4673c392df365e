/*
 * A single call that takes an access token, an open id and a Context.
 */
package com.letv.loginsdk.callback;

import android.content.Context;

public interface WXLoginTaskInterface {

    void doWXLoginTask(String doAccessToken, String doOpenId, Context context);
}
