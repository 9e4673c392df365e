package com.letv.tracker2.enums;

/**
 * The code names no constant of this type; it passes the id of one on into a request.
 */
public enum EventResult {
    ;

    private final String id;

    EventResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
