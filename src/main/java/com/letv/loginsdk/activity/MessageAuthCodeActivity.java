/*
 * Collects a six-digit code typed into one EditText, mirrors each character into its own box, and
 * submits on its own once six characters are in. submit posts either a registration or an SMS
 * sign-in, depending on the isRegister extra. On success it saves the account, may open the
 * profile page, and returns result 250 with the UserBean. A 60-second countdown hides the resend
 * link. sendCodeAgain asks for a new code by SMS or e-mail and falls back to a captcha dialog,
 * whose answer is kept in mCaptchaValue and mCaptchaId for later resends.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.api.LetvRequest;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyRequest.RequestManner;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.network.volley.toolbox.VolleyNoCache;
import com.letv.loginsdk.parser.UserBeanParser;
import com.letv.loginsdk.utils.ConductAccountInfo;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.VerificationCodeDialog;

/**
 * 输入短信验证码: with the code, a registration ends (regUser, with the password chosen before) or
 * the number signs in, registered on the way if it is new (mobileShortRegAndLogin). Success goes
 * back with result 250 and the UserBean.
 */
public class MessageAuthCodeActivity extends Activity implements View.OnClickListener {

    /**
     * Sizes the array of digit boxes and is the exact length that triggers submit.
     */
    private static final int CODE_LENGTH = 6;

    private EditText mCodeEdit;
    /**
     * One box per position, filled in onCreate from the six layout ids in order.
     */
    private final TextView[] mCodeTexts = new TextView[CODE_LENGTH];
    private TextView mCountdownText;
    private TextView mGetAgainText;
    private CountDownTimer mCountDownTimer;
    VerificationCodeDialog mVerificationDialog;

    /**
     * Request state taken from the launch extras. mCaptchaValue and mCaptchaId are also replaced
     * when the user answers a captcha, so later resends reuse that answer.
     */
    boolean mIsRegister;
    String mAccount;
    String mPassword;
    String mCaptchaValue;
    String mCaptchaId;

