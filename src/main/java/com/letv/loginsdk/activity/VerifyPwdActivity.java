/*
 * Asks the signed-in user for the password and checks it with verifyPwdTask against the stored sso
 * token. The outcome reaches the caller only in onDestroy. mVerified is set only by a status 1
 * reply and then selects SUCCESS; any other way of leaving the screen reports FAILURE. The screen
 * is started with startActivity, so no activity result comes back.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.loginsdk.LoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.WeakPwdBean;
import com.letv.loginsdk.callback.VerifyPwdCallBackInterface;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.UITools;

/**
 * 验证密码: the signed-in user enters the password again; the caller's VerifyPwdCallBackInterface
 * hears SUCCESS or, on leaving, FAILURE.
 */
public class VerifyPwdActivity extends Activity implements View.OnClickListener {

    private EditText mPasswordEdit;
    private View mLoadingLayout;
    /**
     * Stays false until a status 1 reply and is read once, in onDestroy, to choose the callback
     * state.
     */
    private boolean mVerified;

    /**
     * Started without a result; the outcome goes to the VerifyPwdCallBackInterface held by
     * LoginSdkManager.
     */
    public static void lunch(Activity activity, String captchaId, String captcha, String redirectPageTagTitle, String toast) {
        Intent intent = new Intent(activity, VerifyPwdActivity.class);
        intent.putExtra("captchaId", captchaId);
        intent.putExtra("captcha", captcha);
        intent.putExtra("pageTag", redirectPageTagTitle);
        intent.putExtra("toast", toast);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letvsdk_verify_pwd);
        String toast = getIntent().getStringExtra("toast");
        // An empty or missing toast keeps the layout's own tip text.
        if (!TextUtils.isEmpty(toast)) {
            ((TextView) findViewById(R.id.verify_pwd_tip_tv)).setText(toast);
        }
        mPasswordEdit = (EditText) findViewById(R.id.password_edittext);
        mLoadingLayout = findViewById(R.id.verify_button_loading_layout);
        findViewById(R.id.verify_pwd_back_iv).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes without verifying, so onDestroy reports FAILURE.
        if (v.getId() == R.id.verify_pwd_back_iv) {
            finish();
            return;
        }
        // The password is not trimmed, so spaces count and only a fully empty field is refused.
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            UITools.showToast(this, R.string.input_password);
            return;
        }
        // The loading view stays up until the reply arrives and is hidden on every outcome.
        mLoadingLayout.setVisibility(View.VISIBLE);
        GetResponseTask.getGetResponseTaskInstance().verifyPwdTask(PreferencesManager.getInstance().getSso_tk(), password, new SimpleResponse<WeakPwdBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<WeakPwdBean> request, WeakPwdBean result, DataHull dataHull, NetworkResponseState state) {
                mLoadingLayout.setVisibility(View.GONE);
                // Finishing here leads to onDestroy, which then reports SUCCESS.
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    mVerified = true;
                    finish();
                } else if (state == NetworkResponseState.SUCCESS && !TextUtils.isEmpty(result.getMessage())) {
                    UITools.showToast(VerifyPwdActivity.this, result.getMessage());
                } else {
                    UITools.showToast(VerifyPwdActivity.this, R.string.verify_pwd_failure);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is looked up only when the screen is destroyed, so whichever one
        // LoginSdkManager holds then is told; if it holds none, no one is told.
        VerifyPwdCallBackInterface callBack = LoginSdkManager.getInstance().getVerifyCallBack();
        if (callBack != null) {
            callBack.verifyPwdCallBack(mVerified ? VerifyPwdCallBackInterface.VerifyPwdState.SUCCESS : VerifyPwdCallBackInterface.VerifyPwdState.FAILURE);
        }
    }
}
