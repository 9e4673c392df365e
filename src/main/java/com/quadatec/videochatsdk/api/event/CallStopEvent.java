package com.quadatec.videochatsdk.api.event;

public class CallStopEvent {
    public enum CallStopReason {
        BREAKE,        //   网络异常中断对话，
        HUNGUP,       // 挂断inCall的呼叫
        CANCEL,        //   取消outCall的呼叫
        TIMEOUT,       //   对方响应超时
        CLOSE,          //   关闭
        STAT_ERROR,   //   呼叫状态错误
        KICKOFF,        //   本次登录被挤下线
        FEATURE_NOT_SUPPORT
    }

    /**
     * stopReason is null until set; a switch on a null enum throws NullPointerException.
     */
    public String callId;    /*通话标识  */
    public CallStopReason stopReason; /* 原因 */


}
