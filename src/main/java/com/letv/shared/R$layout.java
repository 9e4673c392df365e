/*
 * Maps layout names to fixed int resource IDs that Android code passes wherever a layout reference
 * is expected, such as when inflating a view or setting an activity's content. Each entry is a
 * public static final int with a constant initializer, so the Java compiler copies its value into
 * every class that reads it. Changing a value here without recompiling those classes leaves them
 * holding the old number. Nothing is computed at run time, and there is no state beyond these
 * constants.
 */
package com.letv.shared;

/**
 * Declared final, so it cannot be subclassed. It holds only constants and no methods, so callers
 * read a field directly, for example R$layout.le_dialog, rather than working with an instance.
 */
public final class R$layout {
    /**
     * dialog_optimization is the only name here not starting with lc_, le_ or leui_. Its value
     * 0x7f030033 sits well below the next one, 0x7f03004d, so the IDs in this class do not form
     * one unbroken run.
     */
    public static final int dialog_optimization = 0x7f030033;
    /**
     * From here on, the fields appear in alphabetical order of name, and their values rise with
     * them, mostly by one. For example, le_alert_dialog is 0x7f030051 and
     * le_alert_dialog_devicedefault is 0x7f030052.
     */
    public static final int lc_search_dropdown_item_icons_2line = 0x7f03004d;
    public static final int lc_search_dropdown_item_icons_2line_light = 0x7f03004e;
    public static final int lc_search_view = 0x7f03004f;
    public static final int le_actionbarbottomslider_layout = 0x7f030050;
    public static final int le_alert_dialog = 0x7f030051;
    public static final int le_alert_dialog_devicedefault = 0x7f030052;
    public static final int le_alert_dialog_main = 0x7f030053;
    public static final int le_alert_dialog_material_leui = 0x7f030054;
    public static final int le_app_permission_bottemsheet = 0x7f030055;
    public static final int le_app_permission_bottemsheet_item = 0x7f030056;
    public static final int le_app_permission_item = 0x7f030057;
    public static final int le_app_simple_permission_item = 0x7f030058;
    public static final int le_blank_page_landscape = 0x7f030059;
    public static final int le_blank_page_portrait = 0x7f03005a;
    public static final int le_bottom_tab_with_icon_only = 0x7f03005b;
    public static final int le_bottom_tab_with_icon_title = 0x7f03005c;
    /**
     * The tab-bar layouts come in pairs for each tab count from 1 to 5, with icon_only before
     * icon_title, so each pair is two apart from the next. The 1-tab icon_only ID is 0x7f03005d
     * and the 3-tab one is 0x7f030061. Code that picks a layout by tab count should still name the
     * field, since nothing in this class ties a value to a count.
     */
    public static final int le_bottom_widget_1_tab_with_icon_only = 0x7f03005d;
    public static final int le_bottom_widget_1_tab_with_icon_title = 0x7f03005e;
    public static final int le_bottom_widget_2_tabs_with_icon_only = 0x7f03005f;
    public static final int le_bottom_widget_2_tabs_with_icon_title = 0x7f030060;
    public static final int le_bottom_widget_3_tabs_with_icon_only = 0x7f030061;
    public static final int le_bottom_widget_3_tabs_with_icon_title = 0x7f030062;
    public static final int le_bottom_widget_4_tabs_with_icon_only = 0x7f030063;
    public static final int le_bottom_widget_4_tabs_with_icon_title = 0x7f030064;
    public static final int le_bottom_widget_5_tabs_with_icon_only = 0x7f030065;
    public static final int le_bottom_widget_5_tabs_with_icon_title = 0x7f030066;
    public static final int le_bottomsheet = 0x7f030067;
    public static final int le_bottomsheet_blank = 0x7f030068;
    public static final int le_bottomsheet_btn_checkbox = 0x7f030069;
    public static final int le_bottomsheet_btn_default = 0x7f03006a;
    public static final int le_bottomsheet_btn_default_activity = 0x7f03006b;
    public static final int le_bottomsheet_btn_three = 0x7f03006c;
    public static final int le_bottomsheet_grid_item = 0x7f03006d;
    public static final int le_bottomsheet_grid_view = 0x7f03006e;
    public static final int le_bottomsheet_list_item = 0x7f03006f;
    public static final int le_bottomsheet_list_item_logo = 0x7f030070;
    public static final int le_bottomsheet_listview = 0x7f030071;
    public static final int le_bottomsheet_listview_title = 0x7f030072;
    public static final int le_bottomsheet_listview_topslide = 0x7f030073;
    public static final int le_bottomsheet_progress = 0x7f030074;
    public static final int le_bottomsheet_slidetop = 0x7f030075;
    public static final int le_bottomsheet_slidetop_simple = 0x7f030076;
    public static final int le_bottomsheet_top = 0x7f030077;
    public static final int le_date_gallery_month_view = 0x7f030078;
    public static final int le_date_gallery_year_view = 0x7f030079;
    public static final int le_date_time_wheel = 0x7f03007a;
    public static final int le_date_wheel = 0x7f03007b;
    public static final int le_dialog = 0x7f03007c;
    public static final int le_dialog_content = 0x7f03007d;
    public static final int le_dialog_never_permission = 0x7f03007e;
    public static final int le_dialog_title = 0x7f03007f;
    public static final int le_dialog_wizard = 0x7f030080;
    public static final int le_family_text = 0x7f030081;
    public static final int le_famliy_listview = 0x7f030082;
    public static final int le_horizontal_wheel_text_item = 0x7f030083;
    public static final int le_image_widget = 0x7f030084;
    public static final int le_layout_title_edit_text = 0x7f030085;
    public static final int le_licence_dialog_content = 0x7f030086;
    public static final int le_notification_action = 0x7f030087;
    public static final int le_notification_action_tombstone = 0x7f030088;
    public static final int le_password_widget = 0x7f030089;
    public static final int le_permission_confirmation_dialog = 0x7f03008a;
    public static final int le_pinned_header = 0x7f03008b;
    public static final int le_preference_category = 0x7f03008c;
    public static final int le_preference_edittext = 0x7f03008d;
    public static final int le_preference_header_status_item = 0x7f03008e;
    public static final int le_preference_horizontal = 0x7f03008f;
    public static final int le_preference_horizontal_widget_start = 0x7f030090;
    /**
     * In character order '2' comes before '_', which is why list2 sits between list and
     * list_overlay. Their values are 0x7f030091, 0x7f030092 and 0x7f030093.
     */
    public static final int le_preference_list = 0x7f030091;
    public static final int le_preference_list2 = 0x7f030092;
    public static final int le_preference_list_overlay = 0x7f030093;
    public static final int le_preference_middle = 0x7f030094;
    public static final int le_preference_normal = 0x7f030095;
    public static final int le_preference_normal_widget_start = 0x7f030096;
    public static final int le_preference_password_edittext = 0x7f030097;
    public static final int le_preference_seekbar = 0x7f030098;
    public static final int le_preference_widget_arrow = 0x7f030099;
    public static final int le_preference_widget_checkbox = 0x7f03009a;
    public static final int le_preference_widget_switch = 0x7f03009b;
    public static final int le_ptr_header_horizontal = 0x7f03009c;
    public static final int le_ptr_header_vertical = 0x7f03009d;
    public static final int le_radio_widget = 0x7f03009e;
    public static final int le_scroll_strip_tab_widget_tab = 0x7f03009f;
    public static final int le_select_dialog = 0x7f0300a0;
    public static final int le_select_sim_card = 0x7f0300a1;
    public static final int le_setup_self = 0x7f0300a2;
    public static final int le_share_dialog_main = 0x7f0300a3;
    public static final int le_share_layout = 0x7f0300a4;
    public static final int le_share_layout_item = 0x7f0300a5;
    public static final int le_share_layout_item_five = 0x7f0300a6;
    public static final int le_share_layout_item_four = 0x7f0300a7;
    public static final int le_share_layout_item_three = 0x7f0300a8;
    public static final int le_share_layout_item_two = 0x7f0300a9;
    public static final int le_share_layout_land = 0x7f0300aa;
    public static final int le_simple_spinner_dropdown_item = 0x7f0300ab;
    public static final int le_simple_spinner_item = 0x7f0300ac;
    public static final int le_spinner_preference_item = 0x7f0300ad;
    public static final int le_tab_indicator_default_floating_view = 0x7f0300ae;
    public static final int le_text_popup_divider = 0x7f0300af;
    public static final int le_text_popup_text = 0x7f0300b0;
    public static final int le_text_selection_popup_text = 0x7f0300b1;
    public static final int le_time_wheel = 0x7f0300b2;
    public static final int le_topslide_toast = 0x7f0300b3;
    public static final int le_topwidget_view = 0x7f0300b4;
    public static final int le_vertical_wheel_text_item = 0x7f0300b5;
    /**
     * leui_ names follow every le_ name because '_' sorts before 'u'. The value jumps from
     * 0x7f0300b5 on the line above to 0x7f0300bc here, so an ID must never be derived from a
     * neighbour by adding or subtracting. Refer to each layout by its own field.
     */
    public static final int leui_volume_adjust = 0x7f0300bc;
    public static final int leui_volume_adjust_item = 0x7f0300bd;
}
