/*
 * Carries one string message from a data channel, tied to the call named by callId.
 */
package com.quadatec.videochatsdk.api.event;

public class DataChannelMessageEvent {
    public String callId;
    public String data;

    public DataChannelMessageEvent(String callId, String data) {
        this.callId = callId;
        this.data = data;
    }
}
