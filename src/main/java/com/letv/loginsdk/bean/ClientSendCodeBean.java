package com.letv.loginsdk.bean;

/**
 * The server's answer to a request for a code: status "1" when it was sent.
 */
public class ClientSendCodeBean implements LetvBaseBean {

    private String status;
    private int errorCode;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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
