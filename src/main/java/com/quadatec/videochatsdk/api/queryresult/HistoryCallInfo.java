/*
 * A plain record of public fields for both parties' numbers, device ids, model names and call
 * times, with enums for the call's direction, state and media type.
 */
package com.quadatec.videochatsdk.api.queryresult;

/**
 * One call of the history, seen from the user who asked.
 */
public class HistoryCallInfo {
    public String callerNum;
    public String calleeNum;
    public String callerDevId;
    public String calleeDevId;
    public String callStartTime;
    public String callEndTime;
    public String callerModelName;
    public String calleeModelName;
    public CallDirection callDirection;
    public CallState callState;
    public CallType callType;

    public enum CallDirection {
        ALL,
        IN,
        OUT
    }

    public enum CallState {
        ALL,
        ACCEPT,
        IGNORE
    }

    public enum CallType {
        VIDEO,
        AUDIO
    }
}
