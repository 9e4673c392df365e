/*
 * Only three of Autobahn's close codes ever come out here: cannot-connect when the socket never
 * opened, normal after disconnect, and connection-lost otherwise; Autobahn can also report
 * protocol, internal and server errors, which this stub never gives.
 */
package de.tavendo.autobahn;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for Autobahn's WebSocketConnection on the served Java-WebSocket client. connect and
 * disconnect return at once; as with Autobahn, the handler hears onOpen, each message and one
 * onClose in order on a thread of their own, never on the socket's thread.
 */
public class WebSocketConnection implements WebSocket {
    private WebSocketClient mClient;
    private volatile boolean mOpened;
    private volatile boolean mClosing;

    @Override
    public void connect(String wsUri, final ConnectionHandler wsHandler) throws WebSocketException {
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri);
        }
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        final ExecutorService handlerThread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "autobahn handler");
            t.setDaemon(true);
            return t;
        });
        mClient = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                mOpened = true;
                handlerThread.execute(wsHandler::onOpen);
            }

            @Override
            public void onMessage(String message) {
                // Every text message reaches both onTextMessage and onRawTextMessage here, whereas
                // Autobahn calls only one of them, chosen by its raw-text option.
                handlerThread.execute(() -> {
                    wsHandler.onTextMessage(message);
                    wsHandler.onRawTextMessage(message.getBytes(StandardCharsets.UTF_8));
                });
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                handlerThread.execute(() -> wsHandler.onBinaryMessage(payload));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                int closeCode = !mOpened ? ConnectionHandler.CLOSE_CANNOT_CONNECT
                        : mClosing ? ConnectionHandler.CLOSE_NORMAL : ConnectionHandler.CLOSE_CONNECTION_LOST;
                handlerThread.execute(() -> wsHandler.onClose(closeCode, reason));
                handlerThread.shutdown();
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        mClient.setConnectionLostTimeout(0);
        mClient.connect();
    }

    @Override
    public void disconnect() {
        if (mClient != null) {
            mClosing = true;
            mClient.close();
        }
    }

    @Override
    public boolean isConnected() {
        return mClient != null && mClient.isOpen();
    }

    @Override
    public void sendBinaryMessage(byte[] payload) {
        mClient.send(payload);
    }
}
