/*
 * Android account authenticator for one account type. Its only working operation is addAccount,
 * which sends the account manager to LetvLoginActivity instead of creating an account directly.
 * Every other operation returns null.
 */
package com.letv.loginsdk;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.loginsdk.activity.LetvLoginActivity;

public class Authenticator extends AbstractAccountAuthenticator {
    private final Context mContext;

    public Authenticator(Context paramContext) {
        super(paramContext);
        mContext = paramContext;
    }

    @Override
    public Bundle addAccount(
            AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures,
            Bundle options) {
        // The account type here is a fixed string; the accountType argument passed in is not
        // consulted.
        AccountManager am = AccountManager.get(mContext);
        am.getAccountsByType("com.letv.LoginSDKAccount");
        Intent intent = new Intent(mContext, LetvLoginActivity.class);
        // Under this key the launched activity receives the pending AccountManager response, which
        // is how the framework lets that activity answer the request.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // A result bundle holding KEY_INTENT makes AccountManager start this intent for the user
        // rather than treat the call as finished.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response,
                                 String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String authTokenType, Bundle options) {
        return null;
    }
}
