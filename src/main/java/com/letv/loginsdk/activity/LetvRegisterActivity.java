/*
 * Runs the first step of account sign-up. In the CN area the user enters a phone number; elsewhere
 * the user enters an account name or email, and a country-code picker appears when the input looks
 * like a phone number. On "next", registerBtnClick checks the input, checkMobileExit strips any
 * typed country prefix using mSelectedCountryCode, and the server is asked whether the phone or
 * email is already registered; if it is free, LetvRegisterPasswordActivity is launched.
 * mSelectedCountryCode and mCountryImageURL are set by initView and replaced by the picker's
 * result in onActivityResult. The static flag set by lunch chooses between a back and a close
 * button and is passed on to the next step.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.AgreementBean;
import com.letv.loginsdk.bean.ChechMobBean;
import com.letv.loginsdk.bean.CountryAreaBeanList.CountryAreaBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.callback.LoginSuccessCallBack.LoginSuccessState;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own click events and runtime-permission results. Text changes go to the inner
 * RegisterTextChangeListener, which keeps the register button and country picker in step with the
 * input.
 */
public class LetvRegisterActivity extends Activity implements
        OnRequestPermissionsResultCallback, OnClickListener {

    /**
     * Permissions checked in initView on Android M and above. Any that are missing are requested
     * together. Holding READ_PHONE_STATE is what allows the number field to be prefilled with the
     * device's own number.
     */
    private static final String[] PERMS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 手机号编辑框
     */
    ClearEditText mPhoneNumberEt;
    /**
     * 手机图标
     */
    ImageView mImagePhoneNumber;

    /**
     * 注册按钮
     */
    Button mRegisterBtn;

    /**
     * 手机号下划线
     */
    TextView mPhoneNumberLine;
    /**
     * 获取验证码的提示语
     */
    private TextView mMessageRegisterTv;
    /**
     * 获取验证码的图标
     */
    private ImageView mMessageRegisterIv;
    /**
     * 临时存放注册时的账号名称
     */
    String mAccountName;

    /**
     * 服务协议
     */
    TextView mServiceAgreementText;

    /**
     * Flag image. Its width is set to 50dp when the flag bitmap loads and 75dp when it does not,
     * both in initView and after a new country is picked.
     */
    ImageView mPhoneCodeImageView;

    /**
     * Clickable country-code picker. It is shown in the CN area. Elsewhere it is shown only while
     * the input looks like a phone number, and it is always shown after a prefill.
     */
    RelativeLayout mPhoneCodeRelativeLayout;

    /**
     * Country code in zero-prefixed form. It is overwritten from LetvUtils.getCurrentAreaInfo in
     * initView and from the COUNTRYCODE extra on result 8192. checkMobileExit sends "0086" numbers
     * without any prefix and prefixes every other code.
     */
    String mSelectedCountryCode = "0086";

    private ImageView mBackImageView;

    /**
     * closeImageView 关闭按钮
     */
    private ImageView mCloseImageView;
    /**
     * 客服电话布局
     */
    private LinearLayout mServicePhoneLayout;
    /**
     * 客服电话
     */
    private TextView mServicePhoneText;
    /**
     * Loading indicator shown while a next-step request runs. Every response path of
     * registerBtnClick, checkEmailExit and checkMobileExit hides it again and restores the button
     * text.
     */
    RelativeLayout mLayout;
    /**
     * Static, so it is shared by every instance. lunch sets it after calling
     * startActivityForResult; the new activity's onCreate runs later on the main thread, so
     * initView reads the value just set. true shows the close button, false shows the back button.
     */
    static boolean mGoBackAndCloseIsShowFlag;
    /**
     * 国旗的下载地址
     */
    private String mCountryImageURL = "http://i3.img.example/lc03_iscms/201512/29/17/52/d4e21d23a37843af9ecca4d501e71649.png";
    /**
     * 顶部logo
     */
    private ImageView mImgTopIcon;

    /**
     * Set to this in initUI. Toasts shown from network callbacks use it.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_register_activity);
        // Reports a page-view event named after the platform before the views are built.
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_PV", LetvLoginSdkManager.platName + "_page_Signup1_PV");
        initUI();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Must be assigned before any toast or callback can use mContext.
        mContext = this;
        mPhoneNumberLine = (TextView) findViewById(R.id.phone_number_line_tv);
        mMessageRegisterTv = (TextView) findViewById(R.id.message_register_tv);
        mMessageRegisterIv = (ImageView) findViewById(R.id.message_register_iv);
        mPhoneNumberEt = (ClearEditText) findViewById(R.id.phone_number_edittext);
        mImagePhoneNumber = (ImageView) findViewById(R.id.phone_number_iamgeview);
        mPhoneCodeRelativeLayout = (RelativeLayout) findViewById(R.id.phone_code_relativelayout);
        mPhoneCodeImageView = (ImageView) findViewById(R.id.phone_code_imageview);
        mRegisterBtn = (Button) findViewById(R.id.regist_btn);
        mBackImageView = (ImageView) findViewById(R.id.imageView_registerActivity_Back);
        mCloseImageView = (ImageView) findViewById(R.id.imageView_registerActivity_Close);
        mServicePhoneLayout = (LinearLayout) findViewById(R.id.service_phone_layout);
        mServicePhoneText = (TextView) findViewById(R.id.service_phonenumber);
        // OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags adds an underline and keeps the
        // other flags.
        mServicePhoneText.setPaintFlags(mServicePhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mServiceAgreementText = (TextView) findViewById(R.id.click_service_agreement);
        mServiceAgreementText.setPaintFlags(mServiceAgreementText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);// 服务协议设置下划线

        mLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);
        mImgTopIcon = (ImageView) findViewById(R.id.top_icon);
        mServiceAgreementText.setOnClickListener(this);
        mServicePhoneText.setOnClickListener(this);
        // This watcher is the only code that turns the register button back on after it is
        // disabled below, and it fires on every edit to the field.
        mPhoneNumberEt.addTextChangedListener(new RegisterTextChangeListener(this));
        mMessageRegisterTv.setOnClickListener(this);
        mMessageRegisterIv.setOnClickListener(this);
        mPhoneCodeRelativeLayout.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
        // The button starts disabled with the inactive background until the field holds non-blank
        // text.
        mRegisterBtn.setEnabled(false);
        mRegisterBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        initView();// 国旗的加载在此
    }

    /**
     * Loads the flag and current country code, shows the widgets for the CN or non-CN area, asks
     * for permissions or prefills the number, and picks the back or close button.
     */
    private void initView() {
        CountryAreaBean cab = LetvUtils.getCurrentAreaInfo();// 获取用户所在国家编码
        mSelectedCountryCode = cab.getCountryAreaId();
        mCountryImageURL = cab.getCountryAreaImage();// 获取国旗二进制数据的URL
        // The resize is posted to a Handler on the main looper, so the layout change always runs
        // on the UI thread, whatever thread calls loader.
        ImageSDCardCacheHelper.getInstance().loadImage(cab.getCountryAreaImage(), new ImageSDCardCacheHelper.ImageSDCardCacheLoader() {
            Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void loader(Bitmap decodeFile) {
                // A missing bitmap gets the wider 75dp slot; a loaded flag gets 50dp.
                // UITools.dip2Px converts the value to pixels.
                if (null == decodeFile) {
                    setImageViewWidth(75);
                } else {
                    setImageViewWidth(50);
                }
            }

            private void setImageViewWidth(final int resid) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPhoneCodeImageView
                                .getLayoutParams();
                        params.width = UITools.dip2Px(LetvRegisterActivity.this, resid);
                        mPhoneCodeImageView.setLayoutParams(params);
                    }
                });

            }
        });
        // CURRENTAREA decides the mode. "CN" shows the SMS sign-up entry, the service phone and
        // the picker. Any other value uses account wording and hides the picker until the text
        // watcher shows it.
        if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
            mMessageRegisterTv.setVisibility(View.VISIBLE);
            mMessageRegisterIv.setVisibility(View.VISIBLE);
            mServicePhoneLayout.setVisibility(View.VISIBLE);
            mPhoneCodeRelativeLayout.setVisibility(View.VISIBLE);
            mPhoneNumberEt.setHint(R.string.phone_number_hint_text);
            mImagePhoneNumber.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone));

        } else {// 境外使用账号输入
            mPhoneNumberEt.setHint(R.string.login_number_hint_text);
            mImagePhoneNumber.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account));
            mPhoneCodeRelativeLayout.setVisibility(View.GONE);

        }
        // Phone prefill and permission requests are skipped entirely when LetvUtils.isUS() is
        // true.
        if (!LetvUtils.isUS()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> mPermissionList = new ArrayList<String>();
                //逐个判断权限是否打开
                for (int i = 0; i < PERMS.length; i++) {
                    // Each missing permission is collected. For each one already held, the else
                    // branch prefills when READ_PHONE_STATE is held, so the prefill can run more
                    // than once, each time writing the same number.
                    if (LetvUtils.hasPermission(getApplicationContext(), PERMS[i]) == false) {
                        mPermissionList.add(PERMS[i]);
                    } else {
                        if (LetvUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                            setPhoneNumberToAccount();
                        }
                    }
                }
                if (mPermissionList.size() != 0) {
                    //请求权限方法
                    String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                    // Request code 111. onRequestPermissionsResult does not check the code; it
                    // prefills once READ_PHONE_STATE is granted.
                    ActivityCompat.requestPermissions(this, permissions, 111);
                }
            } else {//权限已被授予
                // Below Android M, permissions are granted at install time, so the number is
                // prefilled straight away.
                setPhoneNumberToAccount();
            }
        }
        mImgTopIcon.setImageResource(LoginSdkManager.getInstance().getLogoId());
        if (mGoBackAndCloseIsShowFlag) {
            mBackImageView.setVisibility(View.GONE);
            mCloseImageView.setVisibility(View.VISIBLE);
        } else {
            mBackImageView.setVisibility(View.VISIBLE);
            mCloseImageView.setVisibility(View.GONE);
        }

    }

    /**
     * 将该activity打开
     *
     * @param activity 需要启动该页面的activity
     * @param isShow   是否显示关闭按钮而不是返回按钮
     */
    public static void lunch(Activity activity, boolean isShow) {
        // The activity is started for a result using the shared login request code, so the 250
        // login-success result can come back to the caller.
        Intent intent = new Intent(activity, LetvRegisterActivity.class);
        activity.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
        mGoBackAndCloseIsShowFlag = isShow;
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by comparing the view's identity with each field, so only views
        // registered in initUI have an effect.
        if (v == mMessageRegisterTv || v == mMessageRegisterIv) { // 点击短信注册提示或图标时，跳转到短信注册页面
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_click_SMSsignup", LetvLoginSdkManager.platName + "_page_Signup1_click_SMSsignup");
            MessageRegisterActivity.lunch(LetvRegisterActivity.this);

        } else if (v == mServiceAgreementText) { // 点击服务条款时，请求服务条款的URL地址
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_click_TNC", LetvLoginSdkManager.platName + "_page_Signup1_click_TNC");
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.hot_play_error_net_null);
            } else {
                // Stops repeat requests while one is in flight. The callback makes the text
                // clickable again on any response. Only a non-null bean with status 1 opens the
                // agreement URL in WebViewActivity.
                mServiceAgreementText.setClickable(false);
                GetResponseTask.getGetResponseTaskInstance().getServiceAgreementAddress(new SimpleResponse<AgreementBean>() {
                    @Override
                    public void onNetworkResponse(
                            VolleyRequest<AgreementBean> request,
                            AgreementBean data, DataHull dataHull,
                            NetworkResponseState state) {
                        mServiceAgreementText.setClickable(true);
                        if (null != data) {
                            if (data.getStatus() == 1) {
                                LogInfo.log("REG", "service agreement URL" + data.getUrl());
                                String address = data.getUrl();
                                WebViewActivity.lunch(LetvRegisterActivity.this, address);
                            }
                        }
                    }
                });
            }
        } else if (v == mBackImageView) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_click_back", LetvLoginSdkManager.platName + "_page_Signup1_click_back");
            finish();
        } else if (v == mCloseImageView) {
            finish();
        } else if (v == mPhoneCodeRelativeLayout) {// 跳转到选择国家区号的页面
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_click_flag", LetvLoginSdkManager.platName + "_page_Signup1_click_flag");
            // Without a network connection the picker is not opened and a toast is shown instead.
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
            } else {
                ChooseCountryAreaActivity.lunch(this, mCountryImageURL);
            }
        } else if (v == mRegisterBtn) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_click_nextstep", LetvLoginSdkManager.platName + "_page_Signup1_click_nextstep");
            // Puts the button into a loading state and disables it so it cannot be submitted
            // twice. Every exit of registerBtnClick and its response callbacks restores the text,
            // hides mLayout and re-enables the button.
            mRegisterBtn.setText("");
            mLayout.setVisibility(View.VISIBLE);
            mRegisterBtn.setEnabled(false);
            registerBtnClick();

        } else if (v == mServicePhoneText) {// 打电话
            Intent i = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            i.setAction(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:400 000 0000"));
            startActivity(i);
        }
    }

    /**
     * 注册按钮被点击时的操作
     */
    private void registerBtnClick() {
        // 注册时，首先检测网络和输入是否正确，输入正确后，再检测手机号是否存在
        if (!checkMobile(mPhoneNumberEt.getText().toString())) {
            // Empty input: checkMobile has already shown a toast and turned the underline red, so
            // only the loading state is undone here.
            mRegisterBtn.setText(R.string.next_step);
            mLayout.setVisibility(View.GONE);
            mRegisterBtn.setEnabled(true);
        } else {// 检测网络是否正常
            if (NetworkUtils.isNetworkAvailable()) {// 检测手机号是否存在
                String accountname = mPhoneNumberEt.getText().toString().trim();

                if ("CN".equals(LetvLoginSdkManager.CURRENTAREA) || ("+".equals(accountname.substring(0, 1))) || LetvUtils.isNumeric(accountname)) {// 境内或输入为手机号时校验手机号
                    checkMobileExit();// 校验手机号
                } else {// 境外用户名输入的时候需要判断是否跟邮箱有关
                    checkEmailExit();
                }

            } else {
                mRegisterBtn.setText(R.string.next_step);
                mLayout.setVisibility(View.GONE);
                mRegisterBtn.setEnabled(true);
                UITools.showToast(mContext, R.string.net_no);
            }
        }
    }

    /**
     * Checks the email format locally with LetvUtils.emailFormats before asking the server. A bad
     * format gives a toast and restores the button, and no request is sent.
     */
    private void checkEmailExit() {
        if (LetvUtils.emailFormats(mPhoneNumberEt.getText().toString().trim())) {
            GetResponseTask.getGetResponseTaskInstance().getCheckEmailIsExit(mPhoneNumberEt.getText().toString().trim(), new SimpleResponse<ChechMobBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<ChechMobBean> request, ChechMobBean data, DataHull dataHull, NetworkResponseState state) {
                    mRegisterBtn.setText(R.string.next_step);
                    mLayout.setVisibility(View.GONE);
                    mRegisterBtn.setEnabled(true);
                    // On success, result "0" means the email is free and the trimmed text is
                    // passed on as the account name. Any other result shows the server's message.
                    if (state == NetworkResponseState.SUCCESS) {// 请求到邮箱后不判断邮箱格式
                        if (data.getResult().equals("0")) {// 邮箱可用
                            LetvRegisterPasswordActivity.lunch(LetvRegisterActivity.this, mGoBackAndCloseIsShowFlag, mPhoneNumberEt.getText().toString().trim());
                        } else {// 邮箱已用
                            UITools.showToast(mContext, dataHull.message);
                        }
                    } else {
                        // Failures report an event that includes dataHull.errMsg. A toast is shown
                        // only when the server supplied a message.
                        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "page_Singup1_result_other_" + dataHull.errMsg);
                        if (!TextUtils.isEmpty(dataHull.message)) {
                            UITools.showToast(mContext, dataHull.message);
                        }
                    }
                }
            });
        } else {
            UITools.showToast(LetvRegisterActivity.this, R.string.email_error_tip);
            mRegisterBtn.setText(R.string.next_step);
            mLayout.setVisibility(View.GONE);
            mRegisterBtn.setEnabled(true);
        }

    }

    /**
     * 发送请求到服务器，检测手机号是否存在
     */
    private void checkMobileExit() {
        // Length of the zero-prefixed code, used to match input that begins with that exact code.
        int length = mSelectedCountryCode.length();// 国家代码的长度
        // Strips leading zeros from the country code so it can be matched against a "+" prefix.
        // With "0086", index is 1, so tempString is "86".
        int index = mSelectedCountryCode.length() - mSelectedCountryCode.replaceFirst("^0+", "").length() - 1;// 获取开头最后一个0的索引
        String tempString = mSelectedCountryCode.substring(index + 1);// 当用户输入的手机号以+开头时，获取对应的字符串
        // Trimmed input. The branches below strip a typed country prefix that matches the selected
        // code; otherwise the input is kept as is.
        mAccountName = mPhoneNumberEt.getText().toString().trim();

        // 当输入的账户名不包含@且不以+开头，并以所选区号开头时，去掉区号

        if (!mAccountName.contains("@") && !"+".equals(mAccountName.substring(0, 1)) && mAccountName.length() >= length && mSelectedCountryCode.equals(mAccountName.substring(0, length))) {

            // Input that starts with the full zero-prefixed code loses it. For example, with code
            // "0086", "008613800001111" becomes "13800001111".
            mAccountName = mAccountName.substring(length);
            LogInfo.log("REG", "mAccountName==" + mAccountName);
            // 输入+86123时直接去掉+86
        } else if ("+".equals(mAccountName.substring(0, 1)) && mAccountName.length() > length + 1
                && tempString.equals(mAccountName.substring(1, tempString.length() + 1))) {
            // Input that starts with "+" and the code without zeros loses both. For example, with
            // "0086" (tempString "86"), "+8613800001111" passes the length check (longer than 5)
            // and the code match, and the first 3 characters are removed.
            mAccountName = mAccountName.substring((tempString.length() + 1));// 去掉开头的+和区号
        }

        StringBuilder sb = new StringBuilder();
        // The "0086" code is left off, so a CN number is sent bare. Any other code is prefixed:
        // with "0044", "7700900" is sent as "00447700900".
        sb.append(mSelectedCountryCode.equals("0086") ? "" : mSelectedCountryCode).append(mAccountName);
        GetResponseTask.getGetResponseTaskInstance().getCheckMobileIsExit(sb.toString(), new SimpleResponse<ChechMobBean>() {
            @Override
            public void onNetworkResponse(
                    VolleyRequest<ChechMobBean> request, ChechMobBean data,
                    DataHull dataHull, NetworkResponseState state) {
                // The loading state is undone before the result is examined, so the button is
                // usable again whatever the outcome.
                mRegisterBtn.setText(R.string.next_step);
                mLayout.setVisibility(View.GONE);
                mRegisterBtn.setEnabled(true);
                if (state == NetworkResponseState.SUCCESS) {
                    if (null != data) {// 此时服务器返回result状态为1表示手机号存在，不能再注册
                        // Result "1" means the number is already registered: a toast is shown and
                        // an event is reported. Any other result, including an empty one, counts
                        // as free. A null bean on success does nothing beyond restoring the
                        // button.
                        if (!TextUtils.isEmpty(data.getResult()) && data.getResult().equals("1")) {// 手机号已存在
                            UITools.showToast(mContext, R.string.register_check_mob);
                            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup1_result_phoneexist");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(mSelectedCountryCode.equals("0086") ? "" : mSelectedCountryCode).append(mAccountName);
                            // Rebuilds the same prefixed account string sent in the request and
                            // passes it, with the back/close flag, to the password step.
                            LetvRegisterPasswordActivity.lunch(LetvRegisterActivity.this, mGoBackAndCloseIsShowFlag, sb.toString());
                        }
                    }
                } else {
                    // Non-success states report an event that includes the server error text. A
                    // toast is shown only if a message is present.
                    DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "page_Signup1_result_other_" + dataHull.errMsg);
                    if (!TextUtils.isEmpty(dataHull.message)) {
                        UITools.showToast(mContext, dataHull.message);
                    }
                }
            }
        });
    }

    /**
     * 检测手机号是否输入正确,此处不检测手机号是否存在
     */
    private boolean checkMobile(String mob) {
        // Checks only that the raw text is non-empty; the format is checked later. On empty input
        // it focuses the field, turns the underline red and returns false.
        boolean flag = true;

        if (TextUtils.isEmpty(mob)) {
            UITools.showToast(mContext, R.string.input_phone_num);
            mPhoneNumberEt.requestFocus();
            mPhoneNumberLine.setBackgroundResource(android.R.color.holo_red_light);
            flag = false;
        }
        return flag;
    }

    /**
     * Two result codes are handled. 8192 carries a newly chosen country (the IMAGEDATA and
     * COUNTRYCODE extras). 250 means a later step finished a login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据返回的结果码来区别
        if (resultCode == 8192) {
            Bundle bundle = data.getExtras();
            mCountryImageURL = bundle.getString("IMAGEDATA");
            mSelectedCountryCode = bundle.getString("COUNTRYCODE");
            // Reloads the new flag with the same 50dp or 75dp width rule as initView, posting the
            // resize to the main thread.
            ImageSDCardCacheHelper.getInstance().loadImage(mCountryImageURL, new ImageSDCardCacheHelper.ImageSDCardCacheLoader() {
                Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void loader(Bitmap decodeFile) {
                    if (null == decodeFile) {
                        setImageViewWidth(75);
                    } else {
                        setImageViewWidth(50);
                    }
                }

                private void setImageViewWidth(final int resid) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPhoneCodeImageView.getLayoutParams();
                            params.width = UITools.dip2Px(LetvRegisterActivity.this, resid);
                            mPhoneCodeImageView.setLayoutParams(params);
                        }
                    });

                }
            });
        }
        // Passes the UserBean to the registered login callback if there is one. It then hands
        // result 250 and the same data back to the caller and finishes, so each activity on the
        // way back receives the login in turn.
        if (resultCode == 250) {
            LogInfo.log("LOGIN login success onActivityResult ======== ");
            LoginSuccessCallBack loginSuccessCallBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (null != loginSuccessCallBack) {
                loginSuccessCallBack.loginSuccessCallBack(LoginSuccessState.LOGINSUCCESS, (UserBean) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();//此处一定要调用finish()方法
        }
    }

    /**
     * Holds an explicit reference to the activity. Only afterTextChanged does anything: it updates
     * the icon, picker visibility, underline colour and register button state.
     */
    class RegisterTextChangeListener implements TextWatcher {
        final LetvRegisterActivity activity;

        RegisterTextChangeListener(LetvRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            // Reads the field itself, trimmed, rather than the Editable, so text made only of
            // spaces counts as empty and disables the button.
            String text = activity.mPhoneNumberEt.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
                    activity.mImagePhoneNumber.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
                } else {// 判断是否在境内
                    activity.mImagePhoneNumber.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_account_input));
                    // Outside CN the picker appears when the text fits
                    // LetvUtils.accountNameFormat, when it is "+" alone, or when it is "+"
                    // followed by matching text. For example, "+" shows it, while "ab@c" shows it
                    // only if accountNameFormat accepts it.
                    if (LetvUtils.accountNameFormat(text)) {
                        activity.mPhoneCodeRelativeLayout.setVisibility(View.VISIBLE);
                    } else if ("+".equals(text.substring(0, 1)) && (text.length() == 1 || LetvUtils.accountNameFormat(text.substring(1)))) { // 与“+”一同输入的手机号
                        activity.mPhoneCodeRelativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.mPhoneCodeRelativeLayout.setVisibility(View.GONE);
                    }
                }
                // Resets the underline that checkMobile may have turned red on an earlier empty
                // submission.
                activity.mPhoneNumberLine.setBackgroundResource(R.color.letv_color_b7b7b7);
                activity.mRegisterBtn.setEnabled(true);
                activity.mRegisterBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
                activity.mRegisterBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
            } else {
                if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
                    activity.mImagePhoneNumber.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_phone));
                } else {
                    activity.mImagePhoneNumber.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_account));
                    activity.mPhoneCodeRelativeLayout.setVisibility(View.GONE);
                }
                // Empty or blank text disables the button and restores the inactive background and
                // text colour, matching the initial state set in initUI.
                activity.mRegisterBtn.setEnabled(false);
                activity.mRegisterBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                activity.mRegisterBtn.setTextColor(activity.getResources().getColor(R.color.login_color_8dc6ed));
            }
        }

    }

    /**
     * Walks the returned permissions in parallel with grantResults and prefills the number when
     * READ_PHONE_STATE is among those granted. Other grants and every denial change nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if ((grantResults.length > 0) && (grantResults[i] == PackageManager.PERMISSION_GRANTED)) {//权限请求成功
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    setPhoneNumberToAccount();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//权限请求失败
            }
        }

    }

    /**
     * Reads the device number through LetvUtils and does nothing if it is empty. setText fires the
     * text watcher, which enables the button. The picker is then made visible afterwards, so it
     * stays shown even when the watcher would have hidden it outside CN.
     */
    private void setPhoneNumberToAccount() {
        String phoneNumber = LetvUtils.getNativePhoneNumber(getApplicationContext());
        if (!TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumberEt.setText(phoneNumber);
            if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
                mImagePhoneNumber.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
            } else {
                mImagePhoneNumber.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
            }
            mPhoneCodeRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
