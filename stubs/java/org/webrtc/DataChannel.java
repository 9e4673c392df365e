package org.webrtc;

import java.nio.ByteBuffer;

/**
 * Stand-in for the WebRTC library's data channel. Two channels of the same label are joined when
 * both of their peer connections live in this process and have connected to each other; a
 * channel with no such partner never opens.
 */
public class DataChannel {
    private final String label;
    private final PeerConnection owner;
    private Observer observer;
    private State state = State.CONNECTING;
    DataChannel partner;

    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    DataChannel(String label, PeerConnection owner) {
        this.label = label;
        this.owner = owner;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    public long bufferedAmount() {
        return 0;
    }

    void setState(State newState) {
        state = newState;
        if (observer != null) {
            observer.onStateChange();
        }
    }

    /**
     * Hands a copy of the bytes to the partner's observer on its peer connection's thread.
     */
    public boolean send(Buffer buffer) {
        final DataChannel to = partner;
        if (state != State.OPEN || to == null) {
            return false;
        }
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data.duplicate()).flip();
        final Buffer delivered = new Buffer(copy, buffer.binary);
        to.owner.post(() -> {
            if (to.observer != null) {
                to.observer.onMessage(delivered);
            }
        });
        return true;
    }

    public void close() {
        state = State.CLOSED;
        partner = null;
    }

    public void dispose() {
        close();
    }
}
