/*
 * Holds two animator resource identifiers as static final int constants referenced by name.
 */
package com.letv.shared;

public final class R$animator {
    public static final int le_eg_name = 2131034118;
    public static final int wifi_connect_cicle_scale = 2131034126;
}
