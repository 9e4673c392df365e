package com.letv.tracker2.enums;

/**
 * The code names no constant of this type; it passes the id of one on into a request.
 */
public enum Operation {
    ;

    private final String id;

    Operation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
