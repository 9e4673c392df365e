package com.quadatec.videochatsdk.inner;

/**
 * Holds login parameters as public mutable fields; nothing here validates them or requires them to
 * be set.
 */
public class UserParam {

    //统一用户系统分配的id
    public String USER;
    //统一用户系统分配的第三方token
    public String TOKEN;
    //分配的用户token
    public String UTOKEN;
    //该用户的TV设备id
    public String DEVID;
    //应用的id
    public String APPID;
    //应用的app_key
    public String APPKEY;
    //应用的推送id
    public String PUSH_APPID;
    //可选字段，登陆参数是否选用kick方式
    public boolean isUseKick;
    //是否是本厂设备，是设为true。不是设为false
    public boolean isLeDev;
    //设备所在的regions地址
    public String devRegions;
    //用户自定义业务数据
    public String USERDATA;


}
