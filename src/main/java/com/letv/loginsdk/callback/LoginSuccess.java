/*
 * Process-wide singleton that, once initContext has stored an Activity, hands a UserBean back to
 * it: callBack sets result code 250 with the bean as a "userBean" extra, notifies any registered
 * LoginSuccessCallBack, then finishes the Activity. releaseActivity clears both references, so
 * they must be set again before the next callBack.
 */
package com.letv.loginsdk.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.utils.LogInfo;

/**
 * 类描述： 登录成功的回调
 */
public class LoginSuccess {

	private static volatile LoginSuccess mLoginSuccess;
	private Activity mActivity;
	private int mLoginRequestCode = 0;
	private LoginSuccessCallBack mLoginSuccessCallBack;

	private LoginSuccess() {

	}

	/**
	 * The volatile field makes an instance built inside the lock visible to threads that read it
	 * outside the lock, and the second null check stops two threads that both passed the first
	 * check from each building one.
	 */
	public static LoginSuccess getInstance() {
		if (null == mLoginSuccess) {
			synchronized (LoginSuccess.class) {
				if (null == mLoginSuccess) {
					mLoginSuccess = new LoginSuccess();
				}
			}
		}
		return mLoginSuccess;
	}

	public void callBack(UserBean userBean) {
		LogInfo.log("ZSM callBack userBean ==" + userBean);
		// With no Activity stored, the whole call does nothing: no result is set and the callback
		// is not told.
		if (mActivity != null) {
			Intent sendIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("userBean", userBean);
			sendIntent.putExtras(bundle);
			mActivity.setResult(250, sendIntent);
			LoginSuccessCallBack mClass;
			if (null != (mClass = LoginSuccess.getInstance().getmLoginSuccessCallBack())) {
				mClass.loginSuccessCallBack(LoginSuccessCallBack.LoginSuccessState.LOGINSUCCESS, userBean);
			}
			// setResult runs before finish so that the result code and extra are delivered to the
			// caller.
			mActivity.finish();
		}
	}

	public Activity getmActivity() {
		return mActivity;
	}

	public int getmLoginRequestCode() {
		return mLoginRequestCode;
	}

	public LoginSuccessCallBack getmLoginSuccessCallBack() {
		return mLoginSuccessCallBack;
	}

	public void initContext(Activity activity) {
		mActivity = activity;
	}

	public void releaseActivity() {
		mActivity = null;
		mLoginSuccessCallBack = null;
	}

	/**
	 * 登录请求码
	 */
	public void setmLoginRequestCode(int mLoginRequestCode) {
		this.mLoginRequestCode = mLoginRequestCode;
	}

	/**
	 * 设置登陆成功回调
	 */
	public void setmLoginSuccessCallBack(LoginSuccessCallBack mLoginSuccessCallBack) {
		this.mLoginSuccessCallBack = mLoginSuccessCallBack;
	}

}
