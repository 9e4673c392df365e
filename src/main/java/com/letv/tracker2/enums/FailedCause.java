package com.letv.tracker2.enums;

/**
 * The code names no constant of this type; it passes the id of one on into a request.
 */
public enum FailedCause {
    ;

    private final String id;

    FailedCause(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
