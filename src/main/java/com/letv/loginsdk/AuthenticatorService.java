package com.letv.loginsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the SDK's Authenticator for the account type com.letv.LoginSDKAccount.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Authenticator(this).getIBinder();
    }
}
