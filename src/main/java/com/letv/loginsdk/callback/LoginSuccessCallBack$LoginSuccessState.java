package com.letv.loginsdk.callback;

/**
 * 类描述： 登录状态
 */
public enum LoginSuccessCallBack$LoginSuccessState {
	/**
	 * 登陆成功
	 */
	LOGINSUCCESS,
	/**
	 * 登陆失败
	 */
	LOGINFAILURE
}
