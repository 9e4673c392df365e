/*
 * Constant integer ID of the app name string resource.
 */
package com.example.leslide;

public final class R$string {
	public static final int app_name = 2131361848;
}
