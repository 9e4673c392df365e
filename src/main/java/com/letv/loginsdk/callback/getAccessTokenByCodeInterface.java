/*
 * A single call that takes a code, an app id, a secret and a Context.
 */
package com.letv.loginsdk.callback;

import android.content.Context;

public interface getAccessTokenByCodeInterface {

    void getAccessTokenByCode(String doCode, String appid, String secret, Context context);
}
