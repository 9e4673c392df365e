/*
 * Thrown by doParse when getData finds no data part in the answer.
 */
package com.letv.loginsdk.network.volley.exception;

public class DataIsErrException extends VolleyException {

    public DataIsErrException() {
        super("DataIsErrException");
    }
}
