/*
 * Reports whether the microphone started or stopped, held in micStatusEvent.
 */
package com.quadatec.videochatsdk.api.event;

public class MicStatusEvent {

    public enum MicStatus {
        MicStart,
        MicStop
    }

    public MicStatus micStatusEvent;

}
