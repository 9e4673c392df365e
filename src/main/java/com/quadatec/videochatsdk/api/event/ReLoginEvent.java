/*
 * Describes a re-login notice with the user, device id and type, the time as text, and a reason
 * such as an invalid or expired token.
 */
package com.quadatec.videochatsdk.api.event;

public class ReLoginEvent {
    public enum ReLoginReason {
        CHECK_RELOGIN,
        TOKEN_INVALID,
        TOKEN_EXPIRE,
        PARAM_ERROR,
        UNKNOWN_ERROR
    }

    /**
     * This is a separate type from KickOffEvent.DevTye even though the values match, so values of
     * one cannot be assigned to the other.
     */
    public enum DevTye {
        PHONE,
        TV
    }

    public String uid;
    public ReLoginReason reason;
    public String devId;
    public DevTye devType;
    public String time;
}
