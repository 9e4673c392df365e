/*
 * Holds two int bandwidth figures, one for sending and one for receiving.
 */
package com.quadatec.videochatsdk.api.event;

public class BandwidthEvent {
    public int sendBandwidth;
    public int receiveBandwidth;
}
