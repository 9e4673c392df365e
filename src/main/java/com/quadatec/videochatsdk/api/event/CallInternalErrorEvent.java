/*
 * Carries an internal call failure as a free-form string in failType, and the constants below give
 * the labels such a string begins with.
 */
package com.quadatec.videochatsdk.api.event;

public class CallInternalErrorEvent {

    // login失败，后接错误码
    public static String FAIL_LELOGIN_ERRORCODE = "FAIL_LeLogin_errorCode:";
    // 解析推送呼叫失败
    public static String FAIL_DOPUSHCALL_PARSEPUSHCALL = "FAIL_doPushCall_parsePushCall";
    // 收到入呼推送后login失败
    public static String FAIL_DOPUSHCALLPENDING_LOGINASYNC = "FAIL_doPushCallPending_loginAsync";
    // 收到呼叫时判断是否入栈失败
    public static String FAIL_ONLECALL_ISCALLSTACKED = "FAIL_onLeCall_isCallStacked";
    // 收到呼叫时返回繁忙响应失败
    public static String FAIL_ONLECALL_SENDBUSYCALLRESPONSE = "FAIL_onLeCall_sendBusyCallResponse";
    // init和registerpush失败
    public static String FAIL_INITANDREGISTERPUSH = "FAIL_initAndRegisterPush_PushException";


    //错误统计为String，方便进行字符串拼接错误码进行细化
    public String failType;

    /**
     * Stores msg unchanged, so finer labels are built by appending before the call. For example,
     * FAIL_LELOGIN_ERRORCODE plus code 12 gives "FAIL_LeLogin_errorCode:12".
     */
    public CallInternalErrorEvent(String msg) {
        failType = msg;
    }
}
