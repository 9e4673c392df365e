/*
 * Holds named int constants for colors, one per field, which other code reads by name instead of
 * writing the numbers itself. The class has no methods or state beyond these fields. Each field is
 * a public static final int initialised with a literal, so it is a compile-time constant that
 * javac copies into every class that reads it. A changed value here reaches a caller only once
 * that caller is recompiled against this class.
 */
package com.letv.shared;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, though an instance carries nothing because every member is static. All
 * values in the class are distinct, which lets callers use them as case labels in one switch;
 * javac rejects duplicate case constants, so giving two fields the same number would break any
 * such switch.
 */
public final class R$color {
    /**
     * The values mostly rise by one from field to field in declaration order, starting at
     * 2131689542 and running to 2131689549 for these eight global_action entries. No field in this
     * class holds 2131689550 through 2131689552.
     */
    public static final int global_action_bottombar_arc_color = 2131689542;
    public static final int global_action_bottombar_line_normal_color = 2131689543;
    public static final int global_action_bottombar_line_press_color = 2131689544;
    public static final int global_action_bottombar_scalearc_color = 2131689545;
    public static final int global_action_bottombar_tip_color = 2131689546;
    public static final int global_action_cover_color = 2131689547;
    public static final int global_action_handler_tip_color = 2131689548;
    public static final int global_action_handler_tri_color = 2131689549;
    /**
     * Within the search group each _light field sits exactly one above its base, for example
     * lc_search_drop_down_item_text_color at 2131689558 and its _light form at 2131689559. The
     * same step of one holds for the sub text, match text, query hint and query text pairs, and
     * for bg_color and bg_color_transparent (2131689554 and 2131689555).
     */
    public static final int lc_search_drop_down_bg_color = 2131689554;
    public static final int lc_search_drop_down_bg_color_transparent = 2131689555;
    public static final int lc_search_drop_down_item_sub_text_color = 2131689556;
    public static final int lc_search_drop_down_item_sub_text_color_light = 2131689557;
    public static final int lc_search_drop_down_item_text_color = 2131689558;
    public static final int lc_search_drop_down_item_text_color_light = 2131689559;
    public static final int lc_search_drop_down_pressed_color = 2131689560;
    public static final int lc_search_track_color = 2131689561;
    /**
     * The other lc_search_url_text fields sit at 2131689562 to 2131689564, but this one belongs to
     * a separate run of fifteen consecutive values, 2131689811 through 2131689825, scattered among
     * otherwise ascending entries. The other fourteen in that run are
     * le_blank_page_btn_text_color, le_bottom_navigation_widget_title_textcolor, the seven
     * le_bottomsheet fields, le_color_selector_popup_item_text, le_primary_text_leui_light,
     * le_secondary_text_leui_light, le_selector_text_color_spinner_item and
     * le_share_specail_icon_color_selector.
     */
    public static final int lc_search_url_text_holo = 2131689811;
    public static final int lc_search_url_text_normal = 2131689562;
    public static final int lc_search_url_text_pressed = 2131689563;
    public static final int lc_search_url_text_selected = 2131689564;
    public static final int lc_search_view_drop_down_match_text_color = 2131689565;
    public static final int lc_search_view_drop_down_match_text_color_light = 2131689566;
    public static final int lc_search_view_query_hint_text_color = 2131689567;
    public static final int lc_search_view_query_hint_text_color_light = 2131689568;
    public static final int lc_search_view_query_text_color = 2131689569;
    public static final int lc_search_view_query_text_color_light = 2131689570;
    public static final int lc_search_widget_corpus_item_background = 2131689571;
    /**
     * This field is declared after the lc_search fields but holds 2131689553, one below
     * lc_search_drop_down_bg_color, so declaration order here does not always match numeric order
     * and nothing may assume that it does.
     */
    public static final int lc_lighter_gray = 2131689553;
    public static final int leTopWidget_bg_color = 2131689572;
    public static final int le_blank_page_btn_color = 2131689573;
    public static final int le_blank_page_btn_color_disable = 2131689574;
    public static final int le_blank_page_btn_pressed_color = 2131689575;
    public static final int le_blank_page_btn_solid_color = 2131689576;
    /**
     * This base name sits in the high run at 2131689812, while its _disable and _normal forms are
     * 2131689577 and 2131689578 in the main run, so the variants of one name are not always
     * neighbours in value.
     */
    public static final int le_blank_page_btn_text_color = 2131689812;
    public static final int le_blank_page_btn_text_color_disable = 2131689577;
    public static final int le_blank_page_btn_text_color_normal = 2131689578;
    public static final int le_blank_page_btn_text_pressed_color = 2131689579;
    public static final int le_blank_page_common_gray = 2131689580;
    public static final int le_bottom_navigation_widget_title_textcolor = 2131689813;
    public static final int le_bottom_tab_title_textcolor = 2131689581;
    public static final int le_bottom_widget_title_textcolor = 2131689582;
    public static final int le_bottom_widget_top_strip_color = 2131689583;
    public static final int le_bottomsheet_btn_textcolor_blue = 2131689814;
    public static final int le_bottomsheet_btn_textcolor_red = 2131689815;
    public static final int le_bottomsheet_content_color = 2131689816;
    public static final int le_bottomsheet_content_color_link = 2131689817;
    public static final int le_bottomsheet_grid_textcolor = 2131689818;
    public static final int le_bottomsheet_listview_title = 2131689819;
    public static final int le_bottomsheet_title_color_default = 2131689820;
    /**
     * The disabled variant is one below the plain one here (2131689584 and 2131689585), and the
     * same holds for the le_dim_foreground pair at 2131689628 and 2131689629.
     */
    public static final int le_bright_foreground_disabled_leui_light = 2131689584;
    public static final int le_bright_foreground_leui_light = 2131689585;
    /**
     * The ten budge fields take consecutive values from 2131689587 to 2131689596, so
     * le_color_budge_0 plus n equals le_color_budge_n for n from 0 to 9. For example, 2131689587 +
     * 3 = 2131689590, the value of le_color_budge_3. Any code that picks one by such addition
     * depends on this run staying unbroken. Just below the run, 2131689586 is held by no field
     * here.
     */
    public static final int le_color_budge_0 = 2131689587;
    public static final int le_color_budge_1 = 2131689588;
    public static final int le_color_budge_2 = 2131689589;
    public static final int le_color_budge_3 = 2131689590;
    public static final int le_color_budge_4 = 2131689591;
    public static final int le_color_budge_5 = 2131689592;
    public static final int le_color_budge_6 = 2131689593;
    public static final int le_color_budge_7 = 2131689594;
    public static final int le_color_budge_8 = 2131689595;
    public static final int le_color_budge_9 = 2131689596;
    public static final int le_color_default_blue = 2131689597;
    public static final int le_color_default_checkbox_arrow = 2131689598;
    public static final int le_color_default_checkbox_track = 2131689599;
    public static final int le_color_default_checkbox_track_border = 2131689600;
    public static final int le_color_default_checkbox_track_on = 2131689601;
    public static final int le_color_default_left_right_topwidget = 2131689602;
    public static final int le_color_default_switch_on = 2131689603;
    public static final int le_color_default_topwidget = 2131689604;
    public static final int le_color_selector_popup_item_text = 2131689821;
    public static final int le_color_tab_widget_text_normal = 2131689605;
    public static final int le_color_tab_widget_text_press = 2131689606;
    public static final int le_color_wheel_picker_center = 2131689607;
    public static final int le_color_wheel_picker_normal = 2131689608;
    public static final int le_default_color_activation_input_text = 2131689609;
    public static final int le_default_color_activation_title = 2131689610;
    public static final int le_default_text_link_color = 2131689611;
    public static final int le_dial_float_button_view_end_color = 2131689612;
    public static final int le_dial_float_button_view_start_color = 2131689613;
    /**
     * Each _dark field here is one above its base: le_dialog_bg is 2131689614 and
     * le_dialog_bg_dark is 2131689615. The same holds for button_pressed, button_text,
     * button_text_expect and button_text_warn.
     */
    public static final int le_dialog_bg = 2131689614;
    public static final int le_dialog_bg_dark = 2131689615;
    public static final int le_dialog_button_default = 2131689616;
    public static final int le_dialog_button_pressed = 2131689617;
    public static final int le_dialog_button_pressed_dark = 2131689618;
    public static final int le_dialog_button_text = 2131689619;
    public static final int le_dialog_button_text_dark = 2131689620;
    public static final int le_dialog_button_text_expect = 2131689621;
    public static final int le_dialog_button_text_expect_dark = 2131689622;
    public static final int le_dialog_button_text_warn = 2131689623;
    public static final int le_dialog_button_text_warn_dark = 2131689624;
    public static final int le_dialog_center_text = 2131689625;
    public static final int le_dialog_divider = 2131689626;
    public static final int le_dialog_title_text = 2131689627;
    public static final int le_dim_foreground_disabled_leui_light = 2131689628;
    public static final int le_dim_foreground_leui_light = 2131689629;
    public static final int le_drawable_shadow = 2131689630;
    public static final int le_edit_text_color = 2131689631;
    public static final int le_edit_text_color_hint = 2131689632;
    public static final int le_edit_text_line = 2131689633;
    public static final int le_edit_text_title_color = 2131689634;
    public static final int le_header_title_bg = 2131689635;
    public static final int le_item_subtitle_text_color = 2131689636;
    public static final int le_item_title_text_color = 2131689637;
    public static final int le_item_value_text_color = 2131689638;
    public static final int le_licence_dialog_cb_text_color = 2131689639;
    public static final int le_licence_dialog_content_text_color = 2131689640;
    public static final int le_licence_dialog_divider_color = 2131689641;
    public static final int le_licence_dialog_text_blue_color = 2131689642;
    public static final int le_list_title_color_normal = 2131689643;
    public static final int le_list_title_color_selected = 2131689644;
    public static final int le_permission_dialog_content_text_color = 2131689645;
    public static final int le_permission_dialog_divider_color = 2131689646;
    public static final int le_permission_dialog_text_blue_color = 2131689647;
    public static final int le_popup_divider_color = 2131689648;
    public static final int le_popup_holo_item_color_press = 2131689649;
    public static final int le_popup_item_color_press = 2131689650;
    public static final int le_popup_text_color = 2131689651;
    public static final int le_popup_text_color_disabled = 2131689652;
    public static final int le_popup_text_color_press = 2131689653;
    public static final int le_preference_item_normal = 2131689654;
    public static final int le_preference_item_pressed = 2131689655;
    public static final int le_primary_text_leui_light = 2131689822;
    public static final int le_progress_bar_background_color = 2131689656;
    public static final int le_progress_bar_loading_color = 2131689657;
    public static final int le_progress_bar_progress_color = 2131689658;
    public static final int le_progress_bar_zebra_color = 2131689659;
    public static final int le_scroll_strip_tab_widget_fixed_strip_color = 2131689660;
    public static final int le_scroll_strip_tab_widget_scroll_strip_color = 2131689661;
    public static final int le_scroll_strip_tab_widget_text_color_selected = 2131689662;
    public static final int le_scroll_strip_tab_widget_text_color_unselected = 2131689663;
    public static final int le_secondary_text_leui_light = 2131689823;
    public static final int le_select_hightlight_color = 2131689664;
    public static final int le_select_popup_bg_color = 2131689665;
    public static final int le_select_sim_cancel_text_color = 2131689666;
    public static final int le_select_sim_divider_color = 2131689667;
    public static final int le_select_sim_label_text_color = 2131689668;
    public static final int le_select_sim_sim_label_text_color = 2131689669;
    public static final int le_selector_text_color_spinner_item = 2131689824;
    public static final int le_share_gv_bg_color = 2131689670;
    public static final int le_share_layout_item_press_bg = 2131689671;
    public static final int le_share_specail_icon_color_selector = 2131689825;
    public static final int le_tab_indicator_top_strip_color = 2131689672;
    public static final int le_tabwidget_background = 2131689673;
    public static final int le_text_selection_popup_text_color = 2131689674;
    public static final int le_time_dialog_bg = 2131689675;
    public static final int le_time_dialog_btncolor = 2131689676;
    public static final int le_time_dialog_txtcolor = 2131689677;
    /**
     * These last two stand apart from the ascending run, which ends at 2131689677 with
     * le_time_dialog_txtcolor. preference_focus_color is 2131689733 and
     * shutdown_welcome_text_color is 2131689783. No field here holds any value between 2131689677
     * and 2131689733, or between those two.
     */
    public static final int preference_focus_color = 2131689733;
    public static final int shutdown_welcome_text_color = 2131689783;
}
