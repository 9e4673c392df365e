package com.letv.tracker2.enums;

/**
 * The code names no constant of this type; it passes the id of one on into a request.
 */
public enum NetworkModel {
    ;

    private final String id;

    NetworkModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
