package de.tavendo.autobahn;

/**
 * Stand-in for Autobahn's WebSocketException: a bad URI given to connect.
 */
public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
