/*
 * Holds the token and profile fields as plain values with a getter and setter each, with no checks
 * or conversions. Unset strings stay null, the ints stay 0, and isRegister stays false. Being
 * Serializable through LetvBaseBean, the whole bean, token included, goes along when it is put in
 * an intent.
 */
package com.letv.loginsdk.bean;

/**
 * A signed-in account: its token and profile, as sign-in and registration return it.
 */
public class UserBean implements LetvBaseBean {

    /**
     * An int, unlike the String status of ClientSendCodeBean. errorCode and message sit beside it
     * for the failure case.
     */
    private int status;
    /**
     * The token text is kept exactly as received. No other field here is derived from it.
     */
    private String ssoTK;
    private String message;
    private int errorCode;
    private String uid;
    private String username;
    private String nickname;
    private String picture;
    /**
     * The sized picture fields and picture are independent strings. Nothing here keeps them in
     * step.
     */
    private String picture200x200;
    private String picture70x70;
    private String picture50x50;
    private String email;
    private String mobile;
    /**
     * The setter is setIsRegister, while the getter is isRegister. The value stays false until the
     * setter is called.
     */
    private boolean isRegister;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSsoTK() {
        return ssoTK;
    }

    public void setSsoTK(String ssoTK) {
        this.ssoTK = ssoTK;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture200x200() {
        return picture200x200;
    }

    public void setPicture200x200(String picture200x200) {
        this.picture200x200 = picture200x200;
    }

    public String getPicture70x70() {
        return picture70x70;
    }

    public void setPicture70x70(String picture70x70) {
        this.picture70x70 = picture70x70;
    }

    public String getPicture50x50() {
        return picture50x50;
    }

    public void setPicture50x50(String picture50x50) {
        this.picture50x50 = picture50x50;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

}
