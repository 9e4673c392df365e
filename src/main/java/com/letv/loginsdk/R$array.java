/*
 * Maps named arrays to int keys as compile-time constants in a final class with no methods.
 * Callers write R$array.name, since the dollar sign is part of this top-level class's own name.
 * Values rise with name order.
 */
package com.letv.loginsdk;

public final class R$array {
	/**
	 * Values are unique in this class, so any two of these keys can appear as case labels in one
	 * switch without a duplicate-label error.
	 */
	public static final int arrEmailNames = 2131427328;
	public static final int monthNameArray = 2131427329;
	/**
	 * The 26 superid_country_group_ keys run a through z on consecutive values, so
	 * superid_country_group_c equals superid_country_group_a plus 2 (2131427333 = 2131427331 + 2).
	 * No field holds 2131427330, the value just below the a key.
	 */
	public static final int superid_country_group_a = 2131427331;
	public static final int superid_country_group_b = 2131427332;
	public static final int superid_country_group_c = 2131427333;
	public static final int superid_country_group_d = 2131427334;
	public static final int superid_country_group_e = 2131427335;
	public static final int superid_country_group_f = 2131427336;
	public static final int superid_country_group_g = 2131427337;
	public static final int superid_country_group_h = 2131427338;
	public static final int superid_country_group_i = 2131427339;
	public static final int superid_country_group_j = 2131427340;
	public static final int superid_country_group_k = 2131427341;
	public static final int superid_country_group_l = 2131427342;
	public static final int superid_country_group_m = 2131427343;
	public static final int superid_country_group_n = 2131427344;
	public static final int superid_country_group_o = 2131427345;
	public static final int superid_country_group_p = 2131427346;
	public static final int superid_country_group_q = 2131427347;
	public static final int superid_country_group_r = 2131427348;
	public static final int superid_country_group_s = 2131427349;
	public static final int superid_country_group_t = 2131427350;
	public static final int superid_country_group_u = 2131427351;
	public static final int superid_country_group_v = 2131427352;
	public static final int superid_country_group_w = 2131427353;
	public static final int superid_country_group_x = 2131427354;
	public static final int superid_country_group_y = 2131427355;
	public static final int superid_country_group_z = 2131427356;
}
