/*
 * Holds a flat table of public static final int identifiers, one per named size, margin, padding,
 * radius or text-size entry, and computes nothing: callers read a field by name and get back a
 * fixed int. Most fields are compile-time constants set where they are declared. The rest are
 * blank finals filled in by the static initializer at the end, and that split decides whether a
 * caller gets the number copied in or reads it when the program runs. No two fields share a value,
 * and the values rise in the same order as the names sort, except for two entries at the very
 * bottom of the range.
 */
package com.letv.shared;

/**
 * Declared final with no constructor, so it cannot be subclassed but Java still supplies a public
 * no-argument constructor. An instance would carry no state, since every field is static and is
 * reached through the class name. Because the name itself contains a dollar sign, Java source
 * refers to the class exactly as R$dimen.
 */
public final class R$dimen {
    /**
     * A field given a literal in its declaration, like this one, is a compile-time constant. Java
     * copies the literal into each class that reads it when that class is compiled, so a changed
     * number here does not reach callers that have not been rebuilt. Such a field may also appear
     * in switch case labels and annotation values.
     */
    public static final int action_bar_default_height_material_leui = 0x7f0c0004;
    /**
     * The value jumps from 0x7f0c0004 to 0x7f0c0007, and next to 0x7f0c008e. These are
     * identifiers, not positions, so no count, size or array index should be derived from them.
     */
    public static final int alert_dialog_button_bar_height = 0x7f0c0007;
    /**
     * The global_action entries from here down to the handler triangle width take consecutive
     * values, 0x7f0c008e through 0x7f0c00a3, in name order. Each is distinct from every other
     * field here, so comparing with == or using the value as a map key separates them reliably.
     */
    public static final int global_action_bottombar_arc_inner_ring_diameter = 0x7f0c008e;
    public static final int global_action_bottombar_arc_inner_ring_diameter_inc = 0x7f0c008f;
    public static final int global_action_bottombar_arc_width = 0x7f0c0090;
    public static final int global_action_bottombar_arrow_width = 0x7f0c0091;
    public static final int global_action_bottombar_cross_width = 0x7f0c0092;
    public static final int global_action_bottombar_height = 0x7f0c0093;
    public static final int global_action_bottombar_line_height = 0x7f0c0094;
    public static final int global_action_bottombar_line_padding = 0x7f0c0095;
    public static final int global_action_bottombar_line_padding_inc = 0x7f0c0096;
    public static final int global_action_bottombar_line_width = 0x7f0c0097;
    public static final int global_action_bottombar_marginBottom = 0x7f0c0098;
    public static final int global_action_bottombar_text_padding_bottom = 0x7f0c0099;
    public static final int global_action_bottombar_tip_text_size = 0x7f0c009a;
    public static final int global_action_bottombar_width = 0x7f0c009b;
    public static final int global_action_handler_tip_region_height = 0x7f0c009c;
    public static final int global_action_handler_tip_region_width = 0x7f0c009d;
    public static final int global_action_handler_tip_text_size = 0x7f0c009e;
    public static final int global_action_handler_tri_height = 0x7f0c009f;
    public static final int global_action_handler_tri_pen_width = 0x7f0c00a0;
    public static final int global_action_handler_tri_region_height = 0x7f0c00a1;
    public static final int global_action_handler_tri_region_width = 0x7f0c00a2;
    public static final int global_action_handler_tri_width = 0x7f0c00a3;
    /**
     * Numbering runs on across the two initialisation styles. lc_default_search_icon_size is
     * 0x7f0c00b1 here, and the next name, lc_default_search_query_text_size, gets 0x7f0c00b2 in
     * the static block. Logs and debuggers often print these in decimal: 0x7f0c00b1 is 2130706432
     * + 786432 + 177 = 2131493041.
     */
    public static final int lc_default_search_clear_icon_padding = 0x7f0c00a7;
    public static final int lc_default_search_clear_icon_size = 0x7f0c00a8;
    public static final int lc_default_search_icon_margin_bottom = 0x7f0c00a9;
    public static final int lc_default_search_icon_margin_left = 0x7f0c00aa;
    public static final int lc_default_search_icon_margin_right = 0x7f0c00ab;
    public static final int lc_default_search_icon_margin_top = 0x7f0c00ac;
    public static final int lc_default_search_icon_padding_bottom = 0x7f0c00ad;
    public static final int lc_default_search_icon_padding_left = 0x7f0c00ae;
    public static final int lc_default_search_icon_padding_right = 0x7f0c00af;
    public static final int lc_default_search_icon_padding_top = 0x7f0c00b0;
    public static final int lc_default_search_icon_size = 0x7f0c00b1;
    /**
     * Blank final with no initializer. Java requires it to be assigned exactly once in the static
     * block below. Its value is not a constant expression, so readers fetch it at run time, and
     * the first such read initialises this class. It cannot serve as a case label either: a switch
     * case on le_tab_indicator_top_strip_height compiles, while a case on this field does not.
     */
    public static final int lc_default_search_query_text_size;
    public static final int lc_default_search_view_drop_down_blurRadius;
    public static final int lc_default_search_view_drop_down_divider_height;
    public static final int lc_default_search_view_drop_down_paddingBottom;
    public static final int lc_default_search_view_drop_down_paddingLeft;
    public static final int lc_default_search_view_drop_down_paddingRight;
    public static final int lc_default_search_view_drop_down_paddingTop;
    public static final int lc_default_search_view_drop_down_sub_title = 0x7f0c00b9;
    public static final int lc_default_search_view_drop_down_title = 0x7f0c00ba;
    public static final int lc_dropdownitem_icon_width = 0x7f0c00bb;
    public static final int lc_dropdownitem_text_padding_left = 0x7f0c00bc;
    /**
     * Another blank final, set to 0x7f0c00bd. That falls between lc_dropdownitem_text_padding_left
     * at 0x7f0c00bc and lc_search_track_alpha_holo at 0x7f0c00be, so the numbering stays
     * continuous even though the assignment sits far below.
     */
    public static final int lc_popup_round_radius;
    public static final int lc_search_track_alpha_holo = 0x7f0c00be;
    public static final int lc_search_track_alpha_unfocus_holo = 0x7f0c00bf;
    /**
     * Each lc_search_track field, plus the default text alpha and the preferred width, is a blank
     * final taking a value from 0x7f0c00c0 through 0x7f0c00c7 in the static block.
     * lc_search_view_text_min_width then returns to declaration-site constants at 0x7f0c00c8.
     */
    public static final int lc_search_track_margin_bottom;
    public static final int lc_search_track_margin_left;
    public static final int lc_search_track_margin_right;
    public static final int lc_search_track_margin_top;
    public static final int lc_search_track_padding_left;
    public static final int lc_search_track_padding_right;
    public static final int lc_search_view_default_text_alpha;
    public static final int lc_search_view_preferred_width;
    public static final int lc_search_view_text_min_width = 0x7f0c00c8;
    /**
     * leSpacing and the leTopWidget names sort before le_actionbar because uppercase letters come
     * before the underscore in character order. That is why their values, 0x7f0c00c9 to
     * 0x7f0c00d0, come ahead of the le_ entries that follow.
     */
    public static final int leSpacing = 0x7f0c00c9;
    public static final int leTopWidget_center_tv_width = 0x7f0c00ca;
    public static final int leTopWidget_hight = 0x7f0c00cb;
    public static final int leTopWidget_left_tv_width = 0x7f0c00cc;
    public static final int leTopWidget_leftview_margin = 0x7f0c00cd;
    public static final int leTopWidget_textview_magin_left = 0x7f0c00ce;
    public static final int leTopWidget_textview_text_size = 0x7f0c00cf;
    public static final int leTopWidget_textview_width = 0x7f0c00d0;
    public static final int le_actionbar_menu_text_size = 0x7f0c00d1;
    public static final int le_alert_dialog_padding_bottom_material = 0x7f0c00d2;
    public static final int le_alert_dialog_padding_material = 0x7f0c00d3;
    public static final int le_alert_dialog_padding_top_material = 0x7f0c00d4;
    /**
     * The seven le_awv fields are blank finals that get the consecutive values 0x7f0c00d5 to
     * 0x7f0c00db below. None of them can appear in a switch case label or an annotation value.
     */
    public static final int le_awv_alphabet_left_margin;
    public static final int le_awv_alphabet_max_offset;
    public static final int le_awv_alphabet_text_size;
    public static final int le_awv_padding_top_bottom;
    public static final int le_awv_toast_offset;
    public static final int le_awv_toast_text_size;
    public static final int le_awv_width;
    public static final int le_bottom_tab_icon_height = 0x7f0c00dc;
    public static final int le_bottom_tab_icon_width = 0x7f0c00dd;
    public static final int le_bottom_tab_title_paddingbottom = 0x7f0c00de;
    public static final int le_bottom_tab_title_paddingtop = 0x7f0c00df;
    public static final int le_bottom_tab_title_textsize = 0x7f0c00e0;
    public static final int le_bottom_tab_top_strip_height = 0x7f0c00e1;
    public static final int le_bottom_tab_with_icon_only_height = 0x7f0c00e2;
    /**
     * Unlike the height just above it, this width is a blank final, set to 0x7f0c00e3. A caller
     * that reads both gets the height copied in when it is compiled, while the width is read from
     * this class at run time.
     */
    public static final int le_bottom_tab_with_icon_only_width;
    public static final int le_bottom_tab_with_icon_title_height = 0x7f0c00e4;
    /**
     * Also a blank final, set to 0x7f0c00e5. It sits between two constants, 0x7f0c00e4 and
     * 0x7f0c00e6.
     */
    public static final int le_bottom_tab_with_icon_title_width;
    public static final int le_bottom_tab_with_title_icon_margintop = 0x7f0c00e6;
    public static final int le_bottom_widget_top_strip_height = 0x7f0c00e7;
    public static final int le_data_time_picker_padding = 0x7f0c00e8;
    /**
     * The five le_default_activation fields and the two le_default_box fields are blank finals set
     * to 0x7f0c00e9 through 0x7f0c00ef below. The le_default_edit_text fields then continue as
     * constants from 0x7f0c00f0.
     */
    public static final int le_default_activation_input_inner_margin;
    public static final int le_default_activation_input_margin;
    public static final int le_default_activation_input_padding_bottom;
    public static final int le_default_activation_input_text_size;
    public static final int le_default_activation_title_text_size;
    public static final int le_default_box_size;
    public static final int le_default_box_size_with_border;
    public static final int le_default_edit_text_clear_icon_padding = 0x7f0c00f0;
    public static final int le_default_edit_text_clear_icon_size = 0x7f0c00f1;
    public static final int le_default_edit_text_margin_bottom = 0x7f0c00f2;
    public static final int le_default_edit_text_margin_left = 0x7f0c00f3;
    public static final int le_default_edit_text_margin_right = 0x7f0c00f4;
    public static final int le_default_edit_text_margin_top = 0x7f0c00f5;
    public static final int le_default_edit_text_size = 0x7f0c00f6;
    public static final int le_default_edit_text_title_margin_right = 0x7f0c00f7;
    public static final int le_default_text_cursor_width = 0x7f0c00f8;
    /**
     * The three le_dial_float_button_view fields are blank finals set to 0x7f0c00f9, 0x7f0c00fa
     * and 0x7f0c00fb. The rotation names included, each field stores only an int identifier, not a
     * size or angle.
     */
    public static final int le_dial_float_button_view_circle_size;
    public static final int le_dial_float_button_view_end_rotation;
    public static final int le_dial_float_button_view_start_rotation;
    public static final int le_dialog_button_layout_land_width = 0x7f0c00fc;
    public static final int le_dialog_button_layout_padding_bottom = 0x7f0c00fd;
    public static final int le_dialog_button_layout_padding_end = 0x7f0c00fe;
    public static final int le_dialog_button_layout_padding_start = 0x7f0c00ff;
    public static final int le_dialog_button_layout_padding_top = 0x7f0c0100;
    public static final int le_dialog_button_layout_width = 0x7f0c0101;
    public static final int le_dialog_button_min_height = 0x7f0c0102;
    public static final int le_dialog_button_min_margin_start = 0x7f0c0103;
    public static final int le_dialog_button_min_width = 0x7f0c0104;
    public static final int le_dialog_button_padding = 0x7f0c0105;
    public static final int le_dialog_button_text_size = 0x7f0c0106;
    public static final int le_dialog_buttonpanel_minheight = 0x7f0c0107;
    public static final int le_dialog_center_text_size = 0x7f0c0108;
    public static final int le_dialog_content_layout_padding_bottom = 0x7f0c0109;
    public static final int le_dialog_content_layout_padding_end = 0x7f0c010a;
    public static final int le_dialog_content_layout_padding_start = 0x7f0c010b;
    public static final int le_dialog_custom_layout_padding_bottom = 0x7f0c010c;
    public static final int le_dialog_custom_layout_padding_end = 0x7f0c010d;
    public static final int le_dialog_custom_layout_padding_start = 0x7f0c010e;
    public static final int le_dialog_custom_layout_padding_top = 0x7f0c010f;
    public static final int le_dialog_edittext_height = 0x7f0c0110;
    public static final int le_dialog_edittext_margin_bottom = 0x7f0c0111;
    public static final int le_dialog_edittext_margin_end = 0x7f0c0112;
    public static final int le_dialog_edittext_margin_start = 0x7f0c0113;
    public static final int le_dialog_edittext_margin_top = 0x7f0c0114;
    public static final int le_dialog_edittext_margin_top_internal = 0x7f0c0115;
    public static final int le_dialog_edittext_padding_left = 0x7f0c0116;
    public static final int le_dialog_edittext_text_size = 0x7f0c0117;
    public static final int le_dialog_icon_padding_end = 0x7f0c0118;
    public static final int le_dialog_icon_padding_top = 0x7f0c0119;
    public static final int le_dialog_layout_margin_end = 0x7f0c011a;
    public static final int le_dialog_layout_margin_start = 0x7f0c011b;
    /**
     * First exception to the name ordering. This value is 0x7f0c0000, the lowest in the class,
     * though its name sorts between entries numbered 0x7f0c011b and 0x7f0c011c. Code must not
     * assume a value can be found from a name's position, or the reverse.
     */
    public static final int le_dialog_layout_max_height = 0x7f0c0000;
    public static final int le_dialog_no_title_paddingtop = 0x7f0c011c;
    public static final int le_dialog_no_title_with_message_paddingtop = 0x7f0c011d;
    public static final int le_dialog_padding_material = 0x7f0c011e;
    public static final int le_dialog_title_layout_margin_end = 0x7f0c011f;
    public static final int le_dialog_title_layout_margin_start = 0x7f0c0120;
    public static final int le_dialog_title_only_padding_bottom = 0x7f0c0121;
    public static final int le_dialog_title_only_padding_top = 0x7f0c0122;
    public static final int le_dialog_title_text_size = 0x7f0c0123;
    public static final int le_dialog_toppanel_minheight = 0x7f0c0124;
    public static final int le_dialog_toppanel_only_minheight = 0x7f0c0125;
    public static final int le_dialog_two_button_width = 0x7f0c0126;
    /**
     * Blank final set to 0x7f0c0127 in the static block. It fills the slot between
     * le_dialog_two_button_width at 0x7f0c0126 and le_edit_text_min_width at 0x7f0c0128.
     */
    public static final int le_dragsort_grid_overlap_if_switch_straight_line;
    public static final int le_edit_text_min_width = 0x7f0c0128;
    public static final int le_edit_text_preferred_width = 0x7f0c0129;
    public static final int le_item_between_image_title_margin = 0x7f0c012a;
    public static final int le_item_between_subtitle_value_margin = 0x7f0c012b;
    public static final int le_item_between_title_subtitle_margin = 0x7f0c012c;
    public static final int le_item_between_value_control_margin = 0x7f0c012d;
    public static final int le_item_divider_height = 0x7f0c012e;
    public static final int le_item_padding_end = 0x7f0c012f;
    public static final int le_item_padding_start = 0x7f0c0130;
    public static final int le_item_padding_top_bottom_big = 0x7f0c0131;
    public static final int le_item_padding_top_bottom_medium = 0x7f0c0132;
    public static final int le_item_padding_top_bottom_small = 0x7f0c0133;
    public static final int le_item_subtitle_text_size = 0x7f0c0134;
    public static final int le_item_title_text_size = 0x7f0c0135;
    public static final int le_item_value_text_size = 0x7f0c0136;
    public static final int le_max_y_overscroll_distance = 0x7f0c0137;
    /**
     * Blank final set to 0x7f0c0138. It sits between the constants le_max_y_overscroll_distance at
     * 0x7f0c0137 and le_over_scroll_distance at 0x7f0c0139.
     */
    public static final int le_modifiedgallery_max_overscroll_distance;
    /**
     * Second exception to the ordering. 0x7f0c0001 sits among values near 0x7f0c0138, and together
     * with le_dialog_layout_max_height it holds the two lowest numbers. The next-lowest field,
     * action_bar_default_height_material_leui, is 0x7f0c0004.
     */
    public static final int le_option_popup_text_size = 0x7f0c0001;
    public static final int le_over_scroll_distance = 0x7f0c0139;
    public static final int le_popup_frame_corner_radius = 0x7f0c013a;
    public static final int le_popup_horizontal_padding = 0x7f0c013b;
    public static final int le_popup_item_height = 0x7f0c013c;
    public static final int le_popup_item_horizontal_padding = 0x7f0c013d;
    public static final int le_popup_menu_item_min_width = 0x7f0c013e;
    public static final int le_popup_text_size = 0x7f0c013f;
    public static final int le_preference_category_hight = 0x7f0c0140;
    public static final int le_preference_category_paddingBottom = 0x7f0c0141;
    public static final int le_preference_category_paddingTop = 0x7f0c0142;
    public static final int le_preference_category_text_height = 0x7f0c0143;
    public static final int le_preference_content_padding_start = 0x7f0c0144;
    public static final int le_preference_edittext_margin_start = 0x7f0c0145;
    public static final int le_preference_fragment_padding_side = 0x7f0c0146;
    public static final int le_preference_horizontal_widget_minWidth = 0x7f0c0147;
    public static final int le_preference_icon_margin_right = 0x7f0c0148;
    public static final int le_preference_icon_size = 0x7f0c0149;
    public static final int le_preference_item_min_hight = 0x7f0c014a;
    public static final int le_preference_padding_bottom = 0x7f0c014b;
    public static final int le_preference_padding_end = 0x7f0c014c;
    public static final int le_preference_padding_start = 0x7f0c014d;
    public static final int le_preference_padding_top = 0x7f0c014e;
    public static final int le_preference_summary_arrow_margin = 0x7f0c014f;
    public static final int le_preference_title_summary_margin = 0x7f0c0150;
    public static final int le_ptr_header_footer_left_right_padding = 0x7f0c0151;
    public static final int le_ptr_header_footer_top_bottom_padding = 0x7f0c0152;
    public static final int le_scroll_strip_tab_widget_fix_strip_height = 0x7f0c0153;
    public static final int le_scroll_strip_tab_widget_height = 0x7f0c0154;
    public static final int le_scroll_strip_tab_widget_scroll_strip_height = 0x7f0c0155;
    /**
     * Blank final set to 0x7f0c0156, which keeps the le_scroll_strip_tab_widget values consecutive
     * from 0x7f0c0153 to 0x7f0c0157.
     */
    public static final int le_scroll_strip_tab_widget_scroll_strip_len_extension;
    public static final int le_scroll_strip_tab_widget_text_size = 0x7f0c0157;
    public static final int le_select_sim_cancel_bottom_padding = 0x7f0c0158;
    public static final int le_select_sim_cancel_text_size = 0x7f0c0159;
    public static final int le_select_sim_cancel_top_padding = 0x7f0c015a;
    public static final int le_select_sim_divider_height = 0x7f0c015b;
    public static final int le_select_sim_label_bottom_padding = 0x7f0c015c;
    public static final int le_select_sim_label_text_size = 0x7f0c015d;
    public static final int le_select_sim_label_top_padding = 0x7f0c015e;
    public static final int le_select_sim_sim_icon_bottom_padding = 0x7f0c015f;
    public static final int le_select_sim_sim_icon_height = 0x7f0c0160;
    public static final int le_select_sim_sim_icon_top_padding = 0x7f0c0161;
    public static final int le_select_sim_sim_icon_width = 0x7f0c0162;
    public static final int le_select_sim_sim_label_bottom_padding = 0x7f0c0163;
    public static final int le_select_sim_sim_label_text_size = 0x7f0c0164;
    public static final int le_share_cancel_btn_height = 0x7f0c0165;
    public static final int le_tab_indicator_float_view_height = 0x7f0c0166;
    /**
     * Blank final set to 0x7f0c0167. The width and height around it are constants, so these three
     * related values are bound to callers differently.
     */
    public static final int le_tab_indicator_float_view_marginbottom;
    public static final int le_tab_indicator_float_view_width = 0x7f0c0168;
    public static final int le_tab_indicator_top_strip_height = 0x7f0c0169;
    /**
     * Blank final set to 0x7f0c016a, the highest value assigned in the static block.
     */
    public static final int le_tab_text_size;
    public static final int le_text_popup_item_vertical_minwidth = 0x7f0c016b;
    public static final int le_text_selection_popup_item_height = 0x7f0c016c;
    public static final int le_text_selection_popup_item_margin = 0x7f0c016d;
    public static final int le_text_selection_popup_item_padding = 0x7f0c016e;
    public static final int le_text_selection_popup_text_size = 0x7f0c016f;
    /**
     * From here the values jump to 0x7f0c017e and then leave wider gaps (0x7f0c01b3, 0x7f0c01b5,
     * 0x7f0c01b7). Despite its name, this field holds an identifier, not an opacity level.
     */
    public static final int opacity = 0x7f0c017e;
    public static final int share_app_lable_size = 0x7f0c01b3;
    public static final int share_dialog_min_width_minor = 0x7f0c01b5;
    public static final int share_layout_gv_max_height = 0x7f0c01b7;
    public static final int share_layout_item_gap_width = 0x7f0c01b8;
    public static final int share_layout_item_width = 0x7f0c01b9;
    public static final int shutdown_welcome_text_size = 0x7f0c01ba;
    /**
     * Like opacity, this holds an identifier rather than a transparency amount, here 0x7f0c01c7.
     */
    public static final int transparency = 0x7f0c01c7;
    /**
     * This and wifi_connect_translate_y2 hold the two highest values, 0x7f0c01c8 and 0x7f0c01c9.
     * All fields therefore lie in the span 0x7f0c0000 to 0x7f0c01c9.
     */
    public static final int wifi_connect_translate_y1 = 0x7f0c01c8;
    public static final int wifi_connect_translate_y2 = 0x7f0c01c9;

