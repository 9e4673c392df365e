/*
 * Public entry points for a host app. Each login-type method first stores the caller's callback in
 * a shared holder (LoginSuccess, ModifyNickNameSuccess or LoginSdkManager), then opens the
 * matching screen. Results therefore reach the caller through those callbacks later, never through
 * a return value. The area and language setters update LetvLoginSdkManager statics, and the area
 * setter relies on initSDK having stored a context.
 */
package com.letv.loginsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.activity.LetvLoginShareActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.VerifyPwdActivity;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.callback.ModifyNickNameSuccess;
import com.letv.loginsdk.callback.ModifyNickNameSuccessCallBack;
import com.letv.loginsdk.callback.VerifyPwdCallBackInterface;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.NickNameRuleUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.LoginSdkDialogUtils;

public class LoginSdk implements LoginSdkInterfece {


    /**
     * 弹出修改昵称的对话框
     * (本方法不具备带返回值功能,需要登录或绑定成功,需要在注册登录的相应方法中注册一个回调)
     *
     * @param mActivity                   上下文
     * @param canceledOnTouchOutside      是否显示取消按钮
     * @param doShortcutNickNameDialogStr 传给对话框回调的参数
     * @param headTextDialogStr           传给对话框回调的参数
     * @param callBack                    之后的回调
     *                                    <p/>
     */
    public void showModifyNicknameDialog(final Activity mActivity, boolean canceledOnTouchOutside, String doShortcutNickNameDialogStr, String headTextDialogStr, ModifyNickNameSuccessCallBack
            callBack) {
        // canceledOnTouchOutside actually controls whether the cancel button is shown.
        // setCancelable(false) stops back-press and outside touches from closing the dialog.
        new LoginSdkDialogUtils(mActivity).dialogShow().modifyTitle(mActivity.getString(R.string.shortcut_nickname_dialog_title))
                .modifyContent(mActivity.getString(R.string.shortcut_nickname_dialog_subtitle)).setCancleBtnVisible(canceledOnTouchOutside).modifySureBtnText(mActivity.getString(R.string.shortcut_nickname_dialog_yesbutton)).
                setDialogCallBack(new LoginSdkDialogSimpleBack() {
                    @Override
                    public void onSureBtnClick() {

                        // The network is checked when the user confirms, not when the dialog
                        // opens. With no network only a toast appears and no nickname request is
                        // made.
                        if (NetworkUtils.isNetworkAvailable()) {
                            NickNameRuleUtils.getInstance().shortCutModifyNickName(mActivity, false, true);
                        } else {
                            UITools.showToast(mActivity, R.string.net_no);
                        }
                    }

                }).setCancelable(false);

        // The dialog reports success through the callback kept in this singleton, so it must be
        // registered for the caller to learn the outcome.
        ModifyNickNameSuccess.getInstance().setmCallBack(callBack);
    }

