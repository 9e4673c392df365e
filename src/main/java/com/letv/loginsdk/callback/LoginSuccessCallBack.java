/*
 * Receives one sign-in result. The state tells success from failure, and the data comes typed only
 * as LetvBaseBean, so the receiver casts it.
 */
package com.letv.loginsdk.callback;

import com.letv.loginsdk.bean.LetvBaseBean;

/**
 * 类描述： 登录结果回调
 */
public abstract class LoginSuccessCallBack {

	public abstract void loginSuccessCallBack(LoginSuccessState loginSuccessState, LetvBaseBean letvBaseBean);

    /**
     * 类描述： 登录状态
     */
    public enum LoginSuccessState {
    	/**
    	 * 登陆成功
    	 */
    	LOGINSUCCESS,
    	/**
    	 * 登陆失败
    	 */
    	LOGINFAILURE
    }
}
