package com.letv.loginsdk.bean;

/**
 * The key that a one-step sign-in sends by SMS.
 */
public class OneStepLoginBean implements LetvBaseBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
