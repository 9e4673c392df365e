/*
 * Feeds WebRTC data channel callbacks into PeerConnectionClient's shared fields. State changes set
 * its mDataChannelOpened flag. Each incoming buffer is decoded with client.getString and passed to
 * client.events when a listener is set.
 */
package com.quadatec.videochatsdk.apprtc;

import org.webrtc.DataChannel;

/**
 * The client's data channel callbacks: whether it is open, and each message received.
 */
class DataChannelObserver implements DataChannel.Observer {
    private static final String TAG = "DataChannelObserver";
    private final PeerConnectionClient client;

    DataChannelObserver(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onStateChange() {
        DataChannel dataChannel = client.dataChannel;
        // Callbacks can arrive before client.dataChannel is assigned; they are then ignored.
        if (dataChannel != null) {
            PeerConnectionClient.log.d(TAG, "Data channel state: " + dataChannel.state());
            // True only in OPEN; the connecting, closing and closed states all clear it.
            client.mDataChannelOpened = dataChannel.state() == DataChannel.State.OPEN;
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        String message = client.getString(buffer.data);
        if (client.events != null) {
            client.events.onDataChannelMessageEvent(message);
        }
    }
}