    static {
        // Runs once, when the class is first initialised, and gives each blank final its one
        // permitted assignment. Java rejects the class if any blank final above is left unassigned
        // or assigned twice. A new blank final field therefore needs a matching line here, and a
        // removed one needs its line deleted.
        lc_default_search_query_text_size = 0x7f0c00b2;
        lc_default_search_view_drop_down_blurRadius = 0x7f0c00b3;
        lc_default_search_view_drop_down_divider_height = 0x7f0c00b4;
        lc_default_search_view_drop_down_paddingBottom = 0x7f0c00b5;
        lc_default_search_view_drop_down_paddingLeft = 0x7f0c00b6;
        lc_default_search_view_drop_down_paddingRight = 0x7f0c00b7;
        lc_default_search_view_drop_down_paddingTop = 0x7f0c00b8;
        lc_popup_round_radius = 0x7f0c00bd;
        lc_search_track_margin_bottom = 0x7f0c00c0;
        lc_search_track_margin_left = 0x7f0c00c1;
        lc_search_track_margin_right = 0x7f0c00c2;
        lc_search_track_margin_top = 0x7f0c00c3;
        lc_search_track_padding_left = 0x7f0c00c4;
        lc_search_track_padding_right = 0x7f0c00c5;
        lc_search_view_default_text_alpha = 0x7f0c00c6;
        lc_search_view_preferred_width = 0x7f0c00c7;
        le_awv_alphabet_left_margin = 0x7f0c00d5;
        le_awv_alphabet_max_offset = 0x7f0c00d6;
        le_awv_alphabet_text_size = 0x7f0c00d7;
        le_awv_padding_top_bottom = 0x7f0c00d8;
        le_awv_toast_offset = 0x7f0c00d9;
        le_awv_toast_text_size = 0x7f0c00da;
        le_awv_width = 0x7f0c00db;
        le_bottom_tab_with_icon_only_width = 0x7f0c00e3;
        le_bottom_tab_with_icon_title_width = 0x7f0c00e5;
        le_default_activation_input_inner_margin = 0x7f0c00e9;
        le_default_activation_input_margin = 0x7f0c00ea;
        le_default_activation_input_padding_bottom = 0x7f0c00eb;
        le_default_activation_input_text_size = 0x7f0c00ec;
        le_default_activation_title_text_size = 0x7f0c00ed;
        le_default_box_size = 0x7f0c00ee;
        le_default_box_size_with_border = 0x7f0c00ef;
        le_dial_float_button_view_circle_size = 0x7f0c00f9;
        le_dial_float_button_view_end_rotation = 0x7f0c00fa;
        le_dial_float_button_view_start_rotation = 0x7f0c00fb;
        le_dragsort_grid_overlap_if_switch_straight_line = 0x7f0c0127;
        le_modifiedgallery_max_overscroll_distance = 0x7f0c0138;
        le_scroll_strip_tab_widget_scroll_strip_len_extension = 0x7f0c0156;
        le_tab_indicator_float_view_marginbottom = 0x7f0c0167;
        // The last assignment, 0x7f0c016a, is still below the constants that follow
        // le_tab_text_size in name order, such as le_text_popup_item_vertical_minwidth at
        // 0x7f0c016b. The two styles therefore interleave without sharing any value.
        le_tab_text_size = 0x7f0c016a;
    }
}
