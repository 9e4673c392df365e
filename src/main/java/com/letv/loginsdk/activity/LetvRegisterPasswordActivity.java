/*
 * Runs the second registration step, where the user sets a password for the phone number or email
 * passed in by lunch, then asks the server to send a verification code. Each edit in the password
 * field runs RegisterTextChangeListener: two local checks plus an asynchronous server check give a
 * score, and the next-step button is enabled and the strength tips lit only when the score reaches
 * 3. Pressing next step validates the password again and calls doGetAuthCodeTask, or
 * doGetEmailAuthCodeTask for a non-CN area and an address containing "@". When the server answers
 * with error 1037 or 1048, popVerficationDialog shows an image-code dialog whose callback stores
 * the code and cookie id and repeats the same request. A success opens MessageAuthCodeActivity
 * with the number, password, code and cookie id, and its result is relayed upward in
 * onActivityResult.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.bean.WeakPwdBean;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.MD5;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.VerificationCodeDialog;

/**
 * 设置密码界面
 */
public class LetvRegisterPasswordActivity extends Activity implements View.OnClickListener {

    /**
     * Read from the "PHONE" extra in initView; it holds either a phone number or, outside the CN
     * area, possibly an email address, which is told apart only by whether it contains "@".
     */
    String mPhoneNumber;// 手机号

    private ImageView mGobackImageView;

    ClearEditText mPasswordEditText;// 密码输入框
    ImageView mImagePassword;// 密码图标
    private ImageView mPlainTextImageView;// 明文显示开关

    Button mNextStepButton;// 下一步按钮
    RelativeLayout mLayout;// 下一步loading布局

    TextView mStrongPasswordTipTv;// 强密码tip
    TextView mMiddlePasswordTipTV;// 中级密码tip
    TextView mWeakPasswordTipTv;// 弱密码tip

    TextView mTipOnePasswrodTv;// 6-16位内密码提示
    TextView mTipTwoPasswordTv;// 与帐号不一致密码提示
    TextView mTipThreePasswordTv;// 非常用密码提示

    /**
     * Trimmed field text, refreshed on every edit by the text watcher; this is the value sent on
     * to MessageAuthCodeActivity, not a fresh read of the field.
     */
    String mPassword; // 设置的密码

    /**验证码相关**/
    VerificationCodeDialog mVerificationDialog;// 验证码对话框
    /**
     * Both stay null until the image-code dialog has been answered once, so the first send request
     * goes out without an image code or cookie id.
     */
    String mVerificationCode;// 验证码
    String mVerCookeid;// 验证码cookieId
    /**
     * Set only by the dialog callback, so a 1037/1048 reply toasts the server message only when
     * the request came from the dialog; the first reply from the next-step button just opens the
     * dialog silently.
     */
    boolean mShowVerficationToast = false;// 是否显示获取验证码结果的弹窗
    /**
     * Counts successful dialog shows; a non-zero value makes the send-success paths also report
     * that the image code was right.
     */
    int mVerficationDialogShowNum = 0;//弹出验证码次数

    private boolean mGoBackAndCloseIsShowFlag;

