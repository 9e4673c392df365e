/*
 * Thrown by doParse when reading the data raises a JSONException.
 */
package com.letv.loginsdk.network.volley.exception;

public class ParseException extends VolleyException {

    public ParseException() {
        super("ParseException");
    }
}