    /** 注册: the code finishes the registration of account with password. */
    public static void lunch(Activity activity, boolean isRegister, String account, String password, String captchaValue, String captchaId) {
        Intent intent = new Intent(activity, MessageAuthCodeActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        intent.putExtra("captchaValue", captchaValue);
        intent.putExtra("captchaId", captchaId);
        // Both launch variants use request code 0; the caller reads the outcome from the result
        // code (250 with data on success).
        activity.startActivityForResult(intent, 0);
    }

    /** 短信登录: the code signs account in; codeSent starts the wait before another code. */
    public static void lunch(Activity activity, boolean isRegister, String account, boolean codeSent, String captchaId) {
        Intent intent = new Intent(activity, MessageAuthCodeActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("account", account);
        intent.putExtra("codeSent", codeSent);
        // This variant sets no password or captcha value, so those fields stay null. The sign-in
        // request then carries a null captcha value unless a captcha is answered first.
        intent.putExtra("captchaId", captchaId);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_login_authcode_activity);
        Intent intent = getIntent();
        // A missing isRegister extra means SMS sign-in.
        mIsRegister = intent.getBooleanExtra("isRegister", false);
        mAccount = intent.getStringExtra("account");
        mPassword = intent.getStringExtra("password");
        mCaptchaValue = intent.getStringExtra("captchaValue");
        mCaptchaId = intent.getStringExtra("captchaId");

        // An @ in the account picks the e-mail title; the same test in sendCodeAgain picks the
        // e-mail code request.
        boolean isEmail = mAccount != null && mAccount.contains("@");
        ((TextView) findViewById(R.id.message_login_authcode_title_text)).setText(isEmail ? R.string.message_login_authcode_title_email : R.string.message_login_authcode_title);
        ((TextView) findViewById(R.id.send_message_phone_text)).setText(mAccount);
        int[] ids = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};
        for (int i = 0; i < CODE_LENGTH; i++) {
            mCodeTexts[i] = (TextView) findViewById(ids[i]);
        }
        mCountdownText = (TextView) findViewById(R.id.countdown_text);
        mGetAgainText = (TextView) findViewById(R.id.get_authcode_text_again);
        mGetAgainText.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        mCodeEdit = (EditText) findViewById(R.id.edittext);
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Each box shows the character at its index or is cleared. For example, text
                    // "12" fills boxes 0 and 1 and blanks boxes 2 to 5, so deleting characters
                    // empties the trailing boxes.
                    mCodeTexts[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Only an edit that brings the length to exactly six sends a request. A shorter
                // edit, or the clearing after a failure, just redraws the boxes.
                if (s.length() == CODE_LENGTH) {
                    submit(s.toString());
                }
            }
        });
        // codeSent defaults to true, so the registration launch, which never sets it, starts the
        // countdown at once. With codeSent false, the countdown and resend views stay as the
        // layout sets them.
        if (intent.getBooleanExtra("codeSent", true)) {
            startCountdown();
        }
    }

    private void startCountdown() {
        mGetAgainText.setVisibility(View.GONE);
        mCountdownText.setVisibility(View.VISIBLE);
        // Runs for 60000 ms with 1000 ms ticks; each tick shows the whole seconds left, e.g. 42500
        // ms shows 42.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountdownText.setText(getString(R.string.countdown_get_again_text_message, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown text gives way to the resend link.
                mCountdownText.setVisibility(View.GONE);
                mGetAgainText.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    final void submit(String code) {
        // The request is set to go to the network only, with a no-cache store, so a code is
        // checked by the server on each submit.
        VolleyRequest<UserBean> request = new LetvRequest<UserBean>(UserBean.class).setRequestType(RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache());
        if (mIsRegister) {
            // Registration posts the version string "1.0", the account, the password chosen on the
            // previous screen, and the typed code.
            request.setUrl(LoginSdkApi.getInstance().getRegisterBaseUrl())
                    .addPostParams(LoginSdkApi.getInstance().getRegisterParameter("1.0", mAccount, mPassword, code));
        } else {
            // Sign-in posts the current captcha value and id with the account and the typed code.
            request.setUrl(LoginSdkApi.getInstance().getShortRegAndLoginBaseUrl())
                    .addPostParams(LoginSdkApi.getInstance().getShortRegAndLoginParameter(mCaptchaValue, mCaptchaId, mAccount, code));
        }
        request.setParser(new UserBeanParser()).setCallback(new SimpleResponse<UserBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
                // Success needs both the SUCCESS network state and status 1 in the parsed
                // UserBean; anything else goes to the failure branch.
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    // The account name, uid and sso token are saved through ConductAccountInfo
                    // before the profile page or the result is handled.
                    ConductAccountInfo.getInstance().saveUserInfo(MessageAuthCodeActivity.this, mAccount, result.getUid(), result.getSsoTK());
                    // A new account gets the profile page when the host asked for it (showPersonInfo).
                    if (LetvLoginSdkManager.showFlag && (mIsRegister || result.isRegister())) {
                        PersonalInfoActivity.lunch(MessageAuthCodeActivity.this, result.getUid(), result.getSsoTK(), PersonalInfoActivity.FROM_REGISTER);
                    }
                    UITools.showToast(MessageAuthCodeActivity.this, R.string.login_success, LetvLoginSdkManager.loginShowControl);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBean", result);
                    intent.putExtras(bundle);
                    // MessageLoginActivity passes 250 and this data on to its own caller, so each
                    // screen closes in turn.
                    setResult(250, intent);
                    finish();
                } else {
                    // Clearing the field runs the watcher with length 0, which blanks all six
                    // boxes without submitting.
                    mCodeEdit.setText("");
                    // A non-empty server message is shown when the reply parsed; otherwise,
                    // including a failed request, the generic no-network text is shown.
                    if (state == NetworkResponseState.SUCCESS && !TextUtils.isEmpty(result.getMessage())) {
                        UITools.showToast(MessageAuthCodeActivity.this, result.getMessage());
                    } else {
                        UITools.showToast(MessageAuthCodeActivity.this, R.string.net_no);
                    }
                }
            }
        }).add();
    }

    @Override
    public void onClick(View v) {
        // Only the resend link and the back button have this listener, so any other click is back
        // and closes the screen.
        if (v == mGetAgainText) {
            sendCodeAgain(mCaptchaValue, mCaptchaId);
        } else {
            finish();
        }
    }

    final void sendCodeAgain(String captchaValue, String captchaId) {
        // Status "1" dismisses any captcha dialog and restarts the countdown. Error 1037 or 1048
        // asks for a captcha. Any other parsed reply shows the server message.
        SimpleResponse<ClientSendCodeBean> callback = new SimpleResponse<ClientSendCodeBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, NetworkResponseState state) {
                if (result == null || state != NetworkResponseState.SUCCESS) {
                    UITools.showToast(MessageAuthCodeActivity.this, R.string.net_no);
                } else if ("1".equals(result.getStatus())) {
                    if (mVerificationDialog != null) {
                        mVerificationDialog.dismiss();
                    }
                    UITools.showToast(MessageAuthCodeActivity.this, R.string.send_message_code_success);
                    startCountdown();
                } else if (result.getErrorCode() == 1037 || result.getErrorCode() == 1048) {
                    popVerficationDialog();
                } else {
                    UITools.showToast(MessageAuthCodeActivity.this, result.getMessage());
                }
            }
        };
        // An account containing @ gets an e-mail code. Otherwise an SMS code is sent, typed "reg"
        // when registering and "shortloginreg" when signing in.
        if (mAccount.contains("@")) {
            GetResponseTask.getGetResponseTaskInstance().getClientSendEmailCodeTask(mAccount, captchaValue, captchaId, callback);
        } else {
            GetResponseTask.getGetResponseTaskInstance().getClientSendCodeTask(mAccount, captchaValue, captchaId, mIsRegister ? "reg" : "shortloginreg", callback);
        }
    }

    final void popVerficationDialog() {
        // While the dialog is showing, a repeated captcha error only reloads its image instead of
        // stacking a second dialog.
        if (mVerificationDialog != null && mVerificationDialog.isShowing()) {
            mVerificationDialog.refreshVerficationImage();
            return;
        }
        mVerificationDialog = new VerificationCodeDialog(this, new VerificationCodeDialog.VerificationCodeDialogCallback() {
            @Override
            public void onclick(String verficationCode, String verficationCookeId) {
                // The answer is stored first, so a later tap on the resend link sends it again.
                mCaptchaValue = verficationCode;
                mCaptchaId = verficationCookeId;
                sendCodeAgain(verficationCode, verficationCookeId);
            }
        });
        mVerificationDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the screen is gone. The timer is still null if no countdown was
        // ever started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
