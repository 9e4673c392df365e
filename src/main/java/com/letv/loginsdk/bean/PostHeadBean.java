/*
 * Holds four string values keyed by size, 298, 200, 70 and 50; the fields are public, so they can
 * be read or written without the getters and setters, and each is null until set.
 */
package com.letv.loginsdk.bean;

public class PostHeadBean implements LetvBaseBean {

	/**
	 * 头像大小。
	 */
	public String size298;

	/**
	 * 头像大小。
	 */
	public String size200;

	/**
	 * 头像大小。
	 */
	public String size70;

	/**
	 * 头像大小。
	 */
	public String size50;

	public String getSize200() {
		return size200;
	}

	public String getSize298() {
		return size298;
	}

	public String getSize50() {
		return size50;
	}

	public String getSize70() {
		return size70;
	}

	public void setSize200(String size200) {
		this.size200 = size200;
	}

	public void setSize298(String size298) {
		this.size298 = size298;
	}

	public void setSize50(String size50) {
		this.size50 = size50;
	}

	public void setSize70(String size70) {
		this.size70 = size70;
	}

}
