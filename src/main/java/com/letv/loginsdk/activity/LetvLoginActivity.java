/*
 * Drives the account-and-password login screen, plus a popup of third-party sign-ins and links to
 * the SMS login, register, password reset and country-code screens. Every path that reaches a user
 * id and token ends in getUserInfoTask, which saves the account, notifies the LoginSuccess
 * callback, sets result 250 and finishes. The text watcher keeps mAccountName, mPassword and
 * mVerificationCode current, and doLoginTask reads them together with mVerCookeid from the last
 * captcha fetch. The static fields written by lunch must be set before onCreate runs, and initUI
 * (which calls initView) runs before initThirdPartPopuWindowUI. The popup must exist before
 * onResume and the click handlers use it.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.isnc.facesdk.SuperID;
import com.isnc.facesdk.common.Cache;
import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdkLogout;
import com.letv.loginsdk.LoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.SuperIdLoginBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.constant.LoginConstant;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.task.VfResponseCallback;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.ConductAccountInfo;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.FaceBookLogin;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.EmailAutoCompleteTextView;
import com.letv.loginsdk.view.LoginSdkDialogUtils;
import com.letv.loginsdk.view.OneStepLoginView;
import com.letv.loginsdk.view.PublicLoadLayout;
import com.letv.loginsdk.view.VerificationCodeDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.Constants;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;


/**
 * Acts as the single click listener for the main form and for every entry in the third-party
 * popup, and receives the runtime-permission result and Google API connection failures.
 */
