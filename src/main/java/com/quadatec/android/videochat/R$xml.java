/*
 * Holds integer identifiers for two XML resources, referenced by name.
 */
package com.quadatec.android.videochat;

public final class R$xml {
    public static final int authenticator = 2131230720;
    public static final int le_operators = 2131230721;
}
