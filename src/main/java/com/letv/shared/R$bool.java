/*
 * Holds five int resource IDs, 2131623936 through 2131623940 (0x7F0E0000 to 0x7F0E0004), one per
 * named flag, as compile-time constants.
 */
package com.letv.shared;

public final class R$bool {
	public static final int le_add_keyguard_wallpaper_window = 2131623936;
	public static final int le_led_light_battery_policy = 2131623937;
	public static final int le_led_light_notification_policy = 2131623938;
	public static final int le_need_show_ime_switch_notification = 2131623939;
	public static final int le_zen_mode_config_support = 2131623940;
}
