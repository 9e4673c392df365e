/*
 * Thrown by doParse when the response text is null or empty.
 */
package com.letv.loginsdk.network.volley.exception;

public class DataIsNullException extends VolleyException {

    public DataIsNullException() {
        super("DataIsNullException");
    }
}
