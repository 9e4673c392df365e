/*
 * Holds SDK-wide settings as public static fields that other login classes read, and implements
 * the WeChat login flow. initSDK must run first: it stores the context and display flags, then
 * starts the domain-name and service-data requests for CURRENTAREA. initThirdLogin stores provider
 * keys and initThirdLoginSwitch toggles providers. The chainable setters forward to the
 * LoginSdkManager singleton. For WeChat, getAccessTokenByCode exchanges a code for tokens, saves
 * them, then calls doWXLoginTask, which ends in the bind-phone page or the LoginSuccess callback.
 */
package com.letv.loginsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.letv.loginsdk.activity.webview.BindMobileActivity;
import com.letv.loginsdk.api.LetvRequest;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.bean.WXLoginBean;
import com.letv.loginsdk.callback.InitThirdLoginInterface;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.RegisterShowPersonInfoInterface;
import com.letv.loginsdk.callback.WXLoginTaskInterface;
import com.letv.loginsdk.callback.getAccessTokenByCodeInterface;
import com.letv.loginsdk.db.WXShareprefrenceKeeper;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.parser.WxLoginParser;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.UITools;
import com.letv.tracker2.agnes.Agnes;

public class LetvLoginSdkManager implements InitThirdLoginInterface,RegisterShowPersonInfoInterface, WXLoginTaskInterface, getAccessTokenByCodeInterface{

    /**
     * Used as a prefix for reported event names. With platName "abc", the WeChat success event is
     * "abc_page_login_result_wechat".
     */
    public static String platName = "";
    public static String key = "";

    public static boolean logistShowControl = true;
    /**
     * Passed as the third argument of the success toast in doWXLoginTask.
     */
    public static boolean loginShowControl = true;
    public static boolean logoutIsShow = true;

    /** 第三方登陆方式开关开始  **/
    public static boolean superIdLogin = true;
    public static boolean qqLogin = true;
    public static boolean wxLogin = true;
    public static boolean sinaLogin = true;
    public static boolean facebookLogin = true;
    public static boolean twitterLogin = true;
    public static boolean googleLogin = true;
    /** 第三方登陆方式开关结束  **/

    public static boolean useDefaultPersonalPage = true;
    public static boolean logInfControl;//log控制
    /**
     * These keys stay null until initThirdLogin is called and are stored exactly as given.
     */
    public static String QQ_APP_ID, QQ_APP_KEY, SINA_APP_KEY, REDIRECT_URL, WX_APP_ID, WX_APP_SECRET, SuperId_appID, SuperId_appsecret, SuperId_appSignToken;
    /**
     * Set only through showPersonInfo.
     */
    public static boolean showFlag;
    public static String GOOGLE_SERVER_CLIENT_ID;
    /**
     * Read by initSDK to pick the domain request and decide on Facebook setup;
     * LoginSdk.initLoginSDKCurrentArea changes it.
     */
    public static String CURRENTAREA = "CN";

    /**
     * LoginSdkManager.getLogoId compares this against "zh-cn", "zh-hk" and "en-us" to choose a
     * logo.
     */
    public static String LANGUAGE = "zh-cn";
    public static boolean thirdLoginFunction;
    /**
     * Set by initSDK and null before then; LoginSdk.initLoginSDKCurrentArea uses it for its
     * offline toast.
     */
    public static Context instance;

    public static String domainName = "https://sso.le.com";


    /**
     * Returns whatever initSDK stored, or null if initSDK has not run.
     */
    public synchronized static Context getInstance() {
        LogInfo.log("LGN == LetvApplication onCreate 3 == "+instance);
        return instance;
    }


    /**
     * @param platName               合作方平台的英文名称
     * @param useDefaultPersonalPage 是否使用默认的个人中心页面
     * @param thirdLoginFunction     是否接入第三方登陆
     */
    public static void initSDK(Context context,  String platName, boolean logControl
            , boolean logistShowControl, boolean loginShowControl, boolean logoutIsShow, boolean thirdLoginFunction, boolean useDefaultPersonalPage) {
        // Every later SDK entry point reads these statics, so this method must be called before
        // them.
        instance = context;
        LetvLoginSdkManager.platName = platName;

        LetvLoginSdkManager.logInfControl = logControl;
        LetvLoginSdkManager.logistShowControl = logistShowControl;
        LetvLoginSdkManager.loginShowControl = loginShowControl;
        LetvLoginSdkManager.logoutIsShow = logoutIsShow;

        LetvLoginSdkManager.thirdLoginFunction = thirdLoginFunction;

        LetvLoginSdkManager.useDefaultPersonalPage = useDefaultPersonalPage;


        /** 获取当前各地区特定域名  **/
        GetResponseTask.getGetResponseTaskInstance().getCurrentDomainName(LetvLoginSdkManager.CURRENTAREA);
        /** 获取服务协议等数据  **/
        GetResponseTask.getGetResponseTaskInstance().getServiceData();

        /** 调用初始化SDK  **/
        Agnes.getInstance().setContext(context);
        // The area is checked at the time of this call. If LoginSdk.initLoginSDKCurrentArea set
        // another area beforehand, the Facebook SDK is not initialised here.
        if ("CN".equals(CURRENTAREA)) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }

