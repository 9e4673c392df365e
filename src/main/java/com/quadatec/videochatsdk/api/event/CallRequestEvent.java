/*
 * Describes an incoming call request: who calls and from which device, whether it is a video call,
 * and which of mic and camera exist. It also carries the device type, the caller's icon URL and
 * two control flags, and toString renders every field for logging.
 */
package com.quadatec.videochatsdk.api.event;

import com.quadatec.videochatsdk.api.CallDevType;

/**
 * 对方的呼叫请求
 */
public class CallRequestEvent {
    public String callId;     /*对方的通话  */
    public String caller;     /*对方的账号  */
    public String callerPhone; /*对方的手机 */
    public String callerDevid;      /*对方使用的设备编号  */
    public boolean isVideoCall;         /*是否是视频通话*/
    public boolean hasMic;
    public boolean hasCamera;
    public CallDevType callDevType;//通话设备类型
    public String callerIconUrl;//呼叫方头像
    public boolean isControl;
    public boolean isController; //是否是控制方

    /**
     * String concatenation turns null into the text null, so an unset caller prints as
     * caller='null', and callDevType prints through its own toString.
     */
    @Override
    public String toString() {
        return "CallRequestEvent{" +
                "callId='" + callId + '\'' +
                ", caller='" + caller + '\'' +
                ", callerPhone='" + callerPhone + '\'' +
                ", callerDevid='" + callerDevid + '\'' +
                ", isVideoCall=" + isVideoCall +
                ", hasCamera=" + hasCamera +
                ", hasMic=" + hasMic +
                ", callDevType=" + callDevType +
                ", callerIconUrl='" + callerIconUrl + '\'' +
                ", isControl='" + isControl + '\'' +
                ", isController=" + isController +
                '\'' + '}';
    }
}
