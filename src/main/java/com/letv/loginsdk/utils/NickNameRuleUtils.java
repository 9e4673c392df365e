package com.letv.loginsdk.utils;

import android.app.Activity;

import com.letv.loginsdk.activity.ModifyNickNameActivity;
import com.letv.loginsdk.db.PreferencesManager;

/**
 * The nickname rules' entry: the quick nickname change of LoginSdk.showModifyNicknameDialog.
 */
public class NickNameRuleUtils {

    private static final NickNameRuleUtils INSTANCE = new NickNameRuleUtils();

    public static NickNameRuleUtils getInstance() {
        return INSTANCE;
    }

    /** Opens the nickname screen for the signed-in user; its result reaches ModifyNickNameSuccess. */
    public void shortCutModifyNickName(Activity activity, boolean fromPersonalInfo, boolean shortcut) {
        ModifyNickNameActivity.lunch("", PreferencesManager.getInstance().getUid(), activity);
    }
}
