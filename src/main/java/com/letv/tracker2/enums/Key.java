package com.letv.tracker2.enums;

/**
 * Built-in property keys. A custom key equal to one of them is stored with the prefix "ERR:".
 */
public enum Key {
    auid("auid"),
    networkType("networkType");

    private final String keyId;

    Key(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public static boolean isExsited(String id) {
        for (Key key : values()) {
            if (key.keyId.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
