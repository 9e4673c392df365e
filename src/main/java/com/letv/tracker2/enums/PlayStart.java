package com.letv.tracker2.enums;

/**
 * The code names no constant of this type; it passes the name of one on into a request.
 */
public enum PlayStart {
}
