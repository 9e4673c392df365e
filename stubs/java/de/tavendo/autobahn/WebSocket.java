package de.tavendo.autobahn;

/**
 * Stand-in for the Autobahn Android WebSocket client (not served by any registry): the interface
 * and handler that LeNet uses. WebSocketConnection hands the work on to Java-WebSocket.
 */
public interface WebSocket {

    void connect(String wsUri, ConnectionHandler wsHandler) throws WebSocketException;

    void disconnect();

    boolean isConnected();

    void sendBinaryMessage(byte[] payload);

    interface ConnectionHandler {
        int CLOSE_NORMAL = 1;
        int CLOSE_CANNOT_CONNECT = 2;
        int CLOSE_CONNECTION_LOST = 3;

        void onOpen();

        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }
}
