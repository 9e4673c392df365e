/*
 * Holds three string values, reg, resetpwd and cibn_s_num, each null until its setter runs and
 * exposed through a getter and setter pair.
 */
package com.letv.loginsdk.bean;

public class MessageChannelBean implements LetvBaseBean {

	private String reg;
	private String resetpwd;
	private String cibn_s_num;

	public String getCibn_s_num() {
		return cibn_s_num;
	}

	public String getReg() {
		return reg;
	}

	public String getResetpwd() {
		return resetpwd;
	}

	public void setCibn_s_num(String cibn_s_num) {
		this.cibn_s_num = cibn_s_num;
	}

	public void setReg(String reg) {
		this.reg = reg;
	}

	public void setResetpwd(String resetpwd) {
		this.resetpwd = resetpwd;
	}

}
