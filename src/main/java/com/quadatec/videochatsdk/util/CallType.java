/*
 * String constants that tag a call as either a video chat or a remote-control session.
 */
package com.quadatec.videochatsdk.util;

public class CallType {
    /**
     * 呼叫类型为视频通话
     */
    public static final String CALL_TYPE_CALL = "type_call";
    /**
     * 呼叫类型为远程控制
     */
    public static final String CALL_TYPE_CONTROL = "type_control";

}
