/*
 * Carries the status, errorCode and message from a profile change. Both ints read 0 and message
 * reads null until their setters run.
 */
package com.letv.loginsdk.bean;

/**
 * The server's answer to a profile change.
 */
public class UpdateUserInfoBean implements LetvBaseBean {

    private int status;
    private int errorCode;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
