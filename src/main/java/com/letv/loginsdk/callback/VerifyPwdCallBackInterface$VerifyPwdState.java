package com.letv.loginsdk.callback;

/**
 * Only two outcomes exist, so callers need to handle no other value.
 */
public enum VerifyPwdCallBackInterface$VerifyPwdState {
   
	/**
	 * 成功
	 * */
	SUCCESS,
	/**
	 * 失败
	 * */
	FAILURE
}
