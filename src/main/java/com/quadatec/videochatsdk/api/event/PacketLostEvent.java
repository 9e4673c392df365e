/*
 * Holds a single count of the packets currently lost.
 */
package com.quadatec.videochatsdk.api.event;

public class PacketLostEvent {
    public int lostPackets;//当前丢包数
}
