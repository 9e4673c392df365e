/*
 * Takes a phone number, prefixes the selected country code unless that code is 0086, and asks the
 * server to send a shortloginreg SMS code. On success it opens MessageAuthCodeActivity with the
 * number. Error 1037 or 1048 opens a captcha dialog whose answer sends the request again. A
 * country choice comes back with result 8192. Result 250 from the code screen reports sign-in to
 * the shared LoginSuccess callback and closes this screen with the same data. layoutId lets a
 * subclass swap the layout, and the new layout must hold every view id onCreate looks up.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.ClientSendCodeBean;
import com.letv.loginsdk.bean.CountryAreaBeanList;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.VerificationCodeDialog;

/**
 * 短信登录: the user enters a mobile number and gets a code by SMS (with a captcha when the server
 * asks for one); MessageAuthCodeActivity takes the code and signs in or registers in one step.
 */
public class MessageLoginActivity extends Activity implements View.OnClickListener {

    private ImageView mBackImageView;
    private ImageView mCloseImageView;
    private EditText mPhoneNumberEt;
    private ImageView mPhoneCodeImageView;
    private Button mSendButton;
    /**
     * The country code and image URL start from the current area and change when a country is
     * picked. mMobile is the full number sent, reused by each captcha resend and passed to the
     * code screen.
     */
    String mSelectedCountryCode;
    String mCountryImageURL;
    String mMobile;
    VerificationCodeDialog mVerificationDialog;

    /**
     * Started for result with the request code held by LoginSuccess, so the caller can match this
     * screen's result.
     */
    public static void lunch(Activity activity, boolean showOneStepLoginBtn, boolean showReturnBtn) {
        Intent intent = new Intent(activity, MessageLoginActivity.class);
        intent.putExtra("showReturnBtn", showReturnBtn);
        activity.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
    }

