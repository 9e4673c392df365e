/*
 * Login-SDK callback. On LOGINSUCCESS only, it copies the user's mobile, uid, SSO token, nickname,
 * username and picture into the shared AccountUtil. It then starts the call SDK login with that
 * phone, saves the account and clears loginInProgress. Any other state changes nothing, and the
 * flag stays set.
 */
package unnamed;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.quadatec.android.videochat.MyApplication;

class LoginSuccessHandler extends LoginSuccessCallBack {

    final AccountUtil host;
    LoginSuccessHandler(AccountUtil context) {
        host = context;
    }

    @Override
    public void loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState loginSuccessState, LetvBaseBean letvBaseBean) {
        if(loginSuccessState == LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS){
            // A success state is expected to carry a UserBean; any other bean type would throw
            // ClassCastException here.
            UserBean userBean = (UserBean) letvBaseBean;
            host.phone = userBean.getMobile();
            host.uid = userBean.getUid();
            host.token = userBean.getSsoTK();
            host.nickname = userBean.getNickname();
            host.username = userBean.getUsername();
            host.picture = userBean.getPicture();

            CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance().getAppContext(),
                    host.phone, true);
            host.saveAccount();

            host.loginInProgress = false;
        }
    }

}
