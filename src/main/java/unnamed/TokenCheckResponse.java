/*
 * Handles the server's answer to the saved-token check made in AccountUtil.checkLogin. A valid
 * token restores the saved account and fetches the user's info. Error code 1014 clears the saved
 * account and starts a new login, guarded by loginInProgress; other failures take no action and do
 * not call the callback.
 */
package unnamed;

import android.app.Activity;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.quadatec.android.videochat.MyApplication;

class TokenCheckResponse extends SimpleResponse<JudgeLoginBean> {
    final AccountUtil account;
    final AccountPrefs prefs;
    final Activity activity;
    final LoginStateCallback callback;

    TokenCheckResponse(AccountUtil account, AccountPrefs prefs, Activity activity, LoginStateCallback callback) {
        super();
        this.account = account;
        this.prefs = prefs;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNetworkResponse(VolleyRequest<JudgeLoginBean> request, JudgeLoginBean bean, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
            // token is still valid: reload the stored account and fetch the user info
            account.loadAccount();
            account.log.i("token valid  mPhoneNumber= " + account.phone);
            // Assumes the saved phone number is not null, since equals is called on it; the
            // current number is written only when it differs.
            if(!account.phone.equals(prefs.getCurrentPhoneNumber())) {
                prefs.setCurrentPhoneNumber(account.phone);             
            }
            account.fetchUserInfo(activity);
        } else if(dataHull.errMsg == 1014) {
            account.log.i("token is not valid");
            prefs.clearAccount();
            callback.onLoginRequired();
            // Uses the same guard and choice of login as checkLogin, so a token check and a direct
            // call can't both open a login.
            if(!account.loginInProgress){
                account.loginInProgress = true;        
                if(MyApplication.notificationsEnabled) {
                    account.messageLoginWithCallback(activity, callback);
                } else {
                    account.loginWithCallback(activity, callback);
                }
            }
        }
    }
}