    /**
     * Overload for callers that pass only the return-button flag.
     */
    public static void lunch(Activity activity, boolean showReturnBtn) {
        lunch(activity, false, showReturnBtn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_SMSlogin_PV");
        mBackImageView = (ImageView) findViewById(R.id.imageView_MessageLoginActivity_Back);
        mCloseImageView = (ImageView) findViewById(R.id.imageView_MessageLoginActivity_Close);
        mPhoneNumberEt = (EditText) findViewById(R.id.message_register_phone_number_et);
        mPhoneCodeImageView = (ImageView) findViewById(R.id.message_phone_code_imageview);
        mSendButton = (Button) findViewById(R.id.short_register_btn);
        // showReturnBtn defaults to true. True shows back, which reports failure; false shows
        // close, which does not.
        boolean showReturnBtn = getIntent().getBooleanExtra("showReturnBtn", true);
        mBackImageView.setVisibility(showReturnBtn ? View.VISIBLE : View.GONE);
        mCloseImageView.setVisibility(showReturnBtn ? View.GONE : View.VISIBLE);
        mBackImageView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
        findViewById(R.id.message_register_phone_code_relativelayout).setOnClickListener(this);

        // The first country comes from the current area info. Its image URL is kept so the country
        // picker can open with it.
        CountryAreaBeanList.CountryAreaBean area = LetvUtils.getCurrentAreaInfo();
        mSelectedCountryCode = area.getCountryAreaId();
        setCountryImage(area.getCountryAreaImage());
    }

    int layoutId() {
        return R.layout.message_login_activity;
    }

    private void setCountryImage(String url) {
        mCountryImageURL = url;
        // The image loads asynchronously, and a null bitmap leaves the current flag in place.
        ImageSDCardCacheHelper.getInstance().loadImage(url, new ImageSDCardCacheHelper.ImageCacheListener() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    mPhoneCodeImageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back tells the host sign-in failed and returns result 256. Close only finishes, with no
        // callback and no result set.
        if (v == mBackImageView) {
            LoginSuccessCallBack callBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (callBack != null) {
                callBack.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINFAILURE, null);
            }
            setResult(256);
            finish();
        } else if (v == mCloseImageView) {
            finish();
        } else if (v == mSendButton) {
            String phone = mPhoneNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                UITools.showToast(this, R.string.input_phone_num);
            } else if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(this, R.string.net_no);
            } else {
                // Example: code 0086 with 12345 sends 12345, while code 0001 with 12345 sends
                // 000112345.
                mMobile = ("0086".equals(mSelectedCountryCode) ? "" : mSelectedCountryCode) + phone;
                // Disabled until the reply arrives, so one tap sends one request; the callback
                // re-enables it on every outcome.
                mSendButton.setEnabled(false);
                // The first request carries empty captcha fields; a captcha is added only after
                // the server asks for one.
                sendCode("", "");
            }
        } else if (NetworkUtils.isNetworkAvailable()) {
            ChooseCountryAreaActivity.lunch(this, mCountryImageURL);
        } else {
            UITools.showToast(this, R.string.net_no);
        }
    }

    final void sendCode(final String captchaValue, final String captchaId) {
        GetResponseTask.getGetResponseTaskInstance().getClientSendCodeTask(mMobile, captchaValue, captchaId, "shortloginreg", new SimpleResponse<ClientSendCodeBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<ClientSendCodeBean> request, ClientSendCodeBean result, DataHull dataHull, NetworkResponseState state) {
                mSendButton.setEnabled(true);
                if (state != NetworkResponseState.SUCCESS) {
                    UITools.showToast(MessageLoginActivity.this, R.string.net_no);
                } else if ("1".equals(result.getStatus())) {
                    UITools.showToast(MessageLoginActivity.this, R.string.message_send_success);
                    if (mVerificationDialog != null) {
                        mVerificationDialog.dismiss();
                    }
                    // false with codeSent true makes the code screen sign in and start its
                    // countdown at once; no captcha id is passed on.
                    MessageAuthCodeActivity.lunch(MessageLoginActivity.this, false, mMobile, true, null);
                } else if (result.getErrorCode() == 1037 || result.getErrorCode() == 1048) {
                    // 服务端要求图片验证码
                    if (!TextUtils.isEmpty(captchaId)) {
                        // A message is shown only when this request already carried a captcha, so
                        // a rejected answer is explained and the first demand just opens the
                        // dialog.
                        UITools.showToast(MessageLoginActivity.this, result.getMessage());
                    }
                    popVerficationDialog();
                } else {
                    UITools.showToast(MessageLoginActivity.this, result.getMessage());
                }
            }
        });
    }

    final void popVerficationDialog() {
        // While the dialog is showing, a fresh image replaces the old one instead of opening a
        // second dialog.
        if (mVerificationDialog != null && mVerificationDialog.isShowing()) {
            mVerificationDialog.refreshVerficationImage();
            return;
        }
        mVerificationDialog = new VerificationCodeDialog(this, new VerificationCodeDialog.VerificationCodeDialogCallback() {
            @Override
            public void onclick(String verficationCode, String verficationCookeId) {
                sendCode(verficationCode, verficationCookeId);
            }
        });
        // The reply can arrive after the screen has begun finishing; the dialog is then created
        // but not shown.
        if (!isFinishing()) {
            mVerificationDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 8192 from the country picker replaces the current code and flag.
        if (resultCode == 8192) {
            mSelectedCountryCode = data.getStringExtra("COUNTRYCODE");
            setCountryImage(data.getStringExtra("IMAGEDATA"));
        } else if (resultCode == 250) {
            // 登录成功: 回调并逐级关闭
            LoginSuccessCallBack callBack = LoginSuccess.getInstance().getmLoginSuccessCallBack();
            if (callBack != null) {
                // The "userBean" extra is the UserBean that MessageAuthCodeActivity puts in its
                // result.
                callBack.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS, (UserBean) data.getExtras().get("userBean"));
            }
            // Passing 250 and the data on lets the screen that started this one close as well.
            setResult(250, data);
            finish();
        }
    }
}
