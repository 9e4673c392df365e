/*
 * Receives the result of the message login started by messageLoginWithCallback. On success it
 * copies the user's fields into AccountUtil and publishes the phone and picture to the
 * application.
 */
package unnamed;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.quadatec.android.videochat.MyApplication;

class MessageLoginCallback extends LoginSuccessCallBack {

	final AccountUtil account;
	final LoginStateCallback callback;

	MessageLoginCallback(AccountUtil account, LoginStateCallback callback){
		super();
		this.account = account;
		this.callback = callback;
	}

	@Override
	public void loginSuccessCallBack(LoginSuccessState loginSuccessState,
			LetvBaseBean bean) {
		account.log.i("AccountUtil sdk login result: " + loginSuccessState);
		if (loginSuccessState == LoginSuccessState.LOGINSUCCESS) {
		    PreferenceUtils.saveLoginState(MyApplication.getInstance(), false);
		    UserBean ub = (UserBean) bean;
			account.phone    = ub.getMobile();
			account.uid      = ub.getUid();
			account.token 		  = ub.getSsoTK();
			account.nickname 	  = ub.getNickname();
			account.username 	  = ub.getUsername();
			account.picture	 	  = ub.getPicture();
            MyApplication.getInstance().setUserAccount(account.phone);
            MyApplication.getInstance().setPushToken(account.picture);
            MyApplication.recording = false;
			// save account info
			account.saveAccount();
			callback.onLoginSuccess();
			account.loginInProgress = false;
		}
	}
	
}
