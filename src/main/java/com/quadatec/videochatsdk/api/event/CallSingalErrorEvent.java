/*
 * Holds a signalling error as a numeric code with a text reason.
 */
package com.quadatec.videochatsdk.api.event;

public class CallSingalErrorEvent {

    public int code;
    public String reason;

}
