/*
 * Shows a captcha image from LoginSdkApi's captcha url above a text field. The first fetch happens
 * in onCreate, and a tap on the image fetches again. Each fetch clears the field, and its response
 * replaces the image and mCookieId. The sure button passes the trimmed entry and the current
 * mCookieId to the callback.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.task.VfResponseCallback;
import com.letv.loginsdk.utils.UITools;

/**
 * Asks for the characters of a captcha image; a tap on the image fetches another one.
 */
public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    public interface VerificationCodeDialogCallback {
        void onclick(String verficationCode, String verficationCookeId);
    }

    private final Activity mActivity;
    private final VerificationCodeDialogCallback mCallback;
    private EditText mCodeEdit;
    private ImageView mCodeImage;
    /**
     * Null until the first fetch succeeds; it is passed to the callback even then.
     */
    String mCookieId;

    public VerificationCodeDialog(Activity activity, VerificationCodeDialogCallback callback) {
        super(activity, R.style.prompt_dialog_with_corner);
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verficationcode_dialog_layout);
        mCodeEdit = (EditText) findViewById(R.id.verificationCode_dialog_edit);
        mCodeImage = (ImageView) findViewById(R.id.verificationCode_dialog_imageview);
        mCodeImage.setOnClickListener(this);
        findViewById(R.id.verfication_dialog_sure_btn).setOnClickListener(this);
        // The first fetch runs once the views exist, since the response writes to mCodeImage.
        refreshVerficationImage();
    }

    public void refreshVerficationImage() {
        // mCodeEdit is null before onCreate.
        if (mCodeEdit != null) {
            mCodeEdit.setText("");
        }
        GetResponseTask.getGetResponseTaskInstance().getHeadBitmap(LoginSdkApi.getInstance().getCaptchaUrl(), new VfResponseCallback() {
            @Override
            public void responseBitmap(Bitmap bitmap, String cookieId) {
                mCookieId = cookieId;
                mCodeImage.setImageBitmap(bitmap);
            }

            @Override
            public void responseError() {
                // On error the old image and cookie id stay in place.
                UITools.showToast(mActivity, R.string.net_no);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; only the image and the sure button have this listener, so any
        // other view is the sure button.
        if (v == mCodeImage) {
            refreshVerficationImage();
        } else if (mCodeEdit.getText().toString().trim().length() == 0) {
            UITools.showToast(mActivity, R.string.input_right_verification);
        } else {
            // The dialog is not dismissed here; that is left to the callback.
            mCallback.onclick(mCodeEdit.getText().toString().trim(), mCookieId);
        }
    }
}
