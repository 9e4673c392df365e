package com.letv.loginsdk.bean;

/**
 * Whether an account name is taken: result "1" when it is.
 */
public class ChechMobBean implements LetvBaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
