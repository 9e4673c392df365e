/*
 * Maps names to int identifier constants for integer values in the same resource-class pattern as
 * the view ids, and each field is a compile-time constant copied into callers when they compile.
 */
package com.letv.shared;

/**
 * Final with only static fields; refer to them through the class name.
 */
public final class R$integer
{
  /**
   * Each field is a lookup key, not the setting itself: le_default_switch_animate_time reads as
   * 2131820564, which is an identifier rather than a duration, so the real number has to be
   * fetched through it.
   */
  public static final int config_notificationsBatteryLowChargingARGB = 2131820544;
  public static final int global_action_bottombar_arc_begin_angle = 2131820548;
  public static final int global_action_bottombar_ring_begin_angle = 2131820549;
  public static final int leTopWidget_textview_size = 2131820551;
  /**
   * The le_bottom tab ids run consecutively from 2131820552 to 2131820561, alternating
   * screen-ratio and touch-ratio entries for each tab count, with the 3-tab dialer entry placed
   * between them.
   */
  public static final int le_bottom_1_tabs_touch_flow_width_2_height_ratio = 2131820552;
  public static final int le_bottom_2_tabs_screen_ratio = 2131820553;
  public static final int le_bottom_2_tabs_touch_flow_width_2_height_ratio = 2131820554;
  public static final int le_bottom_3_tabs_screen_dialer_ratio = 2131820555;
  public static final int le_bottom_3_tabs_screen_ratio = 2131820556;
  public static final int le_bottom_3_tabs_touch_flow_width_2_height_ratio = 2131820557;
  public static final int le_bottom_4_tabs_screen_ratio = 2131820558;
  public static final int le_bottom_4_tabs_touch_flow_width_2_height_ratio = 2131820559;
  public static final int le_bottom_5_tabs_screen_ratio = 2131820560;
  public static final int le_bottom_5_tabs_touch_flow_width_2_height_ratio = 2131820561;
  public static final int le_config_activityShortDur = 2131820562;
  public static final int le_default_activation_input_text_length = 2131820563;
  public static final int le_default_switch_animate_time = 2131820564;
  public static final int le_dial_float_button_view_anim_duration = 2131820565;
  public static final int le_preference_screen_header_scrollbarStyle = 2131820566;
  public static final int le_unclickable_alpha = 2131820567;
  public static final int le_view_disabled_alpha = 2131820568;
  public static final int le_view_enabled_alpha = 2131820569;
  public static final int leui_unlock_set_simple_password_length = 2131820570;
  public static final int wifi_connect_circle_scale_duration = 2131820571;
  public static final int wifi_connect_line1_delay = 2131820572;
  public static final int wifi_connect_line2_delay = 2131820573;
  public static final int wifi_connect_line3_delay = 2131820574;
  public static final int wifi_connect_line_duration = 2131820575;
}
