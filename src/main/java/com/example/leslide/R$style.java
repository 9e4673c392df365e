/*
 * Constant integer IDs for the app's theme and animation style resources.
 */
package com.example.leslide;

public final class R$style {
	public static final int AppTheme = 2131558400;
	public static final int AppTheme_View = 2131558401;
	public static final int down_up_animation = 2131558402;
	public static final int windowAnimationStyle_Leui = 2131558403;
}
