/*
 * Reports whether push registration succeeded or failed.
 */
package com.quadatec.videochatsdk.api.event;

public class PushRegisterEvent {

    public enum PushRegisterResult {
        SUCCESS,
        FAILED
    }

    public PushRegisterResult result;
}
