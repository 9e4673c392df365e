/*
 * Holds an ssoTK and uid pair; uid is public, so it can be written directly as well as through
 * setUid.
 */
package com.letv.loginsdk.bean;

public class JudgeLoginBean implements LetvBaseBean {

	private String ssoTK;
	public String uid;

	public String getSsoTK() {
		return ssoTK;
	}

	public String getUid() {
		return uid;
	}

	public void setSsoTK(String ssoTK) {
		this.ssoTK = ssoTK;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
