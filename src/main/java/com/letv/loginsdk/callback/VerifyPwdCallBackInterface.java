package com.letv.loginsdk.callback;

/**
 * Implementers get one call carrying either SUCCESS or FAILURE.
 */
public interface VerifyPwdCallBackInterface {

	/**
	 * 验证密码回调函数
	 * */
	public void verifyPwdCallBack(VerifyPwdCallBackInterface$VerifyPwdState state);
}
