/*
 * Constant integer ID referred to by the name action_next.
 */
package com.example.leslide;

public final class R$id {
	public static final int action_next = 2131755008;
}