    /**
     * @param qqAppId qq登录相关
     * @param qqAppKey
     * @param SinaAppKey sina 登录相关
     * @param redirectUrl
     * @param wxAppId 微信登录相关
     * @param wxAppScret
     * @param superIdAppID superId 登录相关
     * @param superIdAppSecret
     * @param superIdAppSignToken
     * @param GoogleServerClientId google 登录相关
     */
    @Override
    public void initThirdLogin(String qqAppId, String qqAppKey,String SinaAppKey, String redirectUrl,
                               String wxAppId, String wxAppScret, String superIdAppID,String superIdAppSecret,
                               String superIdAppSignToken, String GoogleServerClientId) {
        // Values are only copied into the statics, with no checks, so a null argument leaves that
        // provider key null.
        LetvLoginSdkManager.QQ_APP_ID = qqAppId;
        LetvLoginSdkManager.QQ_APP_KEY = qqAppKey;
        LetvLoginSdkManager.SINA_APP_KEY = SinaAppKey;
        LetvLoginSdkManager.REDIRECT_URL = redirectUrl;
        LetvLoginSdkManager.WX_APP_ID = wxAppId;
        LetvLoginSdkManager.WX_APP_SECRET = wxAppScret;
        LetvLoginSdkManager.SuperId_appID = superIdAppID;
        LetvLoginSdkManager.SuperId_appsecret = superIdAppSecret;
        LetvLoginSdkManager.SuperId_appSignToken = superIdAppSignToken;
        LetvLoginSdkManager.GOOGLE_SERVER_CLIENT_ID = GoogleServerClientId;
    }

    /**
     * @param showSuperId               第三方以登录方式的开关
     * @param showQQ
     * @param showWX
     * @param showSina
     * @param showFacebook
     * @param showTwitter
     * @param showGoogle
     */
    public void initThirdLoginSwitch(boolean showSuperId,boolean showQQ,boolean showWX
            ,boolean showSina,boolean showFacebook,boolean showTwitter,boolean showGoogle){
        // All switches default to true until this is called.
        superIdLogin = showSuperId;
        qqLogin = showQQ;
        wxLogin = showWX;
        sinaLogin = showSina;
        facebookLogin = showFacebook;
        twitterLogin = showTwitter;
        googleLogin = showGoogle;
    }


    /**
     * 是否显示 手机一键登录按钮
     * 默认为false
     *
     * @param b true:显示按钮 false:不显示按钮
     * @return
     */
    public LetvLoginSdkManager isShowOneStepLoginBtn(boolean b) {
        // These chainable setters keep their state in the LoginSdkManager singleton, so the
        // setting applies across the SDK, not only to this object.
        LoginSdkManager.getInstance().setShowOneStepLoginBtn(b);
        return this;
    }

    /**
     * 是否修改登录页面logo
     *
     * @param isModifyLogo true:修改logo false:使用乐视的logo
     * @param zhcnlogo     修改默认的中文区域的logo
     * @param enuslogo     修改默认的美国区域的logo
     * @param zhhklogo     修改默认的中国香港区域的logo
     * @return
     */
    public LetvLoginSdkManager modifyIcon(boolean isModifyLogo, int zhcnlogo, int enuslogo, int zhhklogo) {
        // Custom logos are used only if isModifyLogo is true and all three ids are non-zero.
        // Passing 0 for one region makes every region fall back to the built-in logo.
        LoginSdkManager.getInstance().modifyLogo(isModifyLogo).setENUSlogo(enuslogo).setZHCNlogo(zhcnlogo).setZHHKlogo(zhhklogo);
        return this;
    }

    /**
     * 注册和帐号绑定时是否提醒用户绑定手机
     *
     * @param needBindPhone 要提示的类型
     * @return
     */
    public LetvLoginSdkManager needBindPhone(BindPhoneEnum needBindPhone) {
        // doWXLoginTask reads this mode to decide whether a user without phone or email is sent to
        // BindMobileActivity.
        LoginSdkManager.getInstance().setNeedBindPhone(needBindPhone);
        return this;
    }

