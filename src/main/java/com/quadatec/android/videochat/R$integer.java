/*
 * Maps integer resource names to IDs of type byte 0x11, from 0x7f110000 to 0x7f11001f, in ASCII
 * name order. The ID is passed to Resources.getInteger to read the configured number, such as a
 * duration or ratio, at run time.
 */
package com.quadatec.android.videochat;

public final class R$integer {
    /**
     * The field holds the resource's ID, not the configured value. Reading the configured number
     * needs getResources().getInteger(...) with this ID.
     */
    public static final int config_notificationsBatteryLowChargingARGB=0x7f110000;
    public static final int fragment_answer_enter_duration=0x7f110001;
    public static final int fragment_answer_exit_duration=0x7f110002;
    public static final int fragment_answer_float_duration=0x7f110003;
    public static final int global_action_bottombar_arc_begin_angle=0x7f110004;
    public static final int global_action_bottombar_ring_begin_angle=0x7f110005;
    public static final int google_play_services_version=0x7f110006;
    /**
     * This name sorts before the le_* names because 'T' precedes '_' in ASCII.
     */
    public static final int leTopWidget_textview_size=0x7f110007;
    /**
     * The le_bottom_* ratio IDs run consecutively from 0x0008 to 0x0011. They are ordered by tab
     * count, because the count digit is the first differing character in each name.
     */
    public static final int le_bottom_1_tabs_touch_flow_width_2_height_ratio=0x7f110008;
    public static final int le_bottom_2_tabs_screen_ratio=0x7f110009;
    public static final int le_bottom_2_tabs_touch_flow_width_2_height_ratio=0x7f11000a;
    public static final int le_bottom_3_tabs_screen_dialer_ratio=0x7f11000b;
    public static final int le_bottom_3_tabs_screen_ratio=0x7f11000c;
    public static final int le_bottom_3_tabs_touch_flow_width_2_height_ratio=0x7f11000d;
    public static final int le_bottom_4_tabs_screen_ratio=0x7f11000e;
    public static final int le_bottom_4_tabs_touch_flow_width_2_height_ratio=0x7f11000f;
    public static final int le_bottom_5_tabs_screen_ratio=0x7f110010;
    public static final int le_bottom_5_tabs_touch_flow_width_2_height_ratio=0x7f110011;
    public static final int le_config_activityShortDur=0x7f110012;
    public static final int le_default_activation_input_text_length=0x7f110013;
    public static final int le_default_switch_animate_time=0x7f110014;
    public static final int le_dial_float_button_view_anim_duration=0x7f110015;
    public static final int le_preference_screen_header_scrollbarStyle=0x7f110016;
    /**
     * The alpha-related names are integer resources, so any scaling of the number read back is
     * done by the code that reads it, not here.
     */
    public static final int le_unclickable_alpha=0x7f110017;
    public static final int le_view_disabled_alpha=0x7f110018;
    public static final int le_view_enabled_alpha=0x7f110019;
    public static final int leui_unlock_set_simple_password_length=0x7f11001a;
    /**
     * The five wifi_connect_* IDs run from 0x001b to 0x001f. The last one is the highest in this
     * class, which makes 32 entries in all.
     */
    public static final int wifi_connect_circle_scale_duration=0x7f11001b;
    public static final int wifi_connect_line1_delay=0x7f11001c;
    public static final int wifi_connect_line2_delay=0x7f11001d;
    public static final int wifi_connect_line3_delay=0x7f11001e;
    public static final int wifi_connect_line_duration=0x7f11001f;
}
