package com.letv.tracker2.enums;

/**
 * Built-in app ids; the code names none of them, so none is listed. A custom app id equal to one of
 * them is stored with the prefix "ERR:".
 */
public enum AppType {
    ;

    private final String id;

    AppType(String id) {
        this.id = id;
    }

    public String getAppId() {
        return id;
    }

    public static boolean isExsited(String id) {
        for (AppType app : values()) {
            if (app.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