    /**
     * 是否展示注册时的个人信息界面
     *
     * @param isShow
     */
    @Override
    public void showPersonInfo(boolean isShow) {
        LetvLoginSdkManager.showFlag = isShow;
    }

    /**
     * 微信登录：通过code获取access_token，再用access_token进行微信登录
     *
     * @param doCode
     * @param context
     */

    @Override
    public void getAccessTokenByCode(String doCode, String appid, String secret, final Context context) {
        LogInfo.log("LGN", "getAccessTokenByCode code == " + doCode + "  appid == " + appid);
        // The request is network only and asks for grant type "authorization_code". WxLoginParser
        // turns the reply into a WXLoginBean.
        new LetvRequest(WXLoginBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(LoginSdkApi.getInstance().getWXTokenByCode(0, doCode, appid, secret, "authorization_code")).setParser(new WxLoginParser()).setCallback(new SimpleResponse<WXLoginBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<WXLoginBean> request, WXLoginBean result, DataHull rawData, NetworkResponseState state) {
                        LogInfo.log("LGN", "getAccessTokenByCode onNetworkResponse == " + state);
                        switch (state) {
                            case SUCCESS:
                                LogInfo.log("LGN", "wxloginbean   " + result.toString());
                                // The access token, expiry and refresh token are saved to
                                // preferences before the login request starts.
                                WXShareprefrenceKeeper.writeAccessToken(context, result.getmWxAccessToken());
                                WXShareprefrenceKeeper.writeExpiresin(context, result.getmWxExpiresIn());
                                WXShareprefrenceKeeper.writeRefreshToken(context, result.getmRefreshToken());
                                // context must be an Activity, because it is cast and finished
                                // right after the login request is queued, without waiting for its
                                // answer.
                                doWXLoginTask(result.getmWxAccessToken(), result.getmOpenId(), context);

                                ((Activity) context).finish();
                                break;
                            case NETWORK_ERROR:
                                // Only NETWORK_ERROR gives the user feedback; every other
                                // non-success state is ignored.
                                UITools.showToast(context, R.string.net_no);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onErrorReport(VolleyRequest<WXLoginBean> request, String errorInfo) {
                        LogInfo.log("LGN", "getAccessTokenByCode onErrorReport == "+errorInfo);
                        super.onErrorReport(request, errorInfo);
                    }
                }).add();


    }

    @Override
    public void doWXLoginTask(String doAccessToken, String doOpenId, final Context context) {
        // The server login uses the access token and open id from the code exchange.
        GetResponseTask.getGetResponseTaskInstance().weixinLoginTask(doAccessToken, doOpenId, new SimpleResponse<UserBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull rawData, NetworkResponseState state) {
                super.onNetworkResponse(request, result, rawData, state);
                // rawData is dereferenced here, so the callback expects it to be non-null.
                LogInfo.log("==Y==WX=state=", state + "==!=" + rawData.message);
                if (result != null) {
                    if (result.getStatus() == 1) {//正确的返回
                        // Status 1 with a bind mode other than NOT_BIND_PHONE and both mobile and
                        // email empty opens the bind page with the sso token. For example,
                        // COMPULSION_BIND_PHONE with mobile "" and email "" opens it, and
                        // LoginSuccess.callBack is not called on that path.
                        if (LoginSdkManager.getInstance().isNeedBindPhone() != BindPhoneEnum.NOT_BIND_PHONE && TextUtils.isEmpty(result.getMobile()) && TextUtils.isEmpty(result.getEmail())) {
                            BindMobileActivity.launch(LoginSuccess.getInstance().getmActivity(), result.getSsoTK());
                        } else {
                            // Report the event, show the toast and then hand the user to the
                            // registered success callback.
                            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName+"_page_login_result_wechat", LetvLoginSdkManager.platName+"_page_login_result_wechat");
                            UITools.showToast(context, R.string.login_success, loginShowControl);
                            LoginSuccess.getInstance().callBack(result);
                        }
                    } else if (result.getStatus() == 0) {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            UITools.showToast(context, result.getMessage());
                        }

                    }
                }

            }
        });
    }


    /**
     * 设置绑定手机的模式
     */
    public enum BindPhoneEnum {
        COMPULSION_BIND_PHONE,// 强制绑定手机
        NON_COMPULSION_BIND_PHONE,// 非强制尽可能绑定手机
        NOT_BIND_PHONE// 不绑定手机
    }

}
