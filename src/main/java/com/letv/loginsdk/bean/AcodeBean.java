/*
 * Holds one API address in a public field that callers read and write directly.
 */
package com.letv.loginsdk.bean;

public class AcodeBean implements LetvBaseBean {

    public String mApiUrl;
}
