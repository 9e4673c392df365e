/*
 * Constant integer IDs for the app's color resources, looked up by these names.
 */
package com.example.leslide;

public final class R$color {
	public static final int accent = 2131689472;
	public static final int primary = 2131689734;
	public static final int primaryDark = 2131689735;
	public static final int textPrimary = 2131689793;
	public static final int textSecondary = 2131689794;
}
