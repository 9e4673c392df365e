/*
 * Declared by a request's parse; its message is its class name.
 */
package com.letv.loginsdk.network.volley.exception;

public class TokenLoseException extends VolleyException {

    public TokenLoseException() {
        super("TokenLoseException");
    }
}