    /**
     * 登录，本地已有ssoToken时先校验登录状态
     * (本方法不具备带返回值功能,需要登录或绑定成功,需要在注册登录的相应方法中注册一个回调)
     *
     * @param activity          上下文
     * @param callBackInterface 之后的回调
     */
    @Override
    public void login(final Activity activity, LoginSuccessCallBack callBackInterface) {
        // The callback is registered before any branch. It is in place on every path, including
        // the offline path that opens nothing.
        LoginSuccess.getInstance().setmLoginSuccessCallBack(callBackInterface);
        final PreferencesManager mPreferencesManager = PreferencesManager.getInstance();
        final String sso_tk = mPreferencesManager.getSso_tk();
        // The stored token is never written to the log; a non-empty token shows as "***".
        LogInfo.log("loginuser"," 登陆时的 ssoToken == "+(TextUtils.isEmpty(sso_tk) ? "" : "***"));
        // When the default personal page is disabled, the stored token is not checked and the
        // picker opens at once.
        if (LetvLoginSdkManager.useDefaultPersonalPage){
            if (!TextUtils.isEmpty(sso_tk)) {
                // With a stored token but no network, only a toast is shown and no screen opens.
                if(!NetworkUtils.isNetworkAvailable()){
                    UITools.showToast(activity, R.string.net_no);
                }else {
                    // The stored token is checked on the server first; the account picker opens
                    // whatever the answer, and offers the saved accounts when there are any.
                    GetResponseTask.getGetResponseTaskInstance().judgeLoginTask(sso_tk, new SimpleResponse<JudgeLoginBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<JudgeLoginBean> request, JudgeLoginBean result, DataHull rawData, NetworkResponseState state) {
                            if (result != null){
                                LogInfo.log("loginuser","==登录验证结果 == "+state);
                                if (state == NetworkResponseState.SUCCESS) {
                                    LetvLoginShareActivity.lunch(activity);
                                }else {
                                    LetvLoginShareActivity.lunch(activity);
                                }
                            }else {
                                LetvLoginShareActivity.lunch(activity);
                            }
                        }
                    });
                }
            }else {
                LetvLoginShareActivity.lunch(activity);
            }
        }else {
            LetvLoginShareActivity.lunch(activity);
        }
    }

    /**
     * 单纯登录的
     * (本方法不具备带返回值功能,需要登录或绑定成功,需要在注册登录的相应方法中注册一个回调)
     *
     * @param activity               上下文
     * @param request_code           登录请求码
     * @param showOneStepLoginBtn    是否显示一键登录
     * @param showOtherLoginBtn      是否要登录状态的其他登录类型的按钮
     * @param callBackInterface      之后的回调
     */
    public void onlyLogin(Activity activity, int request_code, boolean showOneStepLoginBtn,
                             boolean showOtherLoginBtn, LoginSuccessCallBack callBackInterface) {
        // The request code is stored alongside the callback for the login screen's later use.
        LoginSuccess.getInstance().setmLoginSuccessCallBack(callBackInterface);
        LoginSuccess.getInstance().setmLoginRequestCode(request_code);
        // Argument order differs from the parameters: showOtherLoginBtn comes first and
        // showOneStepLoginBtn last, with true and null fixed in between.
        LetvLoginActivity.lunch(activity, showOtherLoginBtn, true, null, showOneStepLoginBtn);
    }

    /**
     * 单纯消息登录的
     * (本方法不具备带返回值功能,需要登录或绑定成功,需要在注册登录的相应方法中注册一个回调)
     *
     * @param activity               上下文
     * @param showReturnBtn          是否显示返回按钮
     * @param showOneStepLoginBtn    是否显示一键登录
     * @param callBackInterface      之后的回调

     */
    public void messageLogin(Activity activity, boolean showReturnBtn, boolean showOneStepLoginBtn, LoginSuccessCallBack callBackInterface) {
        LoginSuccess.getInstance().setmLoginSuccessCallBack(callBackInterface);
        // The launcher takes showOneStepLoginBtn before showReturnBtn, the reverse of this
        // method's parameters.
        MessageLoginActivity.lunch(activity, showOneStepLoginBtn, showReturnBtn);
    }

    /**
     * 进入到验证页面
     * (本方法不具备带返回值功能,需要登录或绑定成功,需要在注册登录的相应方法中注册一个回调)
     *
     * @param mActivity             上下文
     * @param captchaId             验证码id
     * @param captcha               验证码
     * @param redirectPageTagTitle  最后所属的页面标签
     * @param toast                 跳到界面后应该对用户展示的信息
     * @param callBackInterface     验证之后的回调
     */
    public void intentToVerifyActivity(Activity mActivity, String captchaId, String captcha, String redirectPageTagTitle, String toast, VerifyPwdCallBackInterface callBackInterface) {
        // The verify callback lives in LoginSdkManager through its package-private setter and must
        // be set before the page opens.
        LoginSdkManager.getInstance().setVerifyCallBack(callBackInterface);
        VerifyPwdActivity.lunch(mActivity, captchaId, captcha, redirectPageTagTitle, toast);
    }

    public void initLoginSDKCurrentArea(String area) {
        // The area is stored even when offline, but the domain lookup runs only with a network. An
        // offline call keeps the new area with the old domain.
        LetvLoginSdkManager.CURRENTAREA = area;
        if(!NetworkUtils.isNetworkAvailable()){
            UITools.showToast(LetvLoginSdkManager.instance, R.string.net_no);
        }else {
            GetResponseTask.getGetResponseTaskInstance().getCurrentDomainName(area);
        }

    }

    public void initLoginSDKLanguage(String languageStr) {
        // This only records the language and flags the change in preferences; nothing is reloaded
        // here.
        LetvLoginSdkManager.LANGUAGE = languageStr;
        PreferencesManager.getInstance().setCurrentLanguageHasChanged(true);
    }

}
