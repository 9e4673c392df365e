/*
 * Holds one int constant, le_operators, which is copied into callers at compile time.
 */
package com.letv.shared;

public final class R$xml {
    public static final int le_operators = 2131230721;
}
