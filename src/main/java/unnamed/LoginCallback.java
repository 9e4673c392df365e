/*
 * Receives the result of the message login started by AccountUtil.messageLogin2. On success it
 * copies the returned user's fields into AccountUtil, starts the call SDK with the phone number,
 * saves the account and clears loginInProgress. Any other state leaves everything unchanged,
 * including the flag.
 */
package unnamed;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.quadatec.android.videochat.MyApplication;

class LoginCallback extends LoginSuccessCallBack{

	final AccountUtil account;

	LoginCallback(AccountUtil account){
		super();
		this.account = account;
	}

	@Override
	public void loginSuccessCallBack(LoginSuccessState successState, LetvBaseBean bean) {
		if (successState == LoginSuccessState.LOGINSUCCESS) {
		    UserBean ub = (UserBean) bean;
			account.phone        = ub.getMobile();
			account.uid          = ub.getUid();
			account.token 		      = ub.getSsoTK();
			account.nickname 	      = ub.getNickname();
			account.username	      = ub.getUsername();
			account.picture 	      = ub.getPicture();
			CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance().getAppContext(), account.phone, true);
			// save account info
			account.saveAccount();
			account.loginInProgress = false;
		}
	}
}
