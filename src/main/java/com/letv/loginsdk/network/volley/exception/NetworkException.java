/*
 * Carries its class name as message, like the other VolleyException subclasses here.
 */
package com.letv.loginsdk.network.volley.exception;

public class NetworkException extends VolleyException {

    public NetworkException() {
        super("NetworkException");
    }
}