    // 输入字符过滤器
    private InputFilter filter = new InputFilter() {
        // Returning "" drops the inserted text and null keeps it. Any non-empty inserted chunk
        // must be, on its own, 6 to 16 letters, digits or dots, so a single typed character such
        // as "a" is dropped, while deletions (empty source) always pass.
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source.length() > 0) {
                if (!(source + "").matches("[A-Za-z0-9.]{6,16}")) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Passes the two extras that initView reads back, and starts for a result with the request
     * code held by the LoginSuccess singleton, so the caller's onActivityResult can pick up the
     * outcome.
     */
    public static void lunch(Activity activity, boolean goBackOrclose, String mPhone) {
        Intent intent = new Intent(activity, LetvRegisterPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("GOBACKORCLOSE", goBackOrclose);
        bundle.putString("PHONE", mPhone);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports the page view before building the UI; initView needs the layout set first,
        // because it looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_register_password_activity);
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_PV", LetvLoginSdkManager.platName + "_page_Signup2_PV");
        initView();
    }

    /**
     * 初始化各个控件
     * void
     */
    private void initView() {
        // getExtras is used without a null check, so this screen must be started through lunch or
        // with an equivalent bundle.
        Bundle bundle = getIntent().getExtras();
        mGoBackAndCloseIsShowFlag = bundle.getBoolean("GOBACKORCLOSE");

        mPhoneNumber = bundle.getString("PHONE");

        mGobackImageView = (ImageView) findViewById(R.id.imageView_Back);
        mPlainTextImageView = (ImageView) findViewById(R.id.plaintext_iamgeview);
        mPasswordEditText = (ClearEditText) findViewById(R.id.password_edittext);
        mPasswordEditText.setFilters(new InputFilter[]{filter});

        // 密码图标
        mImagePassword = (ImageView) findViewById(R.id.password_iamgeview);
        mNextStepButton = (Button) findViewById(R.id.password_nextstep_btn);
        mLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);

        mWeakPasswordTipTv = (TextView) findViewById(R.id.password_weak_tip);// 弱密码tip
        mMiddlePasswordTipTV = (TextView) findViewById(R.id.password_middle_tip);// 中级密码tip
        mStrongPasswordTipTv = (TextView) findViewById(R.id.password_strong_tip);// 强密码tip

        mTipOnePasswrodTv = (TextView) findViewById(R.id.password_tip_one_tv);// 6-16位密码提示
        mTipTwoPasswordTv = (TextView) findViewById(R.id.password_tip_two_tv);// 与帐号不一致密码提示
        mTipThreePasswordTv = (TextView) findViewById(R.id.password_tip_three_tv);// 非常用密码提示


        // 设置textChange事件监听
        mPasswordEditText.addTextChangedListener(new RegisterTextChangeListener(this));
        // setFilters replaces the whole filter array, so from here the field's only filter is a
        // 16-character length cap.
        mPasswordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        mGobackImageView.setOnClickListener(this);
        mPlainTextImageView.setOnClickListener(this);
        mNextStepButton.setOnClickListener(this);

        // The button starts disabled in its grey style; only the text watcher's server callback
        // enables it, after all three checks pass.
        mNextStepButton.setEnabled(false);
        mNextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        mNextStepButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));

