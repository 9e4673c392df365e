/*
 * Login-SDK callback for the flow that reports back to a caller. On LOGINSUCCESS it copies the
 * user fields into AccountUtil and stores the picture as the push token and the phone as the user
 * account in MyApplication. It then saves the account and notifies the callback. loginInProgress
 * is cleared only after onLoginSuccess returns, so it still reads true inside the callback.
 */
package unnamed;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.quadatec.android.videochat.MyApplication;

class LoginSuccessSyncHandler extends LoginSuccessCallBack {

    final AccountUtil host;
    final LoginStateCallback callback;
    LoginSuccessSyncHandler(AccountUtil context, LoginStateCallback callback) {
        this.host = context;
        this.callback = callback;
    }

    @Override
    public void loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState loginSuccessState, LetvBaseBean letvBaseBean) {
        if(loginSuccessState == LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS){
            UserBean userBean = (UserBean) letvBaseBean;
            host.phone = userBean.getMobile();
            host.uid = userBean.getUid();
            host.token = userBean.getSsoTK();
            host.nickname = userBean.getNickname();
            host.username = userBean.getUsername();
            host.picture = userBean.getPicture();
            MyApplication.getInstance().setPushToken(host.picture);

            MyApplication.getInstance().setUserAccount(host.phone);
            host.saveAccount();
            callback.onLoginSuccess();
            host.loginInProgress = false;
        }
    }

}
