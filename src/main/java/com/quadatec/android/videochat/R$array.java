/*
 * Maps each array resource name to an int ID whose upper half is 0x7f0b. The 55 constants cover
 * the lower halves 0x0000 to 0x0036, each exactly once. Unlike the animation classes, the lines
 * are sorted by name while the values are not, so a field's position says nothing about its
 * number.
 */
package com.quadatec.android.videochat;

public final class R$array {
    /**
     * This entry sorts first by name, yet its value 0x7f0b0029 opens the last block of IDs, 0x0029
     * to 0x0036. That block also holds le_days_31, le_months, the select_ entries and
     * sim_info_picker_color_values.
     */
    public static final int app_ops_labels = 0x7f0b0029;
    /**
     * Starts the lowest block: arrEmailNames is 0x0000, monthNameArray 0x0001 and qusetion_type
     * 0x0002. The superid country groups continue the block from 0x0003 without a gap.
     */
    public static final int arrEmailNames = 0x7f0b0000;
    /**
     * Opens the middle block, 0x001d to 0x0028, which holds twelve le_ arrays ending with le_zhi.
     * Other le_ arrays, such as le_days_31, sit in the last block instead, so the prefix alone
     * does not show which range a value falls in.
     */
    public static final int le_animals = 0x7f0b001d;
    public static final int le_chinesenumber = 0x7f0b001e;
    public static final int le_chineseten = 0x7f0b001f;
    public static final int le_days_31 = 0x7f0b002a;
    public static final int le_fontsize_enlarge_mode_normal = 0x7f0b002b;
    public static final int le_gan = 0x7f0b0020;
    public static final int le_lunar_days_29 = 0x7f0b002c;
    public static final int le_lunar_days_30 = 0x7f0b002d;
    public static final int le_lunar_festival = 0x7f0b0021;
    public static final int le_lunar_month_name = 0x7f0b0022;
    public static final int le_lunar_months = 0x7f0b002e;
    public static final int le_months = 0x7f0b002f;
    public static final int le_months_en = 0x7f0b0030;
    public static final int le_quick_contact_badge_background_color_lists = 0x7f0b0031;
    public static final int le_solar_holiday = 0x7f0b0023;
    public static final int le_solar_term = 0x7f0b0024;
    public static final int le_url_email_list = 0x7f0b0025;
    public static final int le_url_phone_list = 0x7f0b0026;
    public static final int le_url_web_list = 0x7f0b0027;
    public static final int le_zhi = 0x7f0b0028;
    public static final int monthNameArray = 0x7f0b0001;
    public static final int qusetion_type = 0x7f0b0002;
    public static final int select_name = 0x7f0b0032;
    public static final int select_switch_name = 0x7f0b0033;
    public static final int select_switch_value = 0x7f0b0034;
    public static final int select_value = 0x7f0b0035;
    public static final int sim_info_picker_color_values = 0x7f0b0036;
    /**
     * The 26 groups a through z take 0x0003 to 0x001c in letter order, one step each, so group_z
     * is 0x0003 plus 25.
     */
    public static final int superid_country_group_a = 0x7f0b0003;
    public static final int superid_country_group_b = 0x7f0b0004;
    public static final int superid_country_group_c = 0x7f0b0005;
    public static final int superid_country_group_d = 0x7f0b0006;
    public static final int superid_country_group_e = 0x7f0b0007;
    public static final int superid_country_group_f = 0x7f0b0008;
    public static final int superid_country_group_g = 0x7f0b0009;
    public static final int superid_country_group_h = 0x7f0b000a;
    public static final int superid_country_group_i = 0x7f0b000b;
    public static final int superid_country_group_j = 0x7f0b000c;
    public static final int superid_country_group_k = 0x7f0b000d;
    public static final int superid_country_group_l = 0x7f0b000e;
    public static final int superid_country_group_m = 0x7f0b000f;
    public static final int superid_country_group_n = 0x7f0b0010;
    public static final int superid_country_group_o = 0x7f0b0011;
    public static final int superid_country_group_p = 0x7f0b0012;
    public static final int superid_country_group_q = 0x7f0b0013;
    public static final int superid_country_group_r = 0x7f0b0014;
    public static final int superid_country_group_s = 0x7f0b0015;
    public static final int superid_country_group_t = 0x7f0b0016;
    public static final int superid_country_group_u = 0x7f0b0017;
    public static final int superid_country_group_v = 0x7f0b0018;
    public static final int superid_country_group_w = 0x7f0b0019;
    public static final int superid_country_group_x = 0x7f0b001a;
    public static final int superid_country_group_y = 0x7f0b001b;
    public static final int superid_country_group_z = 0x7f0b001c;
}
