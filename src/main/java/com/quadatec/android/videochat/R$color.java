/*
 * Holds integer resource IDs for the app's color resources, one public static final int per color
 * name. Code passes these IDs to Android lookups such as Resources.getColor or
 * ContextCompat.getColor, which resolve the actual color at run time. Each value follows the
 * standard Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0f and a 16-bit entry index.
 * Entries 0x0000 to 0x014a are in ASCII order of their names. A second run of 23 names continues
 * from 0x014b to 0x0161, and is also in name order within itself.
 */
package com.quadatec.android.videochat;

/**
 * Every field is a static final int with a constant initializer, so Java compiles each reference
 * to the literal number into the referencing class. If a value here changes, every class that uses
 * it must be recompiled, or it will keep the old ID and resolve the wrong resource. The class
 * holds no state and has no methods. Its only job is to map names to IDs.
 */
public final class R$color {
    /**
     * As a worked example, 0x7f0f0000 splits into package 0x7f, type 0x0f and entry 0x0000. This
     * is the first slot of the alphabetical run, and "accent" sorts first among all the names. The
     * number is an ID, not a color, so using it directly as an ARGB value would draw the wrong
     * color.
     */
    public static final int accent=0x7f0f0000;
    public static final int answer_back_green=0x7f0f0001;
    public static final int answer_dialing_name_text_color=0x7f0f0002;
    public static final int answer_dialing_status_text_color=0x7f0f0003;
    public static final int answer_fragment_bottom_view_black_cover=0x7f0f0004;
    public static final int answer_fragment_bottom_view_blue_cover=0x7f0f0005;
    public static final int answer_fragment_wallpaper_conver_color=0x7f0f0006;
    public static final int answer_up_text_color=0x7f0f0007;
    public static final int background_yellow=0x7f0f0008;
    public static final int black_normal=0x7f0f0009;
    public static final int call_fragment_face_background=0x7f0f000a;
    public static final int call_fragment_state_text_color=0x7f0f000b;
    public static final int calling_view_back=0x7f0f000c;
    public static final int cardview_dark_background=0x7f0f000d;
    public static final int cardview_light_background=0x7f0f000e;
    public static final int cardview_shadow_end_color=0x7f0f000f;
    public static final int cardview_shadow_start_color=0x7f0f0010;
    /**
     * The entries from here through the send-button pair take the consecutive entries 0x0011 to
     * 0x001c. That sequence breaks at the next field, which sits in the second run.
     */
    public static final int com_facebook_blue=0x7f0f0011;
    public static final int com_facebook_button_background_color=0x7f0f0012;
    public static final int com_facebook_button_background_color_disabled=0x7f0f0013;
    public static final int com_facebook_button_background_color_focused=0x7f0f0014;
    public static final int com_facebook_button_background_color_focused_disabled=0x7f0f0015;
    public static final int com_facebook_button_background_color_pressed=0x7f0f0016;
    public static final int com_facebook_button_background_color_selected=0x7f0f0017;
    public static final int com_facebook_button_border_color_focused=0x7f0f0018;
    public static final int com_facebook_button_login_silver_background_color=0x7f0f0019;
    public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0f001a;
    public static final int com_facebook_button_send_background_color=0x7f0f001b;
    public static final int com_facebook_button_send_background_color_pressed=0x7f0f001c;
    /**
     * This entry is 0x014b, which is 331 in decimal. It is the first ID after white_normal's
     * 0x014a, so it opens the second run even though its name sorts among its neighbours here.
     */
    public static final int com_facebook_button_text_color=0x7f0f014b;
    /**
     * The entry resumes the alphabetical run at 0x001d, straight after 0x001c. The run skips the
     * 0x014b entry above because that entry is counted separately.
     */
    public static final int com_facebook_device_auth_text=0x7f0f001d;
    public static final int com_facebook_likeboxcountview_border_color=0x7f0f001e;
    public static final int com_facebook_likeboxcountview_text_color=0x7f0f001f;
    public static final int com_facebook_likeview_text_color=0x7f0f0020;
    public static final int com_facebook_messenger_blue=0x7f0f0021;
    /**
     * This field is in the second run at 0x014c. It directly follows the 0x014b entry, because
     * within the second run the IDs also follow name order.
     */
    public static final int com_facebook_send_button_text_color=0x7f0f014c;
    public static final int com_facebook_share_button_text_color=0x7f0f0022;
    /**
     * The bare "dark" name is in the second run at 0x014d. Its _default, _disabled, _focused and
     * _pressed siblings below are in the first run, at 0x0023 to 0x0026. A sibling's ID therefore
     * cannot be reached by adding an offset to this one.
     */
    public static final int common_google_signin_btn_text_dark=0x7f0f014d;
    public static final int common_google_signin_btn_text_dark_default=0x7f0f0023;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f0f0024;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0f0025;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f0f0026;
    /**
     * This is the next second-run slot, 0x014e, with its four suffixed siblings at 0x0027 to
     * 0x002a in the first run.
     */
    public static final int common_google_signin_btn_text_light=0x7f0f014e;
    public static final int common_google_signin_btn_text_light_default=0x7f0f0027;
    public static final int common_google_signin_btn_text_light_disabled=0x7f0f0028;
    public static final int common_google_signin_btn_text_light_focused=0x7f0f0029;
    public static final int common_google_signin_btn_text_light_pressed=0x7f0f002a;
    /**
     * The same split applies here: this field is at 0x014f, and the four suffixed names are at
     * 0x002b to 0x002e.
     */
    public static final int common_plus_signin_btn_text_dark=0x7f0f014f;
    public static final int common_plus_signin_btn_text_dark_default=0x7f0f002b;
    public static final int common_plus_signin_btn_text_dark_disabled=0x7f0f002c;
    public static final int common_plus_signin_btn_text_dark_focused=0x7f0f002d;
    public static final int common_plus_signin_btn_text_dark_pressed=0x7f0f002e;
    /**
     * This field takes 0x0150, and the following four take 0x002f to 0x0032 in the first run.
     */
    public static final int common_plus_signin_btn_text_light=0x7f0f0150;
    public static final int common_plus_signin_btn_text_light_default=0x7f0f002f;
    public static final int common_plus_signin_btn_text_light_disabled=0x7f0f0030;
    public static final int common_plus_signin_btn_text_light_focused=0x7f0f0031;
    public static final int common_plus_signin_btn_text_light_pressed=0x7f0f0032;
    /**
     * These eight contact_bg_* IDs run consecutively from 0x0033 to 0x003a, ordered black, blue,
     * green, orange, purple, red, white, yellow. That is name order, so code that steps through
     * them by ID gets exactly this sequence. A new name that sorts between them would take a slot
     * and shift every later ID in the run.
     */
    public static final int contact_bg_black_color=0x7f0f0033;
    public static final int contact_bg_blue_color=0x7f0f0034;
    public static final int contact_bg_green_color=0x7f0f0035;
    public static final int contact_bg_orange_color=0x7f0f0036;
    public static final int contact_bg_purple_color=0x7f0f0037;
    public static final int contact_bg_red_color=0x7f0f0038;
    public static final int contact_bg_white_color=0x7f0f0039;
    public static final int contact_bg_yellow_color=0x7f0f003a;
    /**
     * This field is in the second run at 0x0151. Its alphabetical neighbours,
     * contact_bg_yellow_color at 0x003a and dialog_outspace_bg at 0x003b, stay adjacent to each
     * other.
     */
    public static final int custom_text_state_color=0x7f0f0151;
    public static final int dialog_outspace_bg=0x7f0f003b;
    public static final int dialog_yellow=0x7f0f003c;
    public static final int dialpad_hint_text_color=0x7f0f003d;
    public static final int dialpad_item_pressed_color=0x7f0f003e;
    public static final int dialpad_text_color=0x7f0f003f;
    public static final int divider_color=0x7f0f0040;
    public static final int divider_color_12=0x7f0f0041;
    public static final int end_call_touch_feedback_tint=0x7f0f0042;
    public static final int feed_sommit_text=0x7f0f0043;
    public static final int feed_text_hintcolor=0x7f0f0044;
    public static final int foot_text=0x7f0f0045;
    public static final int global_action_bottombar_arc_color=0x7f0f0046;
    public static final int global_action_bottombar_line_normal_color=0x7f0f0047;
    public static final int global_action_bottombar_line_press_color=0x7f0f0048;
    public static final int global_action_bottombar_scalearc_color=0x7f0f0049;
    public static final int global_action_bottombar_tip_color=0x7f0f004a;
    public static final int global_action_cover_color=0x7f0f004b;
    public static final int global_action_handler_tip_color=0x7f0f004c;
    public static final int global_action_handler_tri_color=0x7f0f004d;
    public static final int group_chat_title=0x7f0f004e;
    public static final int group_no_search=0x7f0f004f;
    public static final int incall_call_banner_subtext_color=0x7f0f0050;
    /**
     * This field is in the second run at 0x0152. That is why incall_call_banner_subtext_color at
     * 0x0050 and lc_lighter_gray at 0x0051 are consecutive.
     */
    public static final int ksw_md_back_color=0x7f0f0152;
    public static final int lc_lighter_gray=0x7f0f0051;
    public static final int lc_search_drop_down_bg_color=0x7f0f0052;
    public static final int lc_search_drop_down_bg_color_transparent=0x7f0f0053;
    public static final int lc_search_drop_down_item_sub_text_color=0x7f0f0054;
    public static final int lc_search_drop_down_item_sub_text_color_light=0x7f0f0055;
    public static final int lc_search_drop_down_item_text_color=0x7f0f0056;
    public static final int lc_search_drop_down_item_text_color_light=0x7f0f0057;
    public static final int lc_search_drop_down_pressed_color=0x7f0f0058;
    public static final int lc_search_track_color=0x7f0f0059;
    /**
     * This field is at 0x0153 in the second run. The _normal, _pressed and _selected names below
     * it are at 0x005a to 0x005c in the first run.
     */
    public static final int lc_search_url_text_holo=0x7f0f0153;
    public static final int lc_search_url_text_normal=0x7f0f005a;
    public static final int lc_search_url_text_pressed=0x7f0f005b;
    public static final int lc_search_url_text_selected=0x7f0f005c;
    public static final int lc_search_view_drop_down_match_text_color=0x7f0f005d;
    public static final int lc_search_view_drop_down_match_text_color_light=0x7f0f005e;
    public static final int lc_search_view_query_hint_text_color=0x7f0f005f;
    public static final int lc_search_view_query_hint_text_color_light=0x7f0f0060;
    public static final int lc_search_view_query_text_color=0x7f0f0061;
    public static final int lc_search_view_query_text_color_light=0x7f0f0062;
    public static final int lc_search_widget_corpus_item_background=0x7f0f0063;
    /**
     * This name sorts before every le_* name because ASCII 'T' (0x54) comes before '_' (0x5f). As
     * a result it takes 0x0064, and le_blank_page_btn_color follows at 0x0065.
     */
    public static final int leTopWidget_bg_color=0x7f0f0064;
    public static final int le_blank_page_btn_color=0x7f0f0065;
    public static final int le_blank_page_btn_color_disable=0x7f0f0066;
    public static final int le_blank_page_btn_pressed_color=0x7f0f0067;
    public static final int le_blank_page_btn_solid_color=0x7f0f0068;
    /**
     * The unsuffixed text-color name is at 0x0154 in the second run. The _disable and _normal
     * variants are at 0x0069 and 0x006a.
     */
    public static final int le_blank_page_btn_text_color=0x7f0f0154;
    public static final int le_blank_page_btn_text_color_disable=0x7f0f0069;
    public static final int le_blank_page_btn_text_color_normal=0x7f0f006a;
    public static final int le_blank_page_btn_text_pressed_color=0x7f0f006b;
    public static final int le_blank_page_common_gray=0x7f0f006c;
    /**
     * This field takes 0x0155 in the second run. le_bottom_tab_title_textcolor continues the first
     * run at 0x006d.
     */
    public static final int le_bottom_navigation_widget_title_textcolor=0x7f0f0155;
    public static final int le_bottom_tab_title_textcolor=0x7f0f006d;
    public static final int le_bottom_widget_title_textcolor=0x7f0f006e;
    public static final int le_bottom_widget_top_strip_color=0x7f0f006f;
    /**
     * The seven le_bottomsheet_* fields from here to the title-color entry fill 0x0156 to 0x015c
     * in the second run, in name order.
     */
    public static final int le_bottomsheet_btn_textcolor_blue=0x7f0f0156;
    public static final int le_bottomsheet_btn_textcolor_red=0x7f0f0157;
    public static final int le_bottomsheet_content_color=0x7f0f0158;
    public static final int le_bottomsheet_content_color_link=0x7f0f0159;
    public static final int le_bottomsheet_grid_textcolor=0x7f0f015a;
    public static final int le_bottomsheet_listview_title=0x7f0f015b;
    public static final int le_bottomsheet_title_color_default=0x7f0f015c;
    public static final int le_bright_foreground_disabled_leui_light=0x7f0f0070;
    public static final int le_bright_foreground_leui_light=0x7f0f0071;
    public static final int le_color_account_login_btn_color=0x7f0f0072;
    /**
     * The ten le_color_budge_0 to _9 IDs are consecutive, from 0x7f0f0073 to 0x7f0f007c, so
     * budge_n happens to equal budge_0 + n for n from 0 to 9. That holds only while no other name
     * sorts between or before them and shifts the run.
     */
    public static final int le_color_budge_0=0x7f0f0073;
    public static final int le_color_budge_1=0x7f0f0074;
    public static final int le_color_budge_2=0x7f0f0075;
    public static final int le_color_budge_3=0x7f0f0076;
    public static final int le_color_budge_4=0x7f0f0077;
    public static final int le_color_budge_5=0x7f0f0078;
    public static final int le_color_budge_6=0x7f0f0079;
    public static final int le_color_budge_7=0x7f0f007a;
    public static final int le_color_budge_8=0x7f0f007b;
    public static final int le_color_budge_9=0x7f0f007c;
    public static final int le_color_default_blue=0x7f0f007d;
    public static final int le_color_default_checkbox_arrow=0x7f0f007e;
    public static final int le_color_default_checkbox_track=0x7f0f007f;
    public static final int le_color_default_checkbox_track_border=0x7f0f0080;
    public static final int le_color_default_checkbox_track_on=0x7f0f0081;
    public static final int le_color_default_left_right_topwidget=0x7f0f0082;
    public static final int le_color_default_switch_on=0x7f0f0083;
    public static final int le_color_default_topwidget=0x7f0f0084;
    /**
     * This field is at 0x015d, in the second run.
     */
    public static final int le_color_selector_popup_item_text=0x7f0f015d;
    public static final int le_color_tab_widget_text_normal=0x7f0f0085;
    public static final int le_color_tab_widget_text_press=0x7f0f0086;
    public static final int le_color_wheel_picker_center=0x7f0f0087;
    public static final int le_color_wheel_picker_normal=0x7f0f0088;
    public static final int le_default_color_activation_input_text=0x7f0f0089;
    public static final int le_default_color_activation_title=0x7f0f008a;
    public static final int le_default_text_link_color=0x7f0f008b;
    public static final int le_dial_float_button_view_end_color=0x7f0f008c;
    public static final int le_dial_float_button_view_start_color=0x7f0f008d;
    public static final int le_dialog_bg=0x7f0f008e;
    public static final int le_dialog_bg_dark=0x7f0f008f;
    public static final int le_dialog_button_default=0x7f0f0090;
    public static final int le_dialog_button_pressed=0x7f0f0091;
    public static final int le_dialog_button_pressed_dark=0x7f0f0092;
    public static final int le_dialog_button_text=0x7f0f0093;
    public static final int le_dialog_button_text_dark=0x7f0f0094;
    public static final int le_dialog_button_text_expect=0x7f0f0095;
    public static final int le_dialog_button_text_expect_dark=0x7f0f0096;
    public static final int le_dialog_button_text_warn=0x7f0f0097;
    public static final int le_dialog_button_text_warn_dark=0x7f0f0098;
    public static final int le_dialog_center_text=0x7f0f0099;
    public static final int le_dialog_divider=0x7f0f009a;
    public static final int le_dialog_title_text=0x7f0f009b;
    public static final int le_dim_foreground_disabled_leui_light=0x7f0f009c;
    public static final int le_dim_foreground_leui_light=0x7f0f009d;
    public static final int le_drawable_shadow=0x7f0f009e;
    public static final int le_edit_text_color=0x7f0f009f;
    public static final int le_edit_text_color_hint=0x7f0f00a0;
    public static final int le_edit_text_line=0x7f0f00a1;
    public static final int le_edit_text_title_color=0x7f0f00a2;
    public static final int le_header_title_bg=0x7f0f00a3;
    public static final int le_item_subtitle_text_color=0x7f0f00a4;
    public static final int le_item_title_text_color=0x7f0f00a5;
    public static final int le_item_value_text_color=0x7f0f00a6;
    public static final int le_licence_dialog_cb_text_color=0x7f0f00a7;
    public static final int le_licence_dialog_content_text_color=0x7f0f00a8;
    public static final int le_licence_dialog_divider_color=0x7f0f00a9;
    public static final int le_licence_dialog_text_blue_color=0x7f0f00aa;
    public static final int le_list_title_color_normal=0x7f0f00ab;
    public static final int le_list_title_color_selected=0x7f0f00ac;
    public static final int le_permission_dialog_content_text_color=0x7f0f00ad;
    public static final int le_permission_dialog_divider_color=0x7f0f00ae;
    public static final int le_permission_dialog_text_blue_color=0x7f0f00af;
    public static final int le_popup_divider_color=0x7f0f00b0;
    public static final int le_popup_holo_item_color_press=0x7f0f00b1;
    public static final int le_popup_item_color_press=0x7f0f00b2;
    public static final int le_popup_text_color=0x7f0f00b3;
    public static final int le_popup_text_color_disabled=0x7f0f00b4;
    public static final int le_popup_text_color_press=0x7f0f00b5;
    public static final int le_preference_item_normal=0x7f0f00b6;
    public static final int le_preference_item_pressed=0x7f0f00b7;
    /**
     * This field is at 0x015e in the second run. le_progress_bar_background_color continues the
     * first run at 0x00b8.
     */
    public static final int le_primary_text_leui_light=0x7f0f015e;
    public static final int le_progress_bar_background_color=0x7f0f00b8;
    public static final int le_progress_bar_loading_color=0x7f0f00b9;
    public static final int le_progress_bar_progress_color=0x7f0f00ba;
    public static final int le_progress_bar_zebra_color=0x7f0f00bb;
    public static final int le_scroll_strip_tab_widget_fixed_strip_color=0x7f0f00bc;
    public static final int le_scroll_strip_tab_widget_scroll_strip_color=0x7f0f00bd;
    public static final int le_scroll_strip_tab_widget_text_color_selected=0x7f0f00be;
    public static final int le_scroll_strip_tab_widget_text_color_unselected=0x7f0f00bf;
    /**
     * This field is at 0x015f in the second run.
     */
    public static final int le_secondary_text_leui_light=0x7f0f015f;
    public static final int le_select_hightlight_color=0x7f0f00c0;
    public static final int le_select_popup_bg_color=0x7f0f00c1;
    public static final int le_select_sim_cancel_text_color=0x7f0f00c2;
    public static final int le_select_sim_divider_color=0x7f0f00c3;
    public static final int le_select_sim_label_text_color=0x7f0f00c4;
    public static final int le_select_sim_sim_label_text_color=0x7f0f00c5;
    /**
     * This field is at 0x0160 in the second run.
     */
    public static final int le_selector_text_color_spinner_item=0x7f0f0160;
    public static final int le_share_gv_bg_color=0x7f0f00c6;
    public static final int le_share_layout_item_press_bg=0x7f0f00c7;
    /**
     * At 0x0161, this is the highest ID in the class and closes the 23-entry second run.
     */
    public static final int le_share_specail_icon_color_selector=0x7f0f0161;
    public static final int le_tab_indicator_top_strip_color=0x7f0f00c8;
    public static final int le_tabwidget_background=0x7f0f00c9;
    public static final int le_text_selection_popup_text_color=0x7f0f00ca;
    public static final int le_time_dialog_bg=0x7f0f00cb;
    public static final int le_time_dialog_btncolor=0x7f0f00cc;
    public static final int le_time_dialog_txtcolor=0x7f0f00cd;
    public static final int letv_base_bg=0x7f0f00ce;
    /**
     * The hexadecimal-looking part of each letv_color_* name is only part of the name. The field
     * value is a resource ID like every other field, and the color must come from a Resources
     * lookup.
     */
    public static final int letv_color_0073b4=0x7f0f00cf;
    public static final int letv_color_00a0e9=0x7f0f00d0;
    public static final int letv_color_00edff=0x7f0f00d1;
    public static final int letv_color_0f000000=0x7f0f00d2;
    public static final int letv_color_33000000=0x7f0f00d3;
    public static final int letv_color_333333=0x7f0f00d4;
    public static final int letv_color_444444=0x7f0f00d5;
    public static final int letv_color_5895ed=0x7f0f00d6;
    public static final int letv_color_666666=0x7f0f00d7;
    public static final int letv_color_909090=0x7f0f00d8;
    public static final int letv_color_99000000=0x7f0f00d9;
    public static final int letv_color_999999=0x7f0f00da;
    /**
     * This name sorts before letv_color_a0a0a0 because uppercase ASCII letters come before
     * lowercase. So it takes 0x00db, just ahead of 0x00dc.
     */
    public static final int letv_color_F1F1F1=0x7f0f00db;
    public static final int letv_color_a0a0a0=0x7f0f00dc;
    public static final int letv_color_b7b7b7=0x7f0f00dd;
    public static final int letv_color_cccccc=0x7f0f00de;
    public static final int letv_color_cdcdcd=0x7f0f00df;
    public static final int letv_color_d6d6d6=0x7f0f00e0;
    public static final int letv_color_e0e0e0=0x7f0f00e1;
    public static final int letv_color_ff5895ed=0x7f0f00e2;
    public static final int letv_color_ff5d5d5d=0x7f0f00e3;
    public static final int letv_color_ff5dccff=0x7f0f00e4;
    public static final int letv_color_ffa1a1a1=0x7f0f00e5;
    public static final int letv_color_ffdfdfdf=0x7f0f00e6;
    public static final int letv_color_ffe9e9e9=0x7f0f00e7;
    public static final int letv_color_ffec8e1f=0x7f0f00e8;
    public static final int letv_color_fff6f6f6=0x7f0f00e9;
    public static final int letv_color_fffafafa=0x7f0f00ea;
    public static final int letv_color_ffffff=0x7f0f00eb;
    public static final int letv_color_ffffffff=0x7f0f00ec;
    public static final int light_green=0x7f0f00ed;
    /**
     * The login_color_* fields take 0x00ee to 0x00ff and are ordered by ASCII. Digits sort before
     * uppercase letters, and uppercase letters sort before lowercase ones.
     */
    public static final int login_color_000000=0x7f0f00ee;
    public static final int login_color_0f93de=0x7f0f00ef;
    public static final int login_color_424242=0x7f0f00f0;
    public static final int login_color_6b6b6b=0x7f0f00f1;
    public static final int login_color_74c500=0x7f0f00f2;
    public static final int login_color_80dddddd=0x7f0f00f3;
    public static final int login_color_8dc6ed=0x7f0f00f4;
    public static final int login_color_969696=0x7f0f00f5;
    /**
     * In ASCII, '9' < 'F' < 'b'. This field therefore follows login_color_969696 (0x00f5) and
     * precedes login_color_bfbfbf (0x00f8).
     */
    public static final int login_color_F3F3F3=0x7f0f00f6;
    public static final int login_color_F8F8F8=0x7f0f00f7;
    public static final int login_color_bfbfbf=0x7f0f00f8;
    public static final int login_color_e7e7e7=0x7f0f00f9;
    public static final int login_color_ff242424=0x7f0f00fa;
    public static final int login_color_ff5033=0x7f0f00fb;
    public static final int login_color_ffa1a1a1=0x7f0f00fc;
    public static final int login_color_ffc61a=0x7f0f00fd;
    public static final int login_color_ffdfdfdf=0x7f0f00fe;
    public static final int login_color_fff6f6f6=0x7f0f00ff;
    public static final int main_grey_bg=0x7f0f0100;
    public static final int main_title=0x7f0f0101;
    public static final int main_title_bg=0x7f0f0102;
    public static final int mydevice_other_text=0x7f0f0103;
    public static final int need_invate_contact=0x7f0f0104;
    public static final int preference_focus_color=0x7f0f0105;
    /**
     * The name "primary" is a prefix of "primaryDark", so it sorts first and takes 0x0106, one
     * below 0x0107.
     */
    public static final int primary=0x7f0f0106;
    public static final int primaryDark=0x7f0f0107;
    public static final int program_item_trance_white2=0x7f0f0108;
    public static final int province_line_border=0x7f0f0109;
    /**
     * The s_color_* group fills 0x010a to 0x0125 without a gap.
     */
    public static final int s_color_background_bar=0x7f0f010a;
    public static final int s_color_background_cell=0x7f0f010b;
    public static final int s_color_background_green=0x7f0f010c;
    public static final int s_color_background_main=0x7f0f010d;
    public static final int s_color_background_view=0x7f0f010e;
    public static final int s_color_background_view_input=0x7f0f010f;
    public static final int s_color_background_view_touch=0x7f0f0110;
    public static final int s_color_barbtn_press=0x7f0f0111;
    public static final int s_color_border=0x7f0f0112;
    public static final int s_color_border_hightlight=0x7f0f0113;
    public static final int s_color_camera_shade=0x7f0f0114;
    public static final int s_color_custombg=0x7f0f0115;
    public static final int s_color_customfont=0x7f0f0116;
    public static final int s_color_faceloginloadbg=0x7f0f0117;
    public static final int s_color_fakeidbackground=0x7f0f0118;
    public static final int s_color_font_contant=0x7f0f0119;
    public static final int s_color_font_darkbule=0x7f0f011a;
    public static final int s_color_font_green=0x7f0f011b;
    public static final int s_color_font_hightlight=0x7f0f011c;
    public static final int s_color_font_hightlight_disable=0x7f0f011d;
    public static final int s_color_font_hint=0x7f0f011e;
    public static final int s_color_font_ligthbule=0x7f0f011f;
    public static final int s_color_font_main=0x7f0f0120;
    public static final int s_color_font_tips=0x7f0f0121;
    public static final int s_color_font_vice=0x7f0f0122;
    public static final int s_color_font_white_disable=0x7f0f0123;
    public static final int s_color_nofacetips=0x7f0f0124;
    public static final int s_color_three_error_cell=0x7f0f0125;
    public static final int search_back_selectot=0x7f0f0126;
    public static final int send_group_chat=0x7f0f0127;
    public static final int setting_exit=0x7f0f0128;
    public static final int setting_exit_bt=0x7f0f0129;
    public static final int setting_hinttext=0x7f0f012a;
    public static final int setting_line=0x7f0f012b;
    public static final int setting_normal=0x7f0f012c;
    public static final int setting_press=0x7f0f012d;
    public static final int setting_switch_close=0x7f0f012e;
    public static final int setting_switch_open=0x7f0f012f;
    public static final int setting_text=0x7f0f0130;
    public static final int setting_text_color=0x7f0f0131;
    public static final int setting_text_title=0x7f0f0132;
    public static final int setting_text_version=0x7f0f0133;
    public static final int setting_view_line=0x7f0f0134;
    public static final int share_back=0x7f0f0135;
    public static final int share_line=0x7f0f0136;
    public static final int shutdown_welcome_text_color=0x7f0f0137;
    public static final int speaker_text=0x7f0f0138;
    public static final int split_line_color=0x7f0f0139;
    public static final int sreach_back=0x7f0f013a;
    public static final int sreach_hint=0x7f0f013b;
    public static final int style_color=0x7f0f013c;
    public static final int style_color_call=0x7f0f013d;
    public static final int system_title=0x7f0f013e;
    public static final int tab_text_normal=0x7f0f013f;
    public static final int tab_text_select=0x7f0f0140;
    public static final int textPrimary=0x7f0f0141;
    public static final int textSecondary=0x7f0f0142;
    public static final int text_large_color=0x7f0f0143;
    public static final int text_medium_color=0x7f0f0144;
    public static final int top_bottom_line=0x7f0f0145;
    public static final int transparent=0x7f0f0146;
    public static final int update_dialog_button=0x7f0f0147;
    public static final int update_dialog_title=0x7f0f0148;
    public static final int void_text=0x7f0f0149;
    /**
     * At 0x014a, or 330, this is the last alphabetical slot. The first run therefore holds 331
     * fields, and with the 23 second-run fields the class has 354.
     */
    public static final int white_normal=0x7f0f014a;
}
