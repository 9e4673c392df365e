/*
 * Callback contract reporting a password check as SUCCESS or FAILURE through one method.
 */
package com.letv.loginsdk.callback;

public interface VerifyPwdCallBackInterface {

	/**
	 * 验证密码回调函数
	 * */
	public void verifyPwdCallBack(VerifyPwdState state);

    public enum VerifyPwdState {
   
    	/**
    	 * 成功
    	 * */
    	SUCCESS,
    	/**
    	 * 失败
    	 * */
    	FAILURE
    }
}
