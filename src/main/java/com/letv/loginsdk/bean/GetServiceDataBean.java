package com.letv.loginsdk.bean;

/**
 * The account server's time (open/time).
 */
public class GetServiceDataBean implements LetvBaseBean {

    public long mGetServiceData;
}
