/*
 * Has no fields, so the event type alone signals a remote video stream event.
 */
package com.quadatec.videochatsdk.api.event;

public class RemoteVideoStreamEvent {
}
