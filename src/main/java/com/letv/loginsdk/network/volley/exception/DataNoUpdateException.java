/*
 * One of the exceptions a request's parse declares; its message is its class name.
 */
package com.letv.loginsdk.network.volley.exception;

public class DataNoUpdateException extends VolleyException {

    public DataNoUpdateException() {
        super("DataNoUpdateException");
    }
}
