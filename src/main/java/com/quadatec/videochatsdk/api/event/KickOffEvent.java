/*
 * Describes a kick-off notice: the user and device, a phone or TV device type, the device name, a
 * tag and the time as text.
 */
package com.quadatec.videochatsdk.api.event;

public class KickOffEvent {
    public enum DevTye {
        PHONE,
        TV
    }
    public String tag;
    public String uid;
    public String devId;
    public DevTye devType;
    public String devName;
    public String time;
}
