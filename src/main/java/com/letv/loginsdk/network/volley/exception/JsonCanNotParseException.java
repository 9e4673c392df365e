/*
 * Thrown by doParse when the parser's canParse rejects the answer.
 */
package com.letv.loginsdk.network.volley.exception;

public class JsonCanNotParseException extends VolleyException {

    public JsonCanNotParseException() {
        super("JsonCanNotParseException");
    }
}
