/*
 * Runs a Facebook login and exchanges the resulting access token for a user record from the
 * server. The constructor registers a LoginCallback on a new CallbackManager, and login starts a
 * read-permission login from the stored activity. The host passes activity results to
 * getCallbackManager() so the callback can fire. On success, LoginCallback calls getLoginInfo,
 * which sends the token through GetResponseTask and reports the outcome to the FacebookListener.
 * setFacebookListener must therefore be called before a login completes.
 */
package com.letv.loginsdk.utils;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * FaceBook登陆
 */

public class FaceBookLogin {

	public void logout() {

	}

	private FacebookListener facebookListener;
	private LoginManager loginManager;
	/**
	 * Empty until the constructor replaces it with the fixed permission list that login requests.
	 */
	private List<String> permissions = Collections.emptyList();
	private CallbackManager callbackManager;
	Activity activity;

	public FaceBookLogin(Activity mActivity) {

		this.activity = mActivity;
		callbackManager = CallbackManager.Factory.create();

		// 设置登陆回调事件
		getLoginManager().registerCallback(callbackManager,
				new LoginCallback(this));

		permissions = Arrays.asList("email", "user_likes", "user_status",
				"user_photos", "user_birthday", "public_profile",
				"user_friends");
	}

	/**
	 * Fetches the shared LoginManager on first use and reuses it afterwards.
	 */
	private LoginManager getLoginManager() {
		if (loginManager == null) {
			loginManager = LoginManager.getInstance();
		}
		return loginManager;
	}

	public CallbackManager getCallbackManager() {
		return callbackManager;
	}

	/**
	 * 获取用户信息
	 */
	public void getLoginInfo(AccessToken accessToken) {

		String accessTokenString = accessToken.getToken();
		GetResponseTask.getGetResponseTaskInstance().facebookLoginTask(
				accessTokenString, new SimpleResponse<UserBean>() {
					@Override
					public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, NetworkResponseState state) {
						// Success needs both a SUCCESS state and status 1 in the returned
						// UserBean. Any other case, for example SUCCESS with status 0, goes to
						// facebookFailure with the DataHull.
						if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
							facebookListener.facebookSuccess(result);
						} else {
							LogInfo.log("YDD", "errorInfo.errorCode=" + dataHull.errMsg
									+ ",errorInfo.message=" + dataHull.message);
							facebookListener.facebookFailure(dataHull);
						}
					}
				});
	}

	/**
	 * 进行登录
	 */
	public void login() {
		getLoginManager().logInWithReadPermissions(activity, permissions);
	}

	/**
	 * 登录回调的接口
	 */
	public interface FacebookListener {
		public void facebookSuccess(UserBean userBean);

		public void facebookFailure(DataHull dataHull);
	}

	/**
	 * 监听器
	 */
	public void setFacebookListener(FacebookListener facebookListener) {
		this.facebookListener = facebookListener;
	}

}
