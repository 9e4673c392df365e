package com.letv.loginsdk;

import android.content.Context;

import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.utils.ConductAccountInfo;
import com.letv.loginsdk.utils.LogInfo;

/**
 * 退出登录: forgets the stored token and uid, and the account saved for the account picker.
 */
public class LoginSdkLogout {

    public void logout(Context context) {
        LogInfo.log("logout");
        ConductAccountInfo.getInstance().deleteAccountData(context, PreferencesManager.getInstance().getSso_tk());
        PreferencesManager.getInstance().deleteSso_tk();
    }
}
