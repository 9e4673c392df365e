/*
 * Reports a login outcome for a user as SUCCESS or FAILED, with reason holding the failure cause.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 登录成功或失败的结果
 */
public class CallLoginEvent {
    public String user;    /*登录的用户*/
    public String reason;    /*登录失败的原因*/

    public enum LogInResult {
        SUCCESS,
        FAILED
    }

    public LogInResult logInResult;

}
