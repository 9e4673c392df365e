/*
 * Holds a pwdMD5 string together with a status, an error code and a message.
 */
package com.letv.loginsdk.bean;

public class WeakPwdBean implements LetvBaseBean {

	private String pwdMD5;

	/**
	 * Starts at -1, so an unset status differs from one set to 0; errorCode still defaults to 0.
	 */
	private int status = -1;

	private int errorCode;

	private String message;

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public String getPwdMD5() {
		return pwdMD5;
	}

	public int getStatus() {
		return status;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPwdMD5(String pwdMD5) {
		this.pwdMD5 = pwdMD5;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