        // 网络不可用
        if (!NetworkUtils.isNetworkAvailable()) {
            // This only warns; the screen stays usable, and the send methods check the network
            // again before any request.
            UITools.showToast(this, R.string.net_no);
        }
    }

    /**
     * Re-checks the field text on click, separately from the watcher, so next step stops with a
     * toast and refocuses the field when the text is empty or fails LetvUtils.passwordFormat.
     */
    private boolean checkPasswordAndAuth() {
        if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            UITools.showToast(this, R.string.input_password);
            mPasswordEditText.requestFocus();
            return false;
        }
        if (!LetvUtils.passwordFormat(mPasswordEditText.getText().toString())) {
            UITools.showToast(this, R.string.input_right_password);
            mPasswordEditText.requestFocus();
            return false;
        }
        return true;
    }

    private void modifyPasswordTipView(TextView tv) {
    }

    // 监听密码输入框的变化
    static class RegisterTextChangeListener implements TextWatcher {
        /**
         * Score of checks passed for the current text: one point for the format check, one for
         * differing from the account, one for the server check. 3 enables the button.
         */
        int nextBtnCanClickFlag;
        final LetvRegisterPasswordActivity activity;

        RegisterTextChangeListener(LetvRegisterPasswordActivity activity) {
            this.activity = activity;
            nextBtnCanClickFlag = 0;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            // Reset on every edit, so points from earlier text never carry over.
            nextBtnCanClickFlag = 0;

            // Drives only the lock icon: the filled icon while any non-blank text is present,
            // otherwise the empty one.
            activity.mPassword = activity.mPasswordEditText.getText().toString().trim();// 密码框中输入的内容
            if (!TextUtils.isEmpty(activity.mPassword)) {
                activity.mImagePassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_password_input));
            } else {
                activity.mImagePassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.letvloginsdk_password));
            }

            // 密码输入框中的密码
            activity.mPassword = activity.mPasswordEditText.getText().toString().trim();

            // 设置输入密码提示
            if (!TextUtils.isEmpty(activity.mPassword)
                    && activity.mPassword.length() >= 6 && activity.mPassword.length() <= 16) {
                // 设置格式正确或错误图标
                Drawable drawable = activity.getResources().getDrawable(R.drawable.pwd_match);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are
                // set once here and the same drawable is reused for all three tips.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());

                // 验证密码只能为字母、数字或符号的组合是否正确
                if (LetvUtils.passwordFormat(activity.mPasswordEditText.getText().toString())) {
                    // 更改提示信息状态
                    activity.mTipOnePasswrodTv.setTextColor(activity.getResources().getColor(R.color.login_color_74c500));// 密码提示变绿色
                    activity.mTipOnePasswrodTv.setCompoundDrawables(null, null, drawable, null);// 设置提示信息图标
                    activity.mTipOnePasswrodTv.setCompoundDrawablePadding(10);
                    // Scores only on the untrimmed field text passing LetvUtils.passwordFormat; on
                    // failure the tip is greyed and no point is added.
                    nextBtnCanClickFlag++;
                } else {
                    activity.mTipOnePasswrodTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                    activity.mTipOnePasswrodTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                }

                // 密码不能与账号一致
                if (!TextUtils.equals(activity.mPassword, activity.mPhoneNumber)) {
                    // 更改提示信息状态
                    activity.mTipTwoPasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_74c500));// 密码提示变绿色
                    activity.mTipTwoPasswordTv.setCompoundDrawables(null, null, drawable, null);// 设置提示信息图标
                    activity.mTipTwoPasswordTv.setCompoundDrawablePadding(10);
                    nextBtnCanClickFlag++;
                } else {
                    activity.mTipTwoPasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                    activity.mTipTwoPasswordTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                }

                // 密码必须为不是常用密码
                final int formatChecks = nextBtnCanClickFlag;
                // Sent on every edit of length 6 to 16, so several requests can be in flight at
                // once. formatChecks freezes this edit's score so that each reply sets the count
                // from its own baseline instead of adding to whatever a later edit left behind.
                GetResponseTask.getGetResponseTaskInstance().checkWeakPwd(activity.mPassword, new SimpleResponse<WeakPwdBean>() {

                    @Override
                    public void onNetworkResponse(
                            VolleyRequest<WeakPwdBean> request,
                            WeakPwdBean weakPwdBean, DataHull dataHull,
                            VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, weakPwdBean, dataHull,
                                state);
                        // Covers only a successful reply with error code 0. A failed request, a
                        // null bean or any other code greys the third tip and falls back to the
                        // two local points, which keeps the button disabled.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && weakPwdBean != null && weakPwdBean.getErrorCode() == 0) {
                            // Returns without touching the tip, the score or the button, so the UI
                            // keeps whatever state an earlier reply or edit set.
                            if (TextUtils.isEmpty(weakPwdBean.getPwdMD5())) {
                                return;
                            }
                            // Compared against the MD5 of the current mPassword, which may have
                            // changed since this request went out; a mismatch also returns and
                            // leaves the UI as it was.
                            if (!TextUtils.equals(MD5.toMd5(activity.mPassword), weakPwdBean.getPwdMD5())) {
                                return;
                            }
                            activity.mTipThreePasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_74c500));// 密码提示变绿色
                            activity.mTipThreePasswordTv.setCompoundDrawables(null, null, drawable, null);// 设置提示信息图标
                            activity.mTipThreePasswordTv.setCompoundDrawablePadding(10);
                            // Example: valid format (1) and text unlike the phone number (2) give
                            // formatChecks 2, so a matching reply makes the score 3 and enables
                            // the button.
                            nextBtnCanClickFlag = formatChecks + 1;
                        } else {
                            activity.mTipThreePasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                            activity.mTipThreePasswordTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                            // Failure keeps only the local points, at most 2, so the else branch
                            // below always runs.
                            nextBtnCanClickFlag = formatChecks;
                        }

                        // Button state and strength tips change only here, inside the reply, so
                        // after each edit the button stays in its earlier state until the server
                        // answers.
                        if (nextBtnCanClickFlag == 3) {// 输入密码合格
                            activity.mNextStepButton.setEnabled(true);
                            activity.mNextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
                            activity.mNextStepButton.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
                            moidfyPasswordTips();
                        } else {// 输入密码不合格
                            activity.mNextStepButton.setEnabled(false);
                            activity.mNextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                            activity.mNextStepButton.setTextColor(activity.getResources().getColor(R.color.login_color_8dc6ed));
                            setPasswordTipNormal();
                        }
                    }

                });
            } else {
                // Text outside 6 to 16 characters (after trimming) greys all three tips and
                // disables the button at once, with no server request.
                activity.mTipOnePasswrodTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                activity.mTipOnePasswrodTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                activity.mTipTwoPasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                activity.mTipTwoPasswordTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                activity.mTipThreePasswordTv.setTextColor(activity.getResources().getColor(R.color.login_color_969696));// 密码提示变灰色
                activity.mTipThreePasswordTv.setCompoundDrawables(null, null, null, null);// 清除提示信息图标
                setPasswordTipNormal();

                activity.mNextStepButton.setEnabled(false);
                activity.mNextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                activity.mNextStepButton.setTextColor(activity.getResources().getColor(R.color.login_color_8dc6ed));
            }
        }

        // 强度等级逐级点亮：强密码同时点亮中级和弱，中级同时点亮弱
        final void moidfyPasswordTips() {
            // The levels cascade: strong also lights middle, and middle also lights weak, so any
            // text that lights a higher level lights every level below it.
            boolean isStrongPassword = false;// 是否为强密码
            boolean isMiddlePassword = false;// 是否为中级密码

            // Worked cases by the regexes: "abcdef" matches only regWeak (all letters), so just
            // the weak tip lights; "abc123" is all letters and digits, so the first lookahead of
            // regStrong fails, but it is neither all digits nor all letters and matches \w+ in
            // regMiddle, so middle and weak light.
            String regStrong = "^(?![a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{6,16}$";
            String regMiddle = "^(?!\\d+$)(?![a-zA-Z]+$)(?![^A-Za-z0-9]+$)(\\w+|[^A-Za-z]+|[^0-9]+)$";
            String regWeak = "^([a-zA-Z]+|\\d+|\\W+)$";

            // Each level's background is set in both branches, so a tip lit by an earlier edit is
            // turned off when the text no longer qualifies.
            if ((LetvUtils.checkSecurity(regStrong, activity.mPassword))) {
                isStrongPassword = true;
                activity.mStrongPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_strong_en_selected);
            } else {
                activity.mStrongPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_strong_normal);
            }

            if (isStrongPassword || LetvUtils.checkSecurity(regMiddle, activity.mPassword)) {
                isMiddlePassword = true;
                activity.mMiddlePasswordTipTV.setBackgroundResource(R.drawable.login_sdk_password_moderate_zh_selected);
            } else {
                activity.mMiddlePasswordTipTV.setBackgroundResource(R.drawable.login_sdk_password_moderate_normal);
            }

            // A password that matches none of the three patterns leaves all tips in their normal
            // style.
            if (isMiddlePassword || LetvUtils.checkSecurity(regWeak, activity.mPassword)) {
                activity.mWeakPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_weak_en_selected);
            } else {
                activity.mWeakPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_weak_normal);
            }
        }

        /**
         * Puts all three strength tips back to their normal backgrounds; used whenever the score
         * is below 3 or the length is out of range.
         */
        final void setPasswordTipNormal() {
            activity.mStrongPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_strong_normal);
            activity.mMiddlePasswordTipTV.setBackgroundResource(R.drawable.login_sdk_password_moderate_normal);
            activity.mWeakPasswordTipTv.setBackgroundResource(R.drawable.login_sdk_password_weak_normal);
        }
    }

    /**
     * Called on error codes 1037 and 1048. If the dialog is already showing, that error came from
     * a submitted image code, so it reports a wrong code and only loads a new image, keeping the
     * dialog and its callback.
     */
    final void popVerficationDialog() {
        // 对话框已显示时只刷新验证码图片
        if (mVerificationDialog != null && mVerificationDialog.isShowing()) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_captchawrong", LetvLoginSdkManager.platName + "_page_Signup2_result_captchawrong");
            mVerificationDialog.refreshVerficationImage();
            return;
        }
        // Otherwise a new dialog replaces the field on each call, so only the latest instance is
        // dismissed on success.
        mVerificationDialog = new VerificationCodeDialog(this,
                new VerificationCodeDialog.VerificationCodeDialogCallback() {

                    @Override
                    public void onclick(String verficationCode, String verficationCookeId) {
                        // Stored in fields because both send methods read the code and cookie id
                        // from here rather than take them as arguments.
                        mVerificationCode = verficationCode;
                        mVerCookeid = verficationCookeId;

                        // 获取验证码结果弹窗提示
                        mShowVerficationToast = true;

                        // 取得验证码
                        if (!"CN".equals(LetvLoginSdkManager.CURRENTAREA)
                                && mPhoneNumber.contains("@")) {
                            // 海外获取邮箱验证码
                            doGetEmailAuthCodeTask();
                        } else {
                            // 获取手机验证码
                            doGetAuthCodeTask();
                        }

                    }

                });

        // 显示验证码对话框
        if (!isFinishing() && !isRestricted()){
            // Shown only while the activity is alive; any exception from show is swallowed, and
            // the counter and report happen only when show returns normally.
            try {
                mVerificationDialog.show();
                mVerficationDialogShowNum++;
                DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_captcha", LetvLoginSdkManager.platName + "_page_Signup2_captcha");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only result code 250 is handled; any other result leaves this screen open so the user can
     * try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 250) {
            LogInfo.log("ZSM login success onActivityResult ======== ");
            LoginSuccessCallBack mLoginSuccessCallBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (mLoginSuccessCallBack != null) {
                // data is dereferenced with no null check, so the child must always return an
                // Intent with this code.
                Bundle mBundle = data.getExtras();
                UserBean userBean = (UserBean) mBundle.get("userBean");
                mLoginSuccessCallBack.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS, userBean);
            }
            // Passes the same result and data back to whoever launched this screen, then closes
            // it, so the result travels up the chain of registration screens.
            setResult(250, data);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Not part of the else-if chain below; the checks that follow cannot match the back view,
        // so only finish runs.
        if (v == mGobackImageView) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_click_back", LetvLoginSdkManager.platName + "_page_Signup2_click_back");
            finish();
        }

        if (v == mPlainTextImageView) {
            // The eye toggles between plain and masked text; HideReturnsTransformationMethod shows
            // characters as typed.
            isPlainText = !isPlainText;
            if (isPlainText) {
                mPlainTextImageView.setImageResource(R.drawable.letvloginsdk_eye_light);
                mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPlainTextImageView.setImageResource(R.drawable.letvloginsdk_eye_default);
                mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the text after the display mode changes.
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        } else if (v == mNextStepButton) {
            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_click_nextstep", LetvLoginSdkManager.platName + "_page_Signup2_click_nextstep");
            // Empties the label and shows the loading layout; each exit below, and every network
            // reply, restores the label and hides the layout.
            mNextStepButton.setText("");
            mLayout.setVisibility(View.VISIBLE);
            // The password is re-validated here because the enabled state reflects the last server
            // reply, not the current text.
            if (!checkPasswordAndAuth()) {
                mNextStepButton.setText(R.string.next_step);
                mLayout.setVisibility(View.GONE);
                return;
            }

            // 网络可用
            if (NetworkUtils.isNetworkAvailable()) {
                // The same routing rule as in the dialog callback, so a retry with an image code
                // always goes to the same endpoint as the first request.
                if (!"CN".equals(LetvLoginSdkManager.CURRENTAREA)
                        && mPhoneNumber.contains("@")) {
                    // 海外获取邮箱验证码
                    doGetEmailAuthCodeTask();
                } else {
                    // 获取手机验证码
                    doGetAuthCodeTask();
                }
            } else {// 网络不可用
                UITools.showToast(this, R.string.net_no);
                mNextStepButton.setText(R.string.next_step);
                mLayout.setVisibility(View.GONE);
            }
        }
    }

    // 发送短信并查询结果
    final void doGetAuthCodeTask() {
        // With no network this path only toasts; unlike onClick it does not restore the button
        // label or hide the loading layout.
        if (NetworkUtils.isNetworkAvailable()) {
            GetResponseTask.getGetResponseTaskInstance().getClientSendCodeTask(mPhoneNumber, mVerificationCode, mVerCookeid, "reg", new SimpleResponse<ClientSendCodeBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    LogInfo.log("ZSM doGetAuthCodeTask ==  " + state);
                    // Restored first for every reply, including failed network states, which
                    // otherwise show nothing.
                    mNextStepButton.setText(R.string.next_step);
                    mLayout.setVisibility(View.GONE);
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                        // A status of exactly "1" is success; any other status goes to the
                        // error-code branch.
                        if ("1".equals(result.getStatus())) {// 正确返回
                            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_SMSSendSuccess", LetvLoginSdkManager.platName + "_page_Signup2_result_SMSSendSuccess");
                            // 弹出过验证码时上报验证码正确
                            if(mVerficationDialogShowNum!=0)
                                DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_captcharight");

                            // 重置提示标志
                            mShowVerficationToast = false;

                            // The flag is cleared before navigating, so a later reply does not
                            // show the server message twice.
                            UITools.showToast(LetvRegisterPasswordActivity.this,
                                    R.string.message_send_success);

                            // 进入短信验证码界面
                            MessageAuthCodeActivity.lunch(LetvRegisterPasswordActivity.this, true,
                                    mPhoneNumber, mPassword, mVerificationCode, mVerCookeid);

                            // Closes the image-code dialog if one was ever created; it has no
                            // effect when the request came straight from the next-step button.
                            if (mVerificationDialog != null) {
                                mVerificationDialog.dismiss();
                            }
                        } else {// 错误返回
                            // Only these two codes lead to the image-code dialog; the server
                            // message is toasted only when mShowVerficationToast shows the dialog
                            // sent the request.
                            if (result.getErrorCode() == 1037
                                    || result.getErrorCode() == 1048) {
                                // 弹出/刷新验证码对话框
                                popVerficationDialog();

                                // 由验证码对话框触发时提示错误信息
                                if (mShowVerficationToast) {
                                    // 重置提示标志
                                    mShowVerficationToast = false;

                                    UITools.showToast(
                                            LetvRegisterPasswordActivity.this,
                                            result.getMessage());
                                }
                            } else {
                                // 重置提示标志
                                mShowVerficationToast = false;

                                // Any other error always toasts the server message and clears the
                                // flag so the next 1037/1048 reply starts silent.
                                UITools.showToast(
                                        LetvRegisterPasswordActivity.this,
                                        result.getMessage());


                            }
                        }
                    }
                }

            });
        } else {
            // Same no-network handling as onClick's toast, without restoring the loading state.
            UITools.showToast(this, R.string.net_no);
        }
    }

    /**
     * Mirrors doGetAuthCodeTask against the email endpoint, without the "reg" type argument, and
     * also reports every non-success status before the error-code handling.
     */
    final void doGetEmailAuthCodeTask() {
        if (NetworkUtils.isNetworkAvailable()) {
            // mPhoneNumber holds the email address here, since this path runs only when it
            // contains "@".
            GetResponseTask.getGetResponseTaskInstance().getClientSendEmailCodeTask(mPhoneNumber, mVerificationCode, mVerCookeid,  new SimpleResponse<ClientSendCodeBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                    LogInfo.log("YDD doGetEmailAuthCodeTask ==  " + state);
                    // As in the SMS path, the loading state is cleared before the result is
                    // examined, so it is cleared for failures too.
                    mNextStepButton.setText(R.string.next_step);
                    mLayout.setVisibility(View.GONE);
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                        if ("1".equals(result.getStatus())) {// 正确返回
                            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_EmailSendSuccess", LetvLoginSdkManager.platName + "_page_Signup2_result_EmailSendSuccess");
                            // 弹出过验证码时上报验证码正确
                            if(mVerficationDialogShowNum!=0)
                                DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_captchaSuccess", LetvLoginSdkManager.platName + "_page_Signup2_result_captchaSuccess");

                            // 重置提示标志
                            mShowVerficationToast = false;

                            UITools.showToast(LetvRegisterPasswordActivity.this,
                                    R.string.email_send_success);

                            // 进入验证码界面
                            MessageAuthCodeActivity.lunch(LetvRegisterPasswordActivity.this, true,
                                    mPhoneNumber, mPassword, mVerificationCode, mVerCookeid);

                            if (mVerificationDialog != null) {
                                mVerificationDialog.dismiss();
                            }
                        } else {// 错误返回
                            // This failure report is sent for every non-success status, including
                            // the 1037/1048 cases that open the dialog.
                            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_Signup2_result_EmailSendFail", LetvLoginSdkManager.platName + "_page_Signup2_result_EmailSendFail");
                            // Same branching as the SMS path: image-code dialog for 1037/1048,
                            // with a toast only for retries from the dialog, and the server
                            // message for any other code.
                            if (result.getErrorCode() == 1037
                                    || result.getErrorCode() == 1048) {
                                // 弹出/刷新验证码对话框
                                popVerficationDialog();
                                // 由验证码对话框触发时提示错误信息
                                if (mShowVerficationToast) {
                                    // 重置提示标志
                                    mShowVerficationToast = false;

                                    UITools.showToast(
                                            LetvRegisterPasswordActivity.this,
                                            result.getMessage());
                                }
                            } else {
                                // 重置提示标志
                                mShowVerficationToast = false;

                                UITools.showToast(
                                        LetvRegisterPasswordActivity.this,
                                        result.getMessage());
                            }

                        }
                    }
                }

            });
        } else {
            // No network: only a toast, and the loading state is left as it is.
            UITools.showToast(this, R.string.net_no);
        }

    }

    /**眼睛睁开，密码显示标志*/
    private boolean isPlainText = false;
}
