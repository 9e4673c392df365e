/*
 * Holds a status code and a url, each with a getter and setter. Until set, status is zero and url
 * is null.
 */
package com.letv.loginsdk.bean;

/**
 * Where the service agreement is.
 */
public class AgreementBean implements LetvBaseBean {

    private int status;
    private String url;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
