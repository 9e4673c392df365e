/*
 * Lazily created singleton holding UI options that LetvLoginSdkManager sets and login screens
 * read. It holds the verify-page callback, custom logo ids, the bind-phone mode (default
 * NOT_BIND_PHONE) and the one-step login button flag (default false).
 */
package com.letv.loginsdk;

import com.letv.loginsdk.callback.VerifyPwdCallBackInterface;

public class LoginSdkManager {
    private VerifyPwdCallBackInterface mVerifyCallBack;
    private static LoginSdkManager mLoginSdkManager = null;
    private boolean sModifyLogo = false;
    private int mZHCNLogo;
    private int mZHHkLogo;
    private int mENUSLogo;
    private LetvLoginSdkManager.BindPhoneEnum mNeedBindPhone = LetvLoginSdkManager.BindPhoneEnum.NOT_BIND_PHONE;
    private boolean mShowOneStepLoginBtn = false;

    private LoginSdkManager() {

    }

    /**
     * The instance is created on first use, with a second null check inside the class lock so that
     * threads racing here share one object.
     */
    public static LoginSdkManager getInstance() {
        if (mLoginSdkManager == null) {
            synchronized (LoginSdkManager.class) {
                if (mLoginSdkManager == null) {
                    mLoginSdkManager = new LoginSdkManager();
                }
            }
        }

        return mLoginSdkManager;
    }

    void setVerifyCallBack(VerifyPwdCallBackInterface mVerifyCallBack) {
        this.mVerifyCallBack = mVerifyCallBack;
    }

    public VerifyPwdCallBackInterface getVerifyCallBack() {
        return mVerifyCallBack;
    }

    /**
     * The setters return the singleton rather than this, which is the same object when it is
     * reached through getInstance.
     */
    public LoginSdkManager modifyLogo(boolean modify) {
        this.sModifyLogo = modify;
        return mLoginSdkManager;
    }

    private boolean issModifyLogo() {
        // Custom logos count only when the flag is on and all three region ids are non-zero.
        return (sModifyLogo && mZHCNLogo != 0 && mZHHkLogo != 0 && mENUSLogo != 0);
    }


    /**
     * With LANGUAGE "zh-hk", the flag on and all ids set, this returns mZHHkLogo. Any language
     * outside the three, such as "en-gb", returns the built-in CN logo, even when custom logos are
     * set.
     */
    public int getLogoId() {
        if ("zh-cn".equals(LetvLoginSdkManager.LANGUAGE)) {
            return issModifyLogo() ? getZHCNlogo() : R.drawable.letvloginsdk_logo_cn;
        }
        if ("zh-hk".equals(LetvLoginSdkManager.LANGUAGE)) {
            return issModifyLogo() ? getZHHkLogo() : R.drawable.letvloginsdk_logo_hk;
        }
        if ("en-us".equals(LetvLoginSdkManager.LANGUAGE)) {
            return issModifyLogo() ? getENUSLogo() : R.drawable.letvloginsdk_logo_en;
        }
        return R.drawable.letvloginsdk_logo_cn;
    }


    public LoginSdkManager setZHCNlogo(int drawable) {
        this.mZHCNLogo = drawable;
        return mLoginSdkManager;
    }

    public LoginSdkManager setZHHKlogo(int drawable) {
        this.mZHHkLogo = drawable;
        return mLoginSdkManager;
    }

    public LoginSdkManager setENUSlogo(int drawable) {
        this.mENUSLogo = drawable;
        return mLoginSdkManager;
    }

    private int getZHCNlogo() {
        return mZHCNLogo;
    }

    private int getZHHkLogo() {
        return mZHHkLogo;
    }

    private int getENUSLogo() {
        return mENUSLogo;
    }


    public LetvLoginSdkManager.BindPhoneEnum isNeedBindPhone() {
        return mNeedBindPhone;
    }

    public void setNeedBindPhone(LetvLoginSdkManager.BindPhoneEnum mNeedBindPhone) {
        this.mNeedBindPhone = mNeedBindPhone;
    }

    public boolean isShowOneStepLoginBtn() {
        return mShowOneStepLoginBtn;
    }

    public void setShowOneStepLoginBtn(boolean showOneStepLoginBtn) {
        this.mShowOneStepLoginBtn = showOneStepLoginBtn;
    }




}
