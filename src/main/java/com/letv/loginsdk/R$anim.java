/*
 * Holds fixed int keys for named animations as public static final constants that rise with name
 * order. Each is a constant expression, so javac copies its value into any class that reads it,
 * and callers compiled earlier keep the old value after an edit.
 */
package com.letv.loginsdk;

public final class R$anim {
	public static final int alpha_out = 2130968576;
	public static final int fade_in = 2130968582;
	public static final int fade_out = 2130968583;
	public static final int in_from_left = 2130968584;
	public static final int in_from_right = 2130968585;
	public static final int out_to_left = 2130968630;
	public static final int out_to_right = 2130968631;
	public static final int pip_end_alpha = 2130968632;
	public static final int pip_pushdown_out = 2130968633;
	public static final int pip_pushup_in = 2130968634;
	public static final int pophidden_anim = 2130968635;
	public static final int popshow_anim = 2130968636;
	public static final int popwindow_fade_in = 2130968639;
	public static final int popwindow_fade_out = 2130968640;
}
