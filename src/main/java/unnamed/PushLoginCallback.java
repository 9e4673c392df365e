/*
 * Answers the push SDK's request for a login by logging the call manager in again with the
 * application's stored account and the current token.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.PushCallCallBack;

public class PushLoginCallback implements PushCallCallBack
{
    final MyApplication application;

    public PushLoginCallback(MyApplication myapplication)
    {
        application = myapplication;
    }

    public void onNeedLogin()
    {
        LetvCallManager.getInstance().login(MyApplication.userAccountOf(application), AccountUtil.getInstance().getToken(), false);
    }
}
