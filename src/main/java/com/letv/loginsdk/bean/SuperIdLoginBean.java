/*
 * Holds the string fields ssotk, accesstk, uid, accountname, isbind, result and message, plus the
 * int fields status and errorCode, each read and written through a getter and setter pair.
 */
package com.letv.loginsdk.bean;

public class SuperIdLoginBean implements LetvBaseBean{
	
	
	/**
	 * ssotk
	 */
	private String ssotk;

	/**
	 * errorCode
	 */
	private int errorCode;

	/**
	 * message
	 */
	private String message;

	/**
	 * uid
	 */
	private String uid;

	/**
	 * accountname
	 */
	private String accountname;

	/**
	 * Starts at -1 rather than 0, so an instance whose status was never set can be told apart from
	 * one set to 0; errorCode has no such marker and stays 0.
	 */
	private int status = -1;//状态
	
	/**
	 * result
	 * */
	private String result;
	
	/**
	 * isbind is kept as a String, not a boolean, and stays null until setIsbind runs.
	 */
	private String  isbind;
	
	private String  accesstk;

	public String getAccesstk() {
		return accesstk;
	}

	public String getAccountname() {
		return accountname;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getIsbind() {
		return isbind;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public String getSsotk() {
		return ssotk;
	}

	public int getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public void setAccesstk(String accesstk) {
		this.accesstk = accesstk;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setIsbind(String isbind) {
		this.isbind = isbind;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSsotk(String ssotk) {
		this.ssotk = ssotk;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	
}
