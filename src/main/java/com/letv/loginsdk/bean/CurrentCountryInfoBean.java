/*
 * Plain holder for a country lookup result: a numeric status and error code with a message, plus
 * country ID, code, name, image and SSO URL, each read and written through a getter and setter
 * pair.
 */
package com.letv.loginsdk.bean;

public class CurrentCountryInfoBean implements LetvBaseBean {

	/**
	 * Both int fields default to 0 until set; unlike SuperIdLoginBean and WeakPwdBean, status has
	 * no -1 starting value.
	 */
	private int status;

	private int errorCode;

	private String message;

	/**
	 * The String fields stay null until their setters run.
	 */
	private String countryID;

	private String countrySsoUrl;

	private String countryCode;

	private String countryName;

	private String countryImage;

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryID() {
		return countryID;
	}

	public String getCountryImage() {
		return countryImage;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountrySsoUrl() {
		return countrySsoUrl;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryID(String countryID) {
		this.countryID = countryID;
	}

	public void setCountryImage(String countryImage) {
		this.countryImage = countryImage;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCountrySsoUrl(String countrySsoUrl) {
		this.countrySsoUrl = countrySsoUrl;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
