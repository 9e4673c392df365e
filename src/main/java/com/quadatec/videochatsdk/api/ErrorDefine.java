/*
 * Integer result codes where zero means success and each failure is a distinct negative value from
 * -1 to -15. Call and the manager document zero as success and nonzero as failure, so a failed
 * result can be matched against these constants.
 */
package com.quadatec.videochatsdk.api;

/**
 * 错误代码定义
 */
public class ErrorDefine {
    //成功代码
    public static final int OK = 0;
    //参数错误
    public static final int PARAM_ERROR = -1;
    //call的状态错误
    public static final int INVALIDATE_CALL_STATUS = -2;
    //未登陆
    public static final int NOT_LOGIN = -3;
    //已经登陆
    public static final int HAS_LOGIN = -4;
    //不允许对自己呼叫
    public static final int NOT_ALLOW_CALL_SELF = -5;
    //存在激活的通话
    public static final int HAS_ACTIVE_CALL = -6;
    //WebRTC初始化错误
    public static final int WEBRTC_INIT_ERROR = -7;
    //已经停止
    public static final int HAS_STOP = -8;
    //参数为空.
    public static final int PARAM_NULL = -9;
    //内部WebRTC初始化超时
    public static final int WEBRTC_INIT_TIMEOUT = -10;
    //内部登陆过程错误
    public static final int LOGIN_ERROR = -11;
    //内部登陆过程超时
    public static final int LOGIN_TIMEOUT = -12;
    //内部信令发送超时
    public static final int SIGNAL_TIMEOUT = -13;
    //WebRTC错误待处理
    public static final int WEBRTC_ERROR_PENDING = -14;
    public static final int GETICE_FAILED = -15;
}
