/*
 * Static helper that drops every colon and upper-cases in Locale.US, whatever the device locale.
 */
package com.letv.tracker.util;

import java.util.Locale;

public final class Algorithm {

    private Algorithm() {
    }

    /**
     * "a0:b1:c2" gives "A0B1C2".
     */
    public static String stringChangeCapital(String s) {
        return s.replace(":", "").toUpperCase(Locale.US);
    }
}
