/*
 * Reports one USB microphone plug-in or plug-out action through micPlugAction.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * USBMic插拔事件
 * isControlType是会控模式区分USBMic插拔的flag
 */
public class USBMicPluginEvent {

    public boolean isControlType;    /*是否是会控USBMic插拔*/

    public enum MicPlugAction {
        MicPlugIn,
        MicPlugOut
    }

    public MicPlugAction micPlugAction;

}
