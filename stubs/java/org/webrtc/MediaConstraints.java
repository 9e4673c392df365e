package org.webrtc;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the WebRTC library's constraints: mandatory and optional key/value pairs.
 */
public class MediaConstraints {
    /**
     * The library's MediaConstraints overrides toString to list both lists; this stub keeps
     * Object's toString.
     */
    public final List<KeyValuePair> mandatory = new LinkedList<KeyValuePair>();
    public final List<KeyValuePair> optional = new LinkedList<KeyValuePair>();

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }

    /** The value of a mandatory key, or null. */
    String get(String key) {
        for (KeyValuePair pair : mandatory) {
            if (pair.getKey().equals(key)) {
                return pair.getValue();
            }
        }
        return null;
    }
}
