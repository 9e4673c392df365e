/*
 * Handles the end of the system add-account request started by LetvAccountHelper and only logs its
 * outcome. If an account of the helper's type already exists when the callback runs, it does
 * nothing.
 */
package unnamed;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;

class AddAccountCallback implements AccountManagerCallback<Bundle>{

	final LetvAccountHelper helper;
	
	AddAccountCallback(LetvAccountHelper helper) {
		super();
		this.helper = helper;
	}
	
	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		if (!helper.hasAccount()) {
			try {
				// getResult may throw if the request was cancelled or the authenticator failed;
				// each such case is caught below and logged, so nothing reaches the caller.
				Bundle result = future.getResult();
				
				if (result == null) {
					// Failed
					LetvAccountHelper.log.d("[PhoneVoip-SwitchHelper] Failed to retrieve add account intent from authenticator");
				} else {
					// Success
					LetvAccountHelper.log.d("[PhoneVoip-SwitchHelper] succ to retrieve add account intent from authenticator");
				}
			} catch (OperationCanceledException e) {
				LetvAccountHelper.log.d("[PhoneVoip-SwitchHelper], mLoginCallback OperationCanceledException"+"getMessage="+ e.getMessage()+" toString()="+e.toString());
			} catch (IOException e) {
				LetvAccountHelper.log.d("[PhoneVoip-SwitchHelper], mLoginCallback IOException"+"getMessage="+ e.getMessage()+" toString()="+e.toString());
			} catch (AuthenticatorException e) {
				LetvAccountHelper.log.d("[PhoneVoip-SwitchHelper], mLoginCallback AuthenticatorException"+"getMessage="+ e.getMessage()+" toString()="+e.toString());
			}
		}
	}
}
