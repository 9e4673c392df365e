/*
 * Names one menu value, wxentry, as a compile-time int constant in a final class.
 */
package com.letv.loginsdk;

public final class R$menu {
    public static final int wxentry = 2131886080;
}
