package com.letv.loginsdk.network.volley.exception;

/**
 * Base of the exceptions that the volley fork throws while fetching or parsing a response.
 */
public class VolleyException extends Exception {

    public VolleyException(String message) {
        super(message);
    }
}
