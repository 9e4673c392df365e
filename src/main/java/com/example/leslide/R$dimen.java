/*
 * Constant integer IDs of the two margin dimension resources.
 */
package com.example.leslide;

public final class R$dimen {
	public static final int activity_horizontal_margin = 2131492869;
	public static final int activity_vertical_margin = 2131492870;
}
