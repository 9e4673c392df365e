/*
 * Handles the Volley response for the user's personal info. On SUCCESS it refreshes the nickname,
 * username and picture, sets the push token and saves, but only when the fetched mobile matches
 * the stored phone. On error code 1014 it logs out and starts a new login, using messageLogin2
 * when notifications are enabled and login2 otherwise, unless a login is already running.
 * onCacheResponse casts the bean and delegates to handleResponse.
 */
package unnamed;

import android.app.Activity;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.quadatec.android.videochat.MyApplication;

class PersonalInfoResponse extends SimpleResponse {

    final AccountUtil host;
    final Activity activity;
    PersonalInfoResponse(AccountUtil context, Activity activity) {
        this.host = context;
        this.activity = activity;
    }

    public void handleResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean data,
            DataHull hull, VolleyResponse.CacheResponseState state) {
        if(state == VolleyResponse.CacheResponseState.SUCCESS) {
            // Matching on the stored phone keeps a response for another account from overwriting
            // this profile; a null stored phone skips the update.
            if (host.phone != null && host.phone.equals(data.getMobile())) {
                host.nickname = data.getNickname();
                host.username = data.getUsername();
                host.picture = data.getPicture();

                MyApplication.getInstance().setPushToken(host.picture);
                host.saveAccount();
            }
        } else {
            if (hull.errMsg == 1014) {
                host.logout2();
                // The flag stops a second login from starting; the login success handlers clear
                // it.
                if (!host.loginInProgress) {
                    host.loginInProgress = true;
                    if (MyApplication.notificationsEnabled) {
                        host.messageLogin2(activity);
                    } else {
                        host.login2(activity);
                    }
                }
            }
        }

    }

    @Override
    public void onCacheResponse(final VolleyRequest request, final LetvBaseBean letvBaseBean,
                                final DataHull dataHull,
                                final VolleyResponse.CacheResponseState state) {
        handleResponse(request, (PersonalInfoBean) letvBaseBean, dataHull, state);
    }

}