public class LetvLoginActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /** RC for google sign in. */
    private static final int RC_SIGN_IN = 9001;

    private ImageView mImgEye;
    ImageView mImgVf;
    /**SuperId Login. */
    private LinearLayout mSuperIdLoginLayout;
    private LinearLayout mQQLoginLayout;
    private LinearLayout mOverseasThirdPartLoginLinearLayout;
    private LinearLayout mWxLoginLayout;
    private LinearLayout mSinaLoginLayout;
    private LinearLayout mFacebookLoginLayout;
    private LinearLayout mTwitterLoginLayout;
    private LinearLayout mGoogleLoginLayout;
    /**
     * Permission scope string passed to the QQ OEM login call in onQQClickLogin.
     */
    private static final String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile," +
            "get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face," +
            "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
    private LinearLayout mContinentThirdPartLoginLinearLayout;
    /**文本过滤器. */
    private InputFilter filter = new InputFilter() {
        // Applied only to the password field. Returning null keeps the typed text and returning ""
        // drops the whole inserted chunk, so a lone space or an empty change (such as a deletion)
        // passes unchanged.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ") || source.toString().equals("")) {
                return null;
            }
            // Pattern.matches needs the whole inserted chunk to match. Pasting "ab#1" therefore
            // drops all four characters, not just the '#', while typing "a" then "b" keeps both.
            String pattern = "[0-9,a-z,A-Z]+";
            if (!Pattern.matches(pattern, source)) {
                return "";
            }
            return null;
        }
    };
    /**
     * Requested at runtime in initView, only on API 23+ and only outside the US; any that are
     * already held are left out of the request.
     */
    private static final String[] PERMS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Built once in initThirdPartPopuWindowUI; shown at the bottom of mRootView and toggled by the
     * third-party link or the guide link.
     */
    private PopupWindow mThirdPartLoginPopupWindow;
    private View mPopuWindowView;
    private ImageView mCloseIV;
    private ImageView mGuideCloseTV;
    private TextView mGuideLoginTV;

    private void facebookLoginConfig() {
        mFaceBookLogin = new FaceBookLogin(this);
    }

    public QQAuth mQQAuth;
    /**
     * Static, so the instance made in initThirdPartPopuWindowUI stays shared with BaseUiListener
     * and with later instances of this activity.
     */
    private static Tencent mTencent;

    private GoogleApiClient mGoogleApiClient;

    private IWXAPI api;
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;

    //增加手机本机验证
    private OneStepLoginView mOnStepLoginView;

    PublicLoadLayout mRootView;
    /**
     * Set by lunch just before the activity starts; when true, initView reads the USERNAME and
     * ISFIRSTPAGE extras that the second lunch overload always supplies.
     */
    private static boolean mHasBundle;
    private boolean mIsFaceBookLogin;
    /**
     * Placeholder until initView replaces it with the current area's image; it is also replaced
     * when a country is picked (result 8192). It is passed to ChooseCountryAreaActivity.
     */
    private String mCountryImageURL = "http://img.login.example/lc03_iscms/201512/29/17/52/d4e21d23a37843af9ecca4d501e71649.png";
    /**
     * Country dialing code used by doLoginTask to strip and re-add the prefix; overwritten in
     * initView and after a country pick.
     */
    private String mSelectedCountryCode = "86";
    // 是否特殊关闭和返回的复制
    private static boolean mGoBackAndCloseIsShowFlag;
    private TextView mTextViewRegister;
    private TextView mTextViewForgetPassword;
    TextView mLoginPaddingTv;
    private TextView mTextViewNotevfLogin;
    private TextView mThirdPartLogin;
    RelativeLayout mPhoneCodeRelativeLayout;
    ImageView mPhoneCodeImageView;
    EmailAutoCompleteTextView mEditAccount;
    TextView mTextViewNumberLine;
    TextView mTextViewPasswordLine;
    private ImageView mImgTopIcon;

    private ImageView mImgBackLogin;
    private ImageView mImgClose;
    ClearEditText mEditPassword;
    ClearEditText mEditGetvfCode;
    ImageView mImageAccount;
    ImageView mImagePassword;
    ImageView mImageGetvfCode;
    Button mBtLogin;
    RelativeLayout mLayout;

    private View mNewUserGuide;

    private FaceBookLogin mFaceBookLogin;

    String mAccountName;
    String mPassword;
    String mVerificationCode = null;
    /**
     * Toggled by the eye icon; true shows the password in plain text.
     */
    private boolean mPasswordFlag = false;
    /**
     * Cookie returned with the last captcha image; it is sent with the login request so the server
     * can pair the typed code with that image.
     */
    String mVerCookeid;
    VerificationCodeDialog mVerificationDialog;

    Oauth2AccessToken mAccessToken;
    /**
     * Written by BaseUiListener.initOpenidAndToken and read by doQQLoginTask; static, so they
     * outlive the instance that set them.
     */
    public static String access_token;
    public static String mOpenidString;

    /**
     * Read from the ISFIRSTPAGE extra only when no username was passed; when true, both the back
     * and close icons are hidden.
     */
    private boolean mIsFirstPage = false;

    /** 跳转本页面 */
    public static void lunch(Activity actContext, boolean isCloseAndBacksVisible) {
        // The request code comes from LoginSuccess, so the caller can recognise the result codes
        // this screen sets (250 on success, 256 on back).
        Intent intent = new Intent(actContext, LetvLoginActivity.class);
        actContext.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
        // These statics are written right after startActivityForResult, which only queues the
        // launch, so they are already set when the new instance reaches initView.
        mGoBackAndCloseIsShowFlag = isCloseAndBacksVisible;
        mHasBundle = false;
    }

    /** 跳转本页面 */
    public static void lunch(Activity actContext, boolean isCloseAndBacksVisible, boolean
            isHavaBundle, String username, boolean isFirstPage) {
        Intent intent = new Intent(actContext, LetvLoginActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("USERNAME", username);
        mBundle.putBoolean("ISFIRSTPAGE", isFirstPage);
        intent.putExtras(mBundle);
        actContext.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
        mGoBackAndCloseIsShowFlag = isCloseAndBacksVisible;
        // Unlike the plain overload, this one always attaches a Bundle, so mHasBundle true implies
        // getIntent().getExtras() is non-null.
        mHasBundle = isHavaBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook helper is created only for non-CN areas with Facebook enabled, matching the
        // only case where the Facebook entry in the popup is made visible.
        if (!"CN".equals(LetvLoginSdkManager.CURRENTAREA) && LetvLoginSdkManager.facebookLogin) {
            facebookLoginConfig();
        }
        mRootView = PublicLoadLayout.createPage(this, R.layout.letv_login_activity);
        setContentView(mRootView);
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_PV",
                LetvLoginSdkManager.platName + "_page_login_PV");
        initUI();
        initThirdPartPopuWindowUI();
    }

    private void initThirdPartPopuWindowUI() {
        mPopuWindowView = getLayoutInflater().inflate(R.layout.letvloginsdk_third_part_login_popwindow, null);
        mThirdPartLoginPopupWindow = new PopupWindow(mPopuWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup that closes on an outside touch; the transparent ColorDrawable
        // background is what lets the outside-touch setting dismiss it.
        mThirdPartLoginPopupWindow.setFocusable(true);
        mThirdPartLoginPopupWindow.setOutsideTouchable(true);
        mThirdPartLoginPopupWindow.update();
        mThirdPartLoginPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mContinentThirdPartLoginLinearLayout = (LinearLayout) mPopuWindowView.findViewById(R.id
                .continent_third_part_login);
        mOverseasThirdPartLoginLinearLayout = (LinearLayout) mPopuWindowView.findViewById(R.id
                .overseas_third_part_login);
        mSuperIdLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.super_login);
        mQQLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.qq_login);
        mWxLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.wx_login);
        mSinaLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.sina_login);
        mFacebookLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.facebook_login);
        mTwitterLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.twitter_login);
        mGoogleLoginLayout = (LinearLayout) mPopuWindowView.findViewById(R.id.google_login);
        mCloseIV = (ImageView) mPopuWindowView.findViewById(R.id.third_part_close);
        mSuperIdLoginLayout.setOnClickListener(this);
        mQQLoginLayout.setOnClickListener(this);
        mWxLoginLayout.setOnClickListener(this);
        mSinaLoginLayout.setOnClickListener(this);
        mFacebookLoginLayout.setOnClickListener(this);
        mTwitterLoginLayout.setOnClickListener(this);
        mGoogleLoginLayout.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);

        // 根据用户所在区域显示响应的第三方登录
        if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
            mContinentThirdPartLoginLinearLayout.setVisibility(View.VISIBLE);
            mOverseasThirdPartLoginLinearLayout.setVisibility(View.GONE);
            if (LetvLoginSdkManager.superIdLogin) {
                SuperID.setDebugMode(true);
                // Without network the SuperID entry is left with its layout default visibility and
                // the face SDK is not initialised.
                if (!NetworkUtils.isNetworkAvailable()) {
                    UITools.showToast(this, R.string.net_no);
                } else {
                    mSuperIdLoginLayout.setVisibility(View.VISIBLE);
                    SuperID.initFaceSDK(this.getApplicationContext());
                }
            } else {
                mSuperIdLoginLayout.setVisibility(View.GONE);
            }

            if (LetvLoginSdkManager.qqLogin) {
                mQQAuth = QQAuth.createInstance(LetvLoginSdkManager.QQ_APP_ID, getApplicationContext());
                mTencent = Tencent.createInstance(LetvLoginSdkManager.QQ_APP_ID, getApplicationContext());
                mQQLoginLayout.setVisibility(View.VISIBLE);
            } else {
                mQQLoginLayout.setVisibility(View.GONE);
            }

            if (LetvLoginSdkManager.wxLogin) {
                api = WXAPIFactory.createWXAPI(this.getApplicationContext(), LetvLoginSdkManager.WX_APP_ID, false);
                api.registerApp(LetvLoginSdkManager.WX_APP_ID);
                mWxLoginLayout.setVisibility(View.VISIBLE);
            } else {
                mWxLoginLayout.setVisibility(View.GONE);
            }

            if (LetvLoginSdkManager.sinaLogin) {
                // 创建微博实例
                mAuthInfo = new AuthInfo(this.getApplicationContext(), LetvLoginSdkManager.SINA_APP_KEY,
                        LetvLoginSdkManager.REDIRECT_URL,
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
                                + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
                                + "invitation_write");
                // Loads any previously saved Weibo token; updateTokenView only builds a text from
                // it and changes nothing on screen.
                mAccessToken = AccessTokenKeeper.readAccessToken(this.getApplicationContext());
                if (mAccessToken.isSessionValid()) {
                    updateTokenView(true);
                }
                mSinaLoginLayout.setVisibility(View.VISIBLE);
            } else {
                mSinaLoginLayout.setVisibility(View.GONE);
            }
        } else {
            mOverseasThirdPartLoginLinearLayout.setVisibility(View.VISIBLE);
            mContinentThirdPartLoginLinearLayout.setVisibility(View.GONE);
            if (LetvLoginSdkManager.facebookLogin) {
                mFacebookLoginLayout.setVisibility(View.VISIBLE);
            }
            if (LetvLoginSdkManager.twitterLogin) {
                mTwitterLoginLayout.setVisibility(View.VISIBLE);
            }
            if (LetvLoginSdkManager.googleLogin) {
                // Asks for an ID token for the configured server client id plus the email;
                // handleSignInResult sends that ID token to the server.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(LetvLoginSdkManager.GOOGLE_SERVER_CLIENT_ID)
                        .requestEmail()
                        .build();
                // Build a GoogleApiClient with access to the Google Sign-In API and the
                // options specified by gso.
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
                mGoogleLoginLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initUI() {
        // 初始化返回LoginSuccess对象
        LoginSuccess.getInstance().initContext(this);
        /** 初始化控件 */
        mImgEye = (ImageView) findViewById(R.id.plaintext_imageview);
        mImgVf = (ImageView) findViewById(R.id.vc_image);
        mThirdPartLogin = (TextView) findViewById(R.id.third_part_login);
        if (!LetvLoginSdkManager.thirdLoginFunction) {
            mThirdPartLogin.setVisibility(View.GONE);
        }
        mLoginPaddingTv = (TextView) findViewById(R.id.login_padding_tv);
        mTextViewNotevfLogin = (TextView) findViewById(R.id.notevflogin_textView);
        mTextViewRegister = (TextView) findViewById(R.id.register_now_textView);
        mTextViewForgetPassword = (TextView) findViewById(R.id.forget_password_textView);
        mBtLogin = (Button) findViewById(R.id.login_button);
        // 登录按钮设置为失效
        mBtLogin.setEnabled(false);
        // 更改按钮背景色
        mBtLogin.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        mOnStepLoginView = (OneStepLoginView) findViewById(R.id.one_step_login_tv);
        mOnStepLoginView.setOneStepLoginCallback(new OneStepLoginView.OneStepLoginCallback() {
            @Override
            public void loadingStart() {
                mRootView.loading(true, getString(R.string.button_loading_text));
            }

            @Override
            public void loadingStop() {
                mRootView.loading(false);
            }
        });
        mImgTopIcon = (ImageView) findViewById(R.id.top_icon);
        mEditAccount = (EmailAutoCompleteTextView) findViewById(R.id.account_edittext);
        mImgBackLogin = (ImageView) findViewById(R.id.imageView_loginActivity_Back);
        mImgClose = (ImageView) findViewById(R.id.imageView_loginActivity_Close);
        mPhoneCodeRelativeLayout = (RelativeLayout) findViewById(R.id
                .phone_code_relativelayout);
        mPhoneCodeImageView = (ImageView) findViewById(R.id.phone_code_imageview);
        mEditPassword = (ClearEditText) findViewById(R.id.password_edittext);
        // Limits pasted or typed password input through the filter field above.
        mEditPassword.setFilters(new InputFilter[]{filter});
        mEditPassword.setTypeface(Typeface.SANS_SERIF);
        mEditGetvfCode = (ClearEditText) findViewById(R.id.getvfCode_edittext);
        mTextViewNumberLine = (TextView) findViewById(R.id.login_number_line_tv);
        mTextViewPasswordLine = (TextView) findViewById(R.id.password_line_tv);
        mImageAccount = (ImageView) findViewById(R.id.login_number_imageview);
        mImagePassword = (ImageView) findViewById(R.id.password_imageview);
        mImageGetvfCode = (ImageView) findViewById(R.id.getvfCode_imageview);
        mLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);
        mNewUserGuide = findViewById(R.id.includ_new_user_guide);
        mGuideCloseTV = (ImageView) findViewById(R.id.guide_close);
        mGuideLoginTV = (TextView) findViewById(R.id.guide_third_login_tv);

        /** 设置监听器 */
        mImgBackLogin.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        mImgEye.setOnClickListener(this);
        mImgVf.setOnClickListener(this);
        mThirdPartLogin.setOnClickListener(this);
        mTextViewNotevfLogin.setOnClickListener(this);
        mTextViewRegister.setOnClickListener(this);
        mTextViewForgetPassword.setOnClickListener(this);
        mPhoneCodeRelativeLayout.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mGuideCloseTV.setOnClickListener(this);
        mGuideLoginTV.setOnClickListener(this);
        mEditAccount.addTextChangedListener(
                new LoginOnTextChangeListener());
        mEditPassword.addTextChangedListener(
                new LoginOnTextChangeListener());
        mEditGetvfCode.addTextChangedListener(
                new LoginOnTextChangeListener());
        initView();
    }

    private void initView() {
        // The current area supplies both the dialing code and its flag image; the image loads
        // asynchronously into the phone-code view.
        CountryAreaBeanList.CountryAreaBean countryAreaBean = LetvUtils.getCurrentAreaInfo();
        mSelectedCountryCode = countryAreaBean.getCountryAreaId();
        mCountryImageURL = countryAreaBean.getCountryAreaImage();
        ImageSDCardCacheHelper.getInstance().loadImage(countryAreaBean
                .getCountryAreaImage(), new ImageSDCardCacheHelper
                .ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, Bitmap
                    loadedImage) {
                mPhoneCodeImageView.setImageBitmap(loadedImage);
            }
        });
        if (!LetvUtils.isUS()) {
            // 6.0动态权限申请
            if (Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M) {
                List<String> mPermissionList = new ArrayList<String>();
                // Collects the missing permissions. For each permission already held, this also
                // fills the phone number whenever READ_PHONE_STATE is granted.
                for (int i = 0; i < PERMS.length; i++) {
                    // 这里过滤掉已经有的权限
                    if (!LetvUtils.hasPermission(getApplicationContext(), PERMS[i])) {
                        mPermissionList.add(PERMS[i]);
                    } else {
                        if (LetvUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                            setPhoneNumberToAccount();
                        }
                    }
                }
                //这里开始向用户请求权限
                if (mPermissionList.size() != 0) {
                    // Request code 111 is not checked in onRequestPermissionsResult, which handles
                    // any result by permission name.
                    ActivityCompat.requestPermissions(LetvLoginActivity.this, mPermissionList.toArray(new
                            String[mPermissionList.size()]), 111);
                }
            } else {
                // 如果是6.0以下，就直接获取手机号码
                setPhoneNumberToAccount();
            }
        }

        // 处理界面传值
        if (mHasBundle) {
            // Safe to read extras here because mHasBundle is only set true by the lunch overload
            // that attaches a Bundle.
            String userAccountName = getIntent().getExtras().getString("USERNAME");
            if (!TextUtils.isEmpty(userAccountName)) {
                mEditAccount.setText(userAccountName);
            } else {
                mIsFirstPage = getIntent().getExtras().getBoolean("ISFIRSTPAGE");
            }
        }

        // Outside CN the SMS-login link and the one-step (local number) login are hidden; inside
        // CN, one-step login is hidden only when LoginSdkManager says so.
        if (!"CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
            mTextViewNotevfLogin.setVisibility(View.GONE);
            // 海外隐藏本机校验登录方式
            mOnStepLoginView.setVisibility(View.GONE);
            findViewById(R.id.one_step_login_line).setVisibility(View.GONE);
            findViewById(R.id.quick_login_line).setVisibility(View.GONE);
        } else {
            // 国内地区是否隐藏本机校验登录方式
            if (!LoginSdkManager.getInstance().isShowOneStepLoginBtn()) {
                mOnStepLoginView.setVisibility(View.GONE);
                findViewById(R.id.one_step_login_line).setVisibility(View.GONE);
            }
        }

        // 根据接口传值来确定logo是否显示
        mImgTopIcon.setImageResource(LoginSdkManager.getInstance().getLogoId());

        // 根据第一界面传值确定本界面叉和箭头是否显示
        if (!mIsFirstPage) {
            if (mGoBackAndCloseIsShowFlag) {
                mImgBackLogin.setVisibility(View.GONE);
                mImgClose.setVisibility(View.VISIBLE);
            } else {
                mImgBackLogin.setVisibility(View.VISIBLE);
                mImgClose.setVisibility(View.GONE);
            }
        } else {
            mImgBackLogin.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Only a granted READ_PHONE_STATE has an effect, filling the account field from the device
        // number; other grants and any denials change nothing here.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    setPhoneNumberToAccount();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back reports LOGINFAILURE to the registered callback and returns result 256. Close only
        // finishes, so the caller gets no result set here and no callback.
        if (id == R.id.imageView_loginActivity_Back) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_close",
                    LetvLoginSdkManager.platName + "_page_login_click_close");
            LoginSuccessCallBack loginSuccessCallBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (null != loginSuccessCallBack) {
                loginSuccessCallBack.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINFAILURE, null);
            }
            setResult(256);
            finish();
        } else if (id == R.id.imageView_loginActivity_Close) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_close",
                    LetvLoginSdkManager.platName + "_page_login_click_close");

            finish();
        } else if (id == R.id.plaintext_imageview) {
            // Flips the flag, then swaps the transformation method; resetting the selection keeps
            // the cursor at the end, because changing the method moves it.
            if (mPasswordFlag == false) {
                mPasswordFlag = true;
            } else {
                mPasswordFlag = false;
            }

            if (mPasswordFlag == true) {
                mImgEye.setImageResource(R.drawable.letvloginsdk_eye_light);
                mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable etable = mEditPassword.getText();
                Selection.setSelection(etable, etable.length());
            } else {
                mImgEye.setImageResource(R.drawable.letvloginsdk_eye_default);
                mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable etable = mEditPassword.getText();
                Selection.setSelection(etable, etable.length());
            }
        } else if (id == R.id.vc_image) {
            getRequestGetverificationTask();
        } else if (id == R.id.notevflogin_textView) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_SMSlogin",
                    LetvLoginSdkManager.platName + "_page_login_click_SMSlogin");
            MessageLoginActivity.lunch(this, false);

        } else if (id == R.id.register_now_textView) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_signup",
                    LetvLoginSdkManager.platName + "_page_login_click_signup");
            LetvRegisterActivity.lunch(this, false);
        } else if (id == R.id.forget_password_textView) {
            DataReportUtil.getInstance().reportEvent(
                    LetvLoginSdkManager.platName + "_page_login_click_resetpassword",
                    LetvLoginSdkManager.platName + "_page_login_click_resetpassword");
            FindPasswordWebview.lunch(this);
        } else if (view == mPhoneCodeRelativeLayout) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
            } else {
                ChooseCountryAreaActivity.lunch(this, mCountryImageURL);
            }
        } else if (id == R.id.login_button) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_login",
                    LetvLoginSdkManager.platName + "_page_login_click_login");
            // Clears the label and shows the in-button spinner while disabling the button. Every
            // failure path below restores the label, hides the spinner and re-enables it; on
            // success the spinner stays until the screen finishes.
            mBtLogin.setText("");
            mLayout.setVisibility(View.VISIBLE);
            mBtLogin.setEnabled(false);
            // checkLogin only validates the password format; the account length is already
            // enforced by the text watcher, which keeps the button disabled below 4 characters.
            if (checkLogin() == true) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    mBtLogin.setText(R.string.phone_login);
                    mLayout.setVisibility(View.GONE);
                    mBtLogin.setEnabled(true);
                    UITools.showToast(this, R.string.net_no);
                } else {
                    doLoginTask();
                }
            } else {
                mBtLogin.setText(R.string.phone_login);
                mLayout.setVisibility(View.GONE);
                mBtLogin.setEnabled(true);
            }
        } else if (id == R.id.third_part_login || id == R.id.guide_third_login_tv) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_thirdpart",
                    LetvLoginSdkManager.platName + "_page_login_click_thirdpart");
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
                return;
            }
            if (id == R.id.guide_third_login_tv) {
                mNewUserGuide.setVisibility(View.GONE);
            }
            mLoginPaddingTv.setVisibility(View.VISIBLE);
            // The same link toggles the popup. The dismiss listener, re-set on each click, hides
            // the padding view that is shown alongside the popup.
            if (!mThirdPartLoginPopupWindow.isShowing()) {
                mThirdPartLoginPopupWindow.showAtLocation(mRootView, Gravity
                        .BOTTOM, 0, 0);
            } else {
                mThirdPartLoginPopupWindow.dismiss();
            }
            mThirdPartLoginPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLoginPaddingTv.setVisibility(View.GONE);
                }
            });
        } else if (id == R.id.guide_close) {
            mNewUserGuide.setVisibility(View.GONE);
        } else if (id == R.id.third_part_close) {
            mThirdPartLoginPopupWindow.dismiss();
        } else if (id == R.id.super_login) {
            // Each provider entry reports its event, starts its flow and then closes the popup;
            // Facebook and Twitter first check the network and keep the popup open when it is
            // missing.
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_superID",
                    LetvLoginSdkManager.platName + "_page_login_click_superID");
            onSuperIdClickLogin();
            mThirdPartLoginPopupWindow.dismiss();
        } else if (id == R.id.qq_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_qq",
                    LetvLoginSdkManager.platName + "_page_login_click_qq");
            onQQClickLogin();
            mThirdPartLoginPopupWindow.dismiss();
        } else if (id == R.id.wx_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_wechat",
                    LetvLoginSdkManager.platName + "_page_login_click_wechat");
            onWxClickLogin();
            mThirdPartLoginPopupWindow.dismiss();
        } else if (id == R.id.sina_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_sina",
                    LetvLoginSdkManager.platName + "_page_login_click_sina");
            onSinaClickLogin();
            mThirdPartLoginPopupWindow.dismiss();
        } else if (id == R.id.facebook_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_facebook",
                    LetvLoginSdkManager.platName + "_page_login_click_facebook");
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
            } else {
                // Marks that the next onActivityResult belongs to Facebook, so the result is
                // forwarded to the Facebook callback manager once and the flag is then cleared.
                mIsFaceBookLogin = true;
                mFaceBookLogin.login();
                mThirdPartLoginPopupWindow.dismiss();
            }
        } else if (id == R.id.twitter_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_twitter",
                    LetvLoginSdkManager.platName + "_page_login_click_twitter");
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
            } else {
                onTwitterClickLogin();
                mThirdPartLoginPopupWindow.dismiss();
            }
        } else if (id == R.id.google_login) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_google",
                    LetvLoginSdkManager.platName + "_page_login_click_google");
            onGoogleClickLogin();
            mThirdPartLoginPopupWindow.dismiss();
        }
    }

    final void doLoginTask() {
        // The length is taken from the unstripped code because the first branch cuts exactly that
        // many leading characters from the account.
        int mSelectedCountryCodeLength = mSelectedCountryCode.length();
        // Leading zeros are removed for matching a "+"-prefixed entry; for example "0086" becomes
        // "86".
        String countyrCode = mSelectedCountryCode.replaceFirst("^0+", "");
        // 如果输入框不包含@就是手机号注册
        if (!mAccountName.contains("@") && !("+".equals(mAccountName.substring(0, 1)))
                && mAccountName.startsWith(mSelectedCountryCode)) {// 检查是否包国家号
            mAccountName = mAccountName.substring(mSelectedCountryCodeLength);
            LogInfo.log("JS", "mAccountName==" + mAccountName);
        } else if ("+".equals(mAccountName.substring(0, 1))
                && mAccountName.startsWith(countyrCode, 1)) {//截取输入框的国家号
            mAccountName = mAccountName.substring(countyrCode.length() + 1);
        }
        // Email accounts are sent as typed. Phone numbers are sent with the selected code in front
        // unless the code is exactly "0086": with "86", "12345678" goes out as "8612345678"; with
        // "0086", it goes out as "12345678".
        String ifcountryCode = mAccountName.contains("@") ? "" : mSelectedCountryCode.equals("0086") ? "" :
                mSelectedCountryCode;
        GetResponseTask.getGetResponseTaskInstance().getLoginTask(LetvUtils.getGSMInfo(), ifcountryCode + mAccountName,
                mPassword, mVerificationCode, mVerCookeid, "1.0", new SimpleResponse<UserBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
                        // Success needs both a successful network state and status 1. The sso
                        // token is saved before getUserInfoTask, which saves it again when the
                        // profile arrives.
                        if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                            PreferencesManager.getInstance().setSso_tk(result.getSsoTK());
                            getUserInfoTask(result.getUid(), result.getSsoTK());
                            return;
                        }
                        mBtLogin.setText(R.string.phone_login);
                        mLayout.setVisibility(View.GONE);
                        mBtLogin.setEnabled(true);
                        // A server message is shown only for a successful response; network
                        // failures and empty messages fall back to the generic failure text.
                        if (state == NetworkResponseState.SUCCESS && !TextUtils.isEmpty(result.getMessage())) {
                            UITools.showToast(LetvLoginActivity.this, result.getMessage());
                        } else {
                            UITools.showToast(LetvLoginActivity.this, R.string
                                    .phone_login_request_fail_msg);
                        }
                    }

                });
    }

    /**
     * 判断输入的信息是否满足
     */
    private boolean checkLogin() {
        boolean flag = true;
        // 登陆密码
        if (!LetvUtils.passwordFormat(mPassword)) {
            flag = false;
            UITools.showToast(this, getString(R.string.login_password_hintpass_text));
            mTextViewPasswordLine.setBackgroundResource(android.R.color.holo_red_light);
            mEditPassword.requestFocus();
        }

        // 返回检查结果
        return flag;
    }

    /**
     * 设置帐号栏改变事件监听，检查登陆按钮状态
     */
    class LoginOnTextChangeListener implements TextWatcher {
        /**
         * Runs on every change in any of the three fields, since the same listener type is
         * attached to each, and re-reads all three trimmed values each time.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mAccountName = mEditAccount.getText().toString().trim();
            mPassword = mEditPassword.getText().toString().trim();
            mVerificationCode = mEditGetvfCode.getText().toString().trim();
            boolean ised = true;
            // CN requires a password of at least 6 characters and a captcha of at least 4; other
            // areas require only the 6-character password. Example: CN, password "abc123", code
            // "12" keeps the button disabled.
            if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
                if (mPassword.length() < 6) {
                    ised = false;
                }
                if (mVerificationCode.length() < 4) {
                    ised = false;
                }
            } else {
                if (mPassword.length() >= 6) {
                    ised = true;
                } else {
                    ised = false;
                }
            }
            // An account longer than 3 characters is also required. While the captcha field is
            // still disabled, each qualifying change fetches a new captcha image, and the field is
            // enabled only when a bitmap arrives.
            if (mAccountName.length() > 3 && ised) {
                if (!mEditGetvfCode.isEnabled()) {
                    mBtLogin.setEnabled(false);
                    mBtLogin.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                    getRequestGetverificationTask();
                } else {
                    mBtLogin.setEnabled(true);
                    // The active background is applied only when the loading spinner is hidden, so
                    // an in-flight login keeps its look.
                    if (mLayout.getVisibility() == View.GONE) {
                        mBtLogin.setBackgroundResource(R.drawable.letvloginsdk_btn_selector);
                    }
                }
            } else {
                mBtLogin.setEnabled(false);
                mBtLogin.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only styles the account underline and icon by emptiness. The password underline is
            // restyled here only once it has text; checkLogin may have turned it red before.
            String account = mEditAccount.getText().toString();
            if (account.length() < 1) {
                mTextViewNumberLine.setBackgroundResource(R.color.login_area_background);
                mImageAccount.setImageDrawable(getResources().getDrawable(R.
                        drawable.letvloginsdk_account_default));
            } else {
                mTextViewNumberLine.setBackgroundResource(R.color.login_devider_color);
                mImageAccount.setImageDrawable(getResources().getDrawable(R.
                        drawable.letvloginsdk_account_input));
            }
            String passWord = mEditPassword.getText().toString();

            if (passWord.length() > 0) {
                mTextViewPasswordLine.setBackgroundResource(R.color.login_devider_color);
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * 添加超级Id登录
     */
    private void onSuperIdClickLogin() {
        // The SuperID SDK screen returns through onActivityResult with result code 101 (success)
        // or 102 (failure).
        SuperID.letvFaceSignup(LetvLoginActivity.this);
    }

    /**
     * 添加第三方登录
     */
    public void onQQClickLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(this, R.string
                    .net_no);
            return;
        } else {
            mRootView.loading(true, getString(R.string.button_loading_text));
        }
        // With SSO available, any existing QQ session is logged out first, so the login runs
        // afresh. Its result comes back through onActivityResult to BaseUiListener. Without SSO, a
        // web OAuth page opens instead.
        if (mTencent.isSupportSSOLogin(this)) {
            if (mTencent.isSessionValid()) {
                mTencent.logout(getApplicationContext());
            }
            mTencent.loginWithOEM(this, SCOPE, new BaseUiListener(), "YOUR_QQ_OEM_CHANNEL",
                    "YOUR_QQ_OEM_CHANNEL", "xxxx");
        } else {
            String url = "https://sso.login.example/oauth/appqq";
            LogInfo.log("JD", "qq login url ==" + url);
            LetvThirdLoginActivity.launch(this, url, getResources().getString(R.string.login_qq), "appqq");
        }

    }

    private void onGoogleClickLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(this, R.string
                    .net_no);
            return;
        }
        // mGoogleApiClient exists only when Google login was enabled for a non-CN area; this entry
        // is only made visible in that case.
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
    }

    private void onTwitterClickLogin() {
        String url = "https://sso.login.example/oauth/apptwitter";
        LetvThirdLoginActivity.launch(this, url, "Twitter", null);
    }

    /**
     * 跳转到微信登录页面
     */
    private void onWxClickLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(this, R.string
                    .net_no);
            return;
        } else {
            mRootView.loading(true, getString(R.string.button_loading_text));
        }
        // If WeChat is missing, the spinner started above is stopped here. Otherwise an auth
        // request with the userinfo scope is sent and the spinner is left running.
        if (!api.isWXAppInstalled()) {
            mRootView.loading(false);
            UITools.showToast(this, R.string
                    .login_not_install_weixin);
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        }
    }

    /**
     * 跳转到新浪微博登录页面
     */
    private void onSinaClickLogin() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(this, R.string
                    .net_no);
            return;
        } else {
            mRootView.loading(true, getString(R.string.button_loading_text));
        }
        // With the Weibo app installed, SSO authorisation reports to AuthListener, and
        // onActivityResult feeds the result to mSsoHandler. Otherwise a web OAuth page opens.
        if (LetvUtils.packageIsExist(this, LoginConstant.PACKAGE_NAME_SINA)) {
            mSsoHandler = new SsoHandler(this, mAuthInfo);
            mSsoHandler.authorize(new AuthListener());
        } else {
            String url = "https://sso.login.example/oauth/appsina";
            LetvThirdLoginActivity.launch(this, url, getResources().getString(R.string.login_weibo), "appsina");
        }
    }

    /**
     * 账号冻结提示对话框
     */
    final void accountFreeze() {
        new LoginSdkDialogUtils(this).dialogShow().modifyTitle(getString(R.string
                .account_freeze_prompt_dialog_title)).modifyContent(getString(R.string
                .account_freeze_prompt_dialog_content)).modifySureBtnText(getString(R.string
                .account_freeze_prompt_dialog_Yesbutton)).setDialogCallBack(new LoginSdkDialogSimpleBack());
    }

    /**
     * 跳转到消息登录
     */
    final void promptMessageLoginDialog() {
        // Offers to switch to SMS login; only the confirm button is overridden.
        new LoginSdkDialogUtils(this).dialogShow().modifyContent(getString(R
                .string.login_to_messagelogin)).setDialogCallBack(new LoginSdkDialogSimpleBack() {
            @Override
            public void onSureBtnClick() {
                MessageLoginActivity.lunch(LetvLoginActivity.this, false);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getRequestGetverificationTask() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(this, R.string.net_no);
            return;
        }

        // Requests a fresh captcha image with its cookie. A non-null bitmap clears the typed code,
        // enables the field and shows the image, which in turn lets the text watcher enable login.
        GetResponseTask.getGetResponseTaskInstance().getHeadBitmap(LoginSdkApi.getInstance().getCaptchaUrl(),
                new VfResponseCallback() {
                    @Override
                    public void responseBitmap(Bitmap bitmap, String cookid) {
                        // The cookie is stored even when the bitmap is null, so the next login
                        // sends the latest cookie.
                        mVerCookeid = cookid;
                        if (bitmap != null) {
                            mEditGetvfCode.setText("");
                            mEditGetvfCode.setEnabled(true);
                            mImgVf.setImageBitmap(bitmap);
                            mImageGetvfCode.setImageResource(R.drawable
                                    .getvf_code_selector);
                        }
                    }

                    @Override
                    public void responseError() {
                        UITools.showToast(LetvLoginActivity.this, R.string.net_no);
                    }
                });
    }
    /**
     * 第三方登录任务
     */
    final void doQQLoginTask() {
        mRootView.loading(true, getString(R.string.button_loading_text));
        // Uses the static token and openid set by BaseUiListener; both were checked non-empty
        // before this is called.
        GetResponseTask.getGetResponseTaskInstance().qqLoginTask(access_token, mOpenidString, LetvLoginSdkManager
                .QQ_APP_ID, thirdLoginResponse());
    }
    /**
     * 新浪第三方登录任务
     */
    final void doSinaLoginTask() {
        mRootView.loading(true, getString(R.string.button_loading_text));
        // mAccessToken here is the one parsed in AuthListener.onComplete and already checked as
        // valid.
        GetResponseTask.getGetResponseTaskInstance().sinaWeiboLoginTask(mAccessToken.getToken(), mAccessToken.getUid
                (), thirdLoginResponse());
    }
    /**
     * 根据code获取supperId登录token
     *
     * @param code
     */
    private void getSuperIdTokenByCode(String code) {
        mRootView.loading(true, getString(R.string.button_loading_text));
        // Step one of SuperID: exchange the SDK code for an access token, then
        // superIdLoginCheckBind checks the binding and loads the user.
        GetResponseTask.getGetResponseTaskInstance().getSupperIdLoginTokenByCode(code, new SimpleResponse<SuperIdLoginBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<SuperIdLoginBean> request, SuperIdLoginBean result, DataHull dataHull, NetworkResponseState state) {
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    superIdLoginCheckBind(result.getAccesstk());
                } else {
                    mRootView.loading(false);
                    UITools.showToast(LetvLoginActivity.this, R.string.loginactivity_third_part_login_superid_loser);
                }
            }
        });
    }
    /**
     * supperid验证是否绑定方法
     *
     * @param ssoTk
     */
    final void superIdLoginCheckBind(final String ssoTk) {
        GetResponseTask.getGetResponseTaskInstance().getSupperIdLoginCheckBind(ssoTk, new SimpleResponse<SuperIdLoginBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<SuperIdLoginBean> request, SuperIdLoginBean result, DataHull dataHull, NetworkResponseState state) {
                // On success this token is stored as the sso token and the third-party flag is set
                // before the user info is loaded. On failure the server message is shown, or the
                // DataHull message when there is no result object.
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    PreferencesManager.getInstance().setSso_tk(ssoTk);
                    PreferencesManager.getInstance().setThirdLoginFlag(true);
                    getUserInfoTask(result.getUid(), ssoTk);
                } else {
                    mRootView.loading(false);
                    UITools.showToast(LetvLoginActivity.this, result != null ? result.getMessage() : dataHull.message);
                }
            }
        });
    }
    /**
     * google login handle
     * @param result
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // A successful Google result sends its ID token to the server through thirdLoginResponse.
        // Any failure falls back to the web Google sign-in page.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            mRootView.loading(true, getString(R.string.button_loading_text));
            GoogleSignInAccount acct = result.getSignInAccount();
            String token = acct.getIdToken();
            Log.d(TAG, "***email+" + acct.getEmail());
            GetResponseTask.getGetResponseTaskInstance().googleLoginTask(token, thirdLoginResponse());
        } else {
            // Signed out, show unauthenticated UI.
            LetvThirdLoginActivity.launch(this, "https://sso.login.example/oauth/appgoogle", "Google+", null);
        }
    }

    /**
     * 第三方登录结果: a signed-in account loads its profile.
     */
    final SimpleResponse<UserBean> thirdLoginResponse() {
        // Shared by the QQ, Weibo and Google flows. Status 1 marks the login as third-party and
        // loads the profile; anything else stops the spinner and shows the server or DataHull
        // message.
        return new SimpleResponse<UserBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    PreferencesManager.getInstance().setThirdLoginFlag(true);
                    getUserInfoTask(result.getUid(), result.getSsoTK());
                } else {
                    mRootView.loading(false);
                    UITools.showToast(LetvLoginActivity.this, result != null ? result.getMessage() : dataHull.message);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the padding view in step with the popup after returning from another screen.
        if (!mThirdPartLoginPopupWindow.isShowing()) {
            mLoginPaddingTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the one-step view's loading state so it does not carry over while the screen is
        // hidden.
        mOnStepLoginView.stopLoading();
        mRootView.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        LogInfo.log("JD login success onActivityResult resultCode ==" + resultCode + " data == " + data);
        // The checks below are independent ifs, so one result can reach several handlers. The
        // provider handlers run first, then the result codes sent back by this SDK's own screens.
        if (mIsFaceBookLogin) {
            mIsFaceBookLogin = false;
            mFaceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        // These two request codes are handed to the Tencent SDK, which calls BaseUiListener.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // 选择国家区号返回
        if (resultCode == 8192) {
            Bundle extras = data.getExtras();
            mCountryImageURL = extras.getString("IMAGEDATA");
            mSelectedCountryCode = extras.getString("COUNTRYCODE");

            ImageSDCardCacheHelper.getInstance().loadImage(mCountryImageURL, new ImageSDCardCacheHelper
                    .ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, Bitmap
                        loadedImage) {
                    mPhoneCodeImageView.setImageBitmap(loadedImage);
                }
            });
        }

        // SDK 结束回调login操作
        if (resultCode == 250) {
            LogInfo.log("JD login success onActivityResult ======== ");
            LoginSuccessCallBack loginSuccessCallBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (null != loginSuccessCallBack) {
                loginSuccessCallBack.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS,
                        (UserBean) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();
        } else if (resultCode == 257) {
            if (!TextUtils.isEmpty(PreferencesManager.getInstance().getUid()) && !TextUtils.isEmpty
                    (PreferencesManager.getInstance().getSso_tk())) {
                // 获取userinfo操作
                getUserInfoTask(PreferencesManager.getInstance().getUid(), PreferencesManager.getInstance()
                        .getSso_tk());
            }
        } else if (resultCode == 258) {
            // Result 258 logs out when binding a phone is compulsory; otherwise it behaves like
            // 257.
            if (LoginSdkManager.getInstance().isNeedBindPhone() == LetvLoginSdkManager
                    .BindPhoneEnum.COMPULSION_BIND_PHONE) {
                new LoginSdkLogout().logout(LetvLoginActivity.this);
            } else {
                if (!TextUtils.isEmpty(PreferencesManager.getInstance().getUid()) && !TextUtils.isEmpty
                        (PreferencesManager.getInstance().getSso_tk())) {
                    // 获取userinfo操作
                    getUserInfoTask(PreferencesManager.getInstance().getUid(), PreferencesManager.getInstance()
                            .getSso_tk());
                }
            }

        } else if (resultCode == 131) {
            // Result 131 carries a "phone" extra and opens the auth-code screen for that number.
            String strLoginPhone = data.getStringExtra("phone");
            LogInfo.log("JS", "login  onActivityResult  phone==" + strLoginPhone);
            MessageAuthCodeActivity.lunch(this, false, strLoginPhone, true, null);
        }
        // supper 回调 code
        if (resultCode == 101) {
            LogInfo.log("JS", "    ====>" + "\ninfo:" + Cache.getCached(LetvLoginActivity.this, "info")
                    + "\nopenid:" + Cache.getCached(LetvLoginActivity.this, "open_id"));
            getSuperIdTokenByCode(Cache.getCached(LetvLoginActivity.this, "server_request_token"));
        }
        if (resultCode == 102) {
            UITools.showToast(this, R.string
                    .loginactivity_third_part_login_superid_loser);
        }
    }


    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                // 显示 Token
                updateTokenView(false);
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(LetvLoginActivity.this, mAccessToken);
                doSinaLoginTask();
            } else {
                // 当您注册的应用程序签名不正确时，就会收到 Code，请确保签名正确
                mRootView.loading(false);
            }

        }

        @Override
        public void onCancel() {
            mRootView.loading(false);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            mRootView.loading(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁activity
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            LoginSuccess.getInstance().releaseActivity();
        }
        // Drops the static toast reference and the one-step view's receiver, which belongs to this
        // activity.
        UITools.mToast = null;
        mOnStepLoginView.unRegisterReceiver();
    }

    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            LogInfo.log("JD qq jump login onComplete ======== ");
            JSONObject jsonObj = (JSONObject) response;
            initOpenidAndToken(jsonObj);
            // Both the token and the openid are required. If either is empty, for example after a
            // parse failure in initOpenidAndToken, the spinner stops and no server call is made.
            if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(mOpenidString)) {
                mRootView.loading(false);
                return;
            }
            doQQLoginTask();
        }

        @Override
        public void onError(UiError e) {
            LogInfo.log("JD qq jump login onError ======== ");
            mRootView.loading(false);
        }

        @Override
        public void onCancel() {
            LogInfo.log("JD qq jump login onCancel ======== ");
            mRootView.loading(false);
        }

        void initOpenidAndToken(JSONObject jsonObject) {
            try {
                // getString throws when a key is missing, and the catch then nulls both statics.
                // The token is handed to the Tencent instance only when the token, expiry and
                // openid are all non-empty.
                String token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
                String expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
                String openId = jsonObject.getString(Constants.PARAM_OPEN_ID);
                access_token = token;
                mOpenidString = openId;
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                }
            } catch (Exception e) {
                access_token = null;
                mOpenidString = null;
            }
        }
    }

    final void getUserInfoTask(String uid, final String ssotk) {
        LogInfo.log("janedoe", "登录页面获取用户信息 : " + uid);
        // Every login path converges here. The profile is handled in the cache-response callback:
        // any state other than SUCCESS stops the spinner and shows the no-network toast.
        GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(uid,
                new SimpleResponse<PersonalInfoBean>() {
                    @Override
                    public void onCacheResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, CacheResponseState state) {
                        mRootView.loading(false);
                        if (state != CacheResponseState.SUCCESS) {
                            UITools.showToast(LetvLoginActivity.this, R.string.net_no);
                            return;
                        }
                        // Builds a UserBean with status 1 from the profile and the given token,
                        // persists the account through ConductAccountInfo, notifies the callback,
                        // and returns result 250 without an intent, unlike the 250 path in
                        // onActivityResult.
                        PreferencesManager.getInstance().setSso_tk(ssotk);
                        UserBean userBean = new UserBean();
                        userBean.setStatus(1);
                        userBean.setSsoTK(ssotk);
                        userBean.setUid(result.getUid());
                        userBean.setUsername(result.getUsername());
                        userBean.setNickname(result.getNickname());
                        userBean.setPicture(result.getPicture());
                        userBean.setMobile(result.getMobile());
                        userBean.setEmail(result.getEmail());
                        ConductAccountInfo.getInstance().saveUserInfo(LetvLoginActivity.this, result.getUsername(), result.getUid(), ssotk);
                        LoginSuccessCallBack loginSuccessCallBack = LoginSuccess.getInstance()
                                .getmLoginSuccessCallBack();
                        if (null != loginSuccessCallBack) {
                            loginSuccessCallBack.loginSuccessCallBack(
                                    LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS, userBean);
                        }
                        setResult(250);
                        finish();
                    }
                });

    }

    /**
     * Log tag for the Google sign-in and connection-failure messages.
     */
    String TAG = "googlelogin";

    /**
     * 微博 Token 信息文本（仅生成，不显示）
     */
    final void updateTokenView(boolean hasExisted) {
        String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(mAccessToken.getExpiresTime()));
        String format = getString(R.string.weibosdk_demo_token_to_string_format_1);
        String message = String.format(format, mAccessToken.getToken(), date);
        if (hasExisted) {
            String existedMessage = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + message;
        }
    }

    private void setPhoneNumberToAccount() {
        // Fills the account field only when the device reports a non-empty number; it also shows
        // the country-code picker and switches the account icon to its input state.
        String phoneNumber = LetvUtils.getNativePhoneNumber(getApplicationContext());
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEditAccount.setText(phoneNumber);
            mPhoneCodeRelativeLayout.setVisibility(View.VISIBLE);
            mImageAccount.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
        }
    }


}
