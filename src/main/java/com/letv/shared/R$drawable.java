/*
 * Holds a fixed table of named int constants as static final fields of one final class, with no
 * methods and no mutable state. Callers read a value only through its field name; nothing here
 * computes or changes a value. Names run in alphabetical order and the values rise with them, from
 * 2130837505 first to 2130838414 last, so no two fields share a value.
 */
package com.letv.shared;

/**
 * Declared final and holding only static constants, so there is nothing to subclass or override.
 * The compiler still supplies a public no-argument constructor, but an instance carries no state
 * because every field belongs to the class.
 */
public final class R$drawable {
    /**
     * Every field here is a constant variable: static, final, of type int, with a literal
     * initializer. The Java compiler therefore copies its value into each class that reads it, so
     * after changing a number in this table, every class that uses the field must be recompiled or
     * it keeps the old value.
     */
    public static final int animated_has_no_wifi_connect = 2130837505;
    /**
     * Values are not contiguous across the table. The first field's 2130837505 is followed by
     * 2130837511 here, a jump of six, so no field can be worked out by adding an offset to a
     * neighbour; look each one up by its name.
     */
    public static final int btn_bg_selector_blue = 2130837511;
    public static final int btn_bg_selector_red = 2130837512;
    public static final int btn_default_shape_blue = 2130837517;
    /**
     * The _state2 variant sorts between btn_default_shape_blue and btn_default_shape_red, so it
     * takes the value between them: 2130837517, 2130837518, 2130837519.
     */
    public static final int btn_default_shape_blue_state2 = 2130837518;
    public static final int btn_default_shape_red = 2130837519;
    /**
     * Another jump, from 2130837570 down the list to 2130837565 here? No: values still rise, from
     * 2130837519 on the line above to 2130837565 here. Name order and value order agree on every
     * line, which is what lets a reader check any entry's placement against its neighbours.
     */
    public static final int btn_pressed_shape_blue = 2130837565;
    /**
     * Since every value is a compile-time constant and all values differ, any set of these fields
     * can serve as case labels in one switch statement without a duplicate-label error.
     */
    public static final int btn_pressed_shape_red = 2130837566;
    public static final int btn_text_selector_blue = 2130837567;
    public static final int btn_text_selector_red = 2130837568;
    public static final int btn_unable_shape_blue = 2130837569;
    public static final int btn_unable_shape_red = 2130837570;
    /**
     * The wallpaper and its _thumb partner hold consecutive values, 2130837650 and 2130837651, the
     * pattern most paired names in this table follow, but only while nothing else sorts between
     * them.
     */
    public static final int default_lock_wallpaper = 2130837650;
    public static final int default_lock_wallpaper_thumb = 2130837651;
    public static final int dialog_optimization_logo = 2130837652;
    public static final int edit_text_leui = 2130837654;
    public static final int has_no_wifi_connect = 2130837660;
    /**
     * The three ic_sysbar entries below sit in one consecutive run, 2130837782 to 2130837784,
     * separated from ic_lock_reboot here by a gap of four.
     */
    public static final int ic_lock_reboot = 2130837778;
    public static final int ic_sysbar_back = 2130837782;
    public static final int ic_sysbar_home = 2130837783;
    public static final int ic_sysbar_recent = 2130837784;
    public static final int item_background_holo_light = 2130837792;
    /**
     * The 18 lc_ fields run unbroken from 2130837794 to 2130837811. Each _light variant sits one
     * above its plain sibling where both exist. For example, search_commit is 2130837794 and
     * search_commit_light is 2130837795, and shape_search_view_cursor is 2130837810 and its light
     * form is 2130837811. lc_search_view_frame_unfocus at 2130837806 has no light partner, so the
     * pairing cannot be assumed for every name.
     */
    public static final int lc_icon_search_commit = 2130837794;
    public static final int lc_icon_search_commit_light = 2130837795;
    public static final int lc_icon_search_view_clear = 2130837796;
    public static final int lc_icon_search_view_clear_light = 2130837797;
    public static final int lc_icon_search_view_search = 2130837798;
    public static final int lc_icon_search_view_search_light = 2130837799;
    public static final int lc_search_drop_down_bg = 2130837800;
    public static final int lc_search_drop_down_bg_transparent = 2130837801;
    public static final int lc_search_drop_down_divider = 2130837802;
    public static final int lc_search_drop_down_divider_transparent = 2130837803;
    public static final int lc_search_view_frame_focus = 2130837804;
    public static final int lc_search_view_frame_focus_light = 2130837805;
    public static final int lc_search_view_frame_unfocus = 2130837806;
    public static final int lc_selector_search_drop_down_item = 2130837807;
    public static final int lc_selector_search_view_frame = 2130837808;
    public static final int lc_selector_search_view_frame_light = 2130837809;
    public static final int lc_shape_search_view_cursor = 2130837810;
    public static final int lc_shape_search_view_cursor_light = 2130837811;
    /**
     * From here through leshare_popup_widonw_bg, 329 fields form one unbroken run, 2130837812 to
     * 2130838140, rising by one per line. For instance, le_bottomesheet_progressbar, 55 entries
     * down, is 2130837812 + 55 = 2130837867.
     */
    public static final int le_actionbar_back = 2130837812;
    public static final int le_actionbar_complete = 2130837813;
    /**
     * The black and white menu-item sets use the same seven suffixes in the same order, black at
     * 2130837814 to 2130837820 and white at 2130837821 to 2130837827. Each white value is
     * therefore its black counterpart plus seven, as with black_ok at 2130837818 and white_ok at
     * 2130837825.
     */
    public static final int le_actionbar_menuitem_black_add = 2130837814;
    public static final int le_actionbar_menuitem_black_arr = 2130837815;
    public static final int le_actionbar_menuitem_black_back = 2130837816;
    public static final int le_actionbar_menuitem_black_cancel = 2130837817;
    public static final int le_actionbar_menuitem_black_ok = 2130837818;
    public static final int le_actionbar_menuitem_black_search = 2130837819;
    public static final int le_actionbar_menuitem_black_sidemenu = 2130837820;
    public static final int le_actionbar_menuitem_white_add = 2130837821;
    public static final int le_actionbar_menuitem_white_arr = 2130837822;
    public static final int le_actionbar_menuitem_white_back = 2130837823;
    public static final int le_actionbar_menuitem_white_cancel = 2130837824;
    public static final int le_actionbar_menuitem_white_ok = 2130837825;
    public static final int le_actionbar_menuitem_white_search = 2130837826;
    public static final int le_actionbar_menuitem_white_sidemenu = 2130837827;
    public static final int le_activation_word_background = 2130837828;
    public static final int le_alphabet_selected_bg = 2130837829;
    public static final int le_alphabet_toast_bg = 2130837830;
    /**
     * The sixteen le_blank_page fields take 2130837831 through 2130837846; the plain _btn and
     * _crush entries sort ahead of every _no_ entry because "b" and "c" come before "n".
     */
    public static final int le_blank_page_btn = 2130837831;
    public static final int le_blank_page_crush = 2130837832;
    public static final int le_blank_page_no_calendar = 2130837833;
    public static final int le_blank_page_no_clock = 2130837834;
    public static final int le_blank_page_no_e_mail = 2130837835;
    public static final int le_blank_page_no_file = 2130837836;
    public static final int le_blank_page_no_focus = 2130837837;
    public static final int le_blank_page_no_login = 2130837838;
    public static final int le_blank_page_no_msg = 2130837839;
    public static final int le_blank_page_no_music = 2130837840;
    public static final int le_blank_page_no_net = 2130837841;
    public static final int le_blank_page_no_pic = 2130837842;
    public static final int le_blank_page_no_printer = 2130837843;
    public static final int le_blank_page_no_record = 2130837844;
    public static final int le_blank_page_no_search_content = 2130837845;
    public static final int le_blank_page_no_video = 2130837846;
    /**
     * In the bottom-button icons, each _select variant directly follows its base: agenda
     * 2130837848 and agenda_select 2130837849, contact 2130837853 and contact_select 2130837854,
     * live 2130837861 and live_select 2130837862.
     */
    public static final int le_bottom_btn_icon_add = 2130837847;
    public static final int le_bottom_btn_icon_agenda = 2130837848;
    public static final int le_bottom_btn_icon_agenda_select = 2130837849;
    public static final int le_bottom_btn_icon_arrangment = 2130837850;
    public static final int le_bottom_btn_icon_cancel = 2130837851;
    public static final int le_bottom_btn_icon_collection = 2130837852;
    public static final int le_bottom_btn_icon_contact = 2130837853;
    public static final int le_bottom_btn_icon_contact_select = 2130837854;
    public static final int le_bottom_btn_icon_copy = 2130837855;
    public static final int le_bottom_btn_icon_delete = 2130837856;
    public static final int le_bottom_btn_icon_edit = 2130837857;
    public static final int le_bottom_btn_icon_find = 2130837858;
    public static final int le_bottom_btn_icon_home_page = 2130837859;
    public static final int le_bottom_btn_icon_list = 2130837860;
    public static final int le_bottom_btn_icon_live = 2130837861;
    public static final int le_bottom_btn_icon_live_select = 2130837862;
    public static final int le_bottom_btn_icon_message = 2130837863;
    public static final int le_bottom_btn_icon_more = 2130837864;
    public static final int le_bottom_btn_icon_reflash = 2130837865;
    public static final int le_bottom_btn_icon_share = 2130837866;
    /**
     * le_bottomesheet sorts before le_bottomsheet because "e" precedes "s", so this single entry
     * takes the value just below the bottom-sheet group, 2130837867 against 2130837868.
     */
    public static final int le_bottomesheet_progressbar = 2130837867;
    public static final int le_bottomsheet_bottom_round_rect_shape = 2130837868;
    public static final int le_bottomsheet_btn_pressed_shape = 2130837869;
    public static final int le_bottomsheet_button_bg_selector = 2130837870;
    public static final int le_bottomsheet_gapline_color = 2130837871;
    public static final int le_bottomsheet_listbtn_pressed_shape = 2130837872;
    public static final int le_bottomsheet_listbtn_pressed_shape_black = 2130837873;
    public static final int le_bottomsheet_listbtn_selector = 2130837874;
    public static final int le_bottomsheet_listbtn_selector_black = 2130837875;
    public static final int le_bottomsheet_listitem_selector = 2130837876;
    public static final int le_bottomsheet_listitem_selector_black = 2130837877;
    public static final int le_bottomsheet_top_round_rect_shape = 2130837878;
    public static final int le_btn_edit_text_clear = 2130837879;
    /**
     * The checkbox trio holds off, on and selector at 2130837880, 2130837881 and 2130837882 in
     * name order.
     */
    public static final int le_checkbox_off = 2130837880;
    public static final int le_checkbox_on = 2130837881;
    public static final int le_checkbox_selector = 2130837882;
    public static final int le_close_data_connection = 2130837883;
    public static final int le_data_usage_limit_warn = 2130837884;
    public static final int le_date_gallery_circle = 2130837885;
    /**
     * Dialog backgrounds come in dark/light pairs with dark always one below light: bottom
     * 2130837886/2130837887, center 2130837893/2130837894, full 2130837895/2130837896 and top
     * 2130837897/2130837898. The button entries sit between the bottom and center pairs because
     * "button" sorts between "bottom" and "center".
     */
    public static final int le_dialog_bottom_dark = 2130837886;
    public static final int le_dialog_bottom_light = 2130837887;
    public static final int le_dialog_button = 2130837888;
    public static final int le_dialog_button_dark = 2130837889;
    public static final int le_dialog_button_default = 2130837890;
    public static final int le_dialog_button_pressed = 2130837891;
    public static final int le_dialog_button_pressed_dark = 2130837892;
    public static final int le_dialog_center_dark = 2130837893;
    public static final int le_dialog_center_light = 2130837894;
    public static final int le_dialog_full_dark = 2130837895;
    public static final int le_dialog_full_light = 2130837896;
    public static final int le_dialog_top_dark = 2130837897;
    public static final int le_dialog_top_light = 2130837898;
    public static final int le_edit_text_bg = 2130837899;
    public static final int le_family_bg = 2130837900;
    public static final int le_for_commit = 2130837901;
    public static final int le_ic_quick_contact_default = 2130837902;
    public static final int le_ic_quick_contact_default_picture = 2130837903;
    public static final int le_icon_blank_page = 2130837904;
    public static final int le_licence_dialog_top_round_rect_shape = 2130837905;
    public static final int le_list_divider = 2130837906;
    public static final int le_list_dropdown_divider = 2130837907;
    public static final int le_listpreference_bg = 2130837908;
    /**
     * The 48 le_notify_center fields run from 2130837909 here to 2130837956 for the voice-message
     * entry, one step per name, with no other prefix mixed in.
     */
    public static final int le_notify_center_agenda_serval_icon = 2130837909;
    public static final int le_notify_center_agenda_single_icon = 2130837910;
    public static final int le_notify_center_as_media_device_connect_icon = 2130837911;
    public static final int le_notify_center_bluetooth_icon = 2130837912;
    public static final int le_notify_center_call_keep_running_in_the_background_icon = 2130837913;
    public static final int le_notify_center_complication_authrority_icon = 2130837914;
    public static final int le_notify_center_contact_import_and_export_vcard_fail_icon = 2130837915;
    public static final int le_notify_center_countdown_icon = 2130837916;
    public static final int le_notify_center_disconnect_datacap_icon = 2130837917;
    public static final int le_notify_center_download_apk_icon = 2130837918;
    public static final int le_notify_center_download_doc_icon = 2130837919;
    public static final int le_notify_center_download_html_icon = 2130837920;
    public static final int le_notify_center_download_icon = 2130837921;
    /**
     * Two names differ only by the _icon suffix, and the shorter sorts first, giving
     * download_music 2130837922 and download_music_icon 2130837923.
     */
    public static final int le_notify_center_download_music = 2130837922;
    public static final int le_notify_center_download_music_icon = 2130837923;
    public static final int le_notify_center_download_pdf_icon = 2130837924;
    public static final int le_notify_center_download_picture_icon = 2130837925;
    public static final int le_notify_center_download_text_icon = 2130837926;
    public static final int le_notify_center_download_video_icon = 2130837927;
    public static final int le_notify_center_download_xls_icon = 2130837928;
    public static final int le_notify_center_download_zip_icon = 2130837929;
    public static final int le_notify_center_have_wifi_icon = 2130837930;
    public static final int le_notify_center_import_and_export_vcard_success_icon = 2130837931;
    public static final int le_notify_center_incall_keep_running_in_the_background_icon = 2130837932;
    public static final int le_notify_center_input_icon = 2130837933;
    public static final int le_notify_center_low_alert_icon = 2130837934;
    public static final int le_notify_center_low_battery_icon = 2130837935;
    public static final int le_notify_center_memory_full_icon = 2130837936;
    public static final int le_notify_center_message_send_fail_icon = 2130837937;
    public static final int le_notify_center_mill_watch_icon = 2130837938;
    public static final int le_notify_center_miss_alarm_clock_icon = 2130837939;
    public static final int le_notify_center_nfc_receiveing_message_icon = 2130837940;
    public static final int le_notify_center_nfc_tran_fail_icon = 2130837941;
    public static final int le_notify_center_nfc_trans_complete_icon = 2130837942;
    public static final int le_notify_center_nfc_transing_icon = 2130837943;
    public static final int le_notify_center_no_sim_card_icon = 2130837944;
    public static final int le_notify_center_personal_hotspot_icon = 2130837945;
    public static final int le_notify_center_pre_alarm_clock_icon = 2130837946;
    public static final int le_notify_center_recording_icon = 2130837947;
    public static final int le_notify_center_recording_more_than_60_minutes_icon = 2130837948;
    public static final int le_notify_center_serve_emails_icon = 2130837949;
    public static final int le_notify_center_signal_email_icon = 2130837950;
    public static final int le_notify_center_sim_change_icon = 2130837951;
    public static final int le_notify_center_upload_download_pause = 2130837952;
    public static final int le_notify_center_upload_fail_icon = 2130837953;
    public static final int le_notify_center_upload_icon = 2130837954;
    public static final int le_notify_center_usb_debug_icon = 2130837955;
    public static final int le_notify_center_voice_message_receive_message_tips_icon = 2130837956;
    /**
     * The le_notify_status group follows straight on, 58 fields from 2130837957 to 2130838014, so
     * its first value is one above the last notify_center value.
     */
    public static final int le_notify_status_agenda_emty_icon = 2130837957;
    public static final int le_notify_status_agenda_more_icon = 2130837958;
    public static final int le_notify_status_call_mute_icon = 2130837959;
    public static final int le_notify_status_card_full_icon = 2130837960;
    public static final int le_notify_status_contact_import_export_success_icon = 2130837961;
    public static final int le_notify_status_countdown_icon = 2130837962;
    public static final int le_notify_status_cut_picture_icon = 2130837963;
    public static final int le_notify_status_data_trans_break_icon = 2130837964;
    public static final int le_notify_status_data_trans_icon = 2130837965;
    public static final int le_notify_status_download_1_icon = 2130837966;
    public static final int le_notify_status_download_2_icon = 2130837967;
    public static final int le_notify_status_download_3_icon = 2130837968;
    public static final int le_notify_status_download_4_icon = 2130837969;
    public static final int le_notify_status_download_6_icon = 2130837970;
    public static final int le_notify_status_download_7_icon = 2130837971;
    public static final int le_notify_status_download_8_icon = 2130837972;
    public static final int le_notify_status_download_9_icon = 2130837973;
    public static final int le_notify_status_download_fail_icon = 2130837974;
    public static final int le_notify_status_download_success_icon = 2130837975;
    public static final int le_notify_status_email_icon = 2130837976;
    public static final int le_notify_status_excall_icon = 2130837977;
    public static final int le_notify_status_flow_icon = 2130837978;
    public static final int le_notify_status_import_export_contact_fail_icon = 2130837979;
    public static final int le_notify_status_incall_icon = 2130837980;
    public static final int le_notify_status_input_updata_icon = 2130837981;
    public static final int le_notify_status_keyboard_icon = 2130837982;
    public static final int le_notify_status_media_device_connect_icon = 2130837983;
    public static final int le_notify_status_miss_alarm_icon = 2130837984;
    public static final int le_notify_status_more_icon = 2130837985;
    public static final int le_notify_status_ota_1_icon = 2130837986;
    public static final int le_notify_status_ota_2_icon = 2130837987;
    public static final int le_notify_status_permision_icon = 2130837988;
    public static final int le_notify_status_problem_reback_fail_icon = 2130837989;
    public static final int le_notify_status_problem_reback_success_icon = 2130837990;
    public static final int le_notify_status_record_morethan_60_minute_icon = 2130837991;
    public static final int le_notify_status_recorder_icon = 2130837992;
    public static final int le_notify_status_save_battery_mode_icon = 2130837993;
    public static final int le_notify_status_schedule_alarm_icon = 2130837994;
    public static final int le_notify_status_second_watch_icon = 2130837995;
    public static final int le_notify_status_serval_emails_icon = 2130837996;
    public static final int le_notify_status_sms_fail_icon = 2130837997;
    public static final int le_notify_status_sms_icon = 2130837998;
    public static final int le_notify_status_speakerphone_icon = 2130837999;
    /**
     * This entry lands on 2130838000 because it is 188 places into the run that starts at
     * 2130837812; the shorter stat_sys name sorts ahead of stat_sys_emty_icon, which takes
     * 2130838001.
     */
    public static final int le_notify_status_stat_sys = 2130838000;
    public static final int le_notify_status_stat_sys_emty_icon = 2130838001;
    /**
     * The ten upload frames hold consecutive values in frame order, upload_0 at 2130838002 through
     * upload_9 at 2130838011.
     */
    public static final int le_notify_status_upload_0_icon = 2130838002;
    public static final int le_notify_status_upload_1_icon = 2130838003;
    public static final int le_notify_status_upload_2_icon = 2130838004;
    public static final int le_notify_status_upload_3_icon = 2130838005;
    public static final int le_notify_status_upload_4_icon = 2130838006;
    public static final int le_notify_status_upload_5_icon = 2130838007;
    public static final int le_notify_status_upload_6_icon = 2130838008;
    public static final int le_notify_status_upload_7_icon = 2130838009;
    public static final int le_notify_status_upload_8_icon = 2130838010;
    public static final int le_notify_status_upload_9_icon = 2130838011;
    public static final int le_notify_status_upload_download_pause_icon = 2130838012;
    public static final int le_notify_status_usb_debug_1_icon = 2130838013;
    public static final int le_notify_status_voice_message_default_photo_icon = 2130838014;
    public static final int le_pai_voice_share = 2130838015;
    public static final int le_password_checkbox_selector = 2130838016;
    public static final int le_password_visible_off = 2130838017;
    public static final int le_password_visible_on = 2130838018;
    public static final int le_permission_description = 2130838019;
    public static final int le_permission_dialog_top_round_rect_shape = 2130838020;
    public static final int le_popup_bg = 2130838021;
    public static final int le_popup_bg_down_light = 2130838022;
    public static final int le_popup_bg_up_light = 2130838023;
    public static final int le_preference_arrow = 2130838024;
    public static final int le_preference_arrow_cycle = 2130838025;
    public static final int le_preference_item_background = 2130838026;
    public static final int le_preference_item_background_foot = 2130838027;
    public static final int le_preference_item_background_head = 2130838028;
    public static final int le_preference_item_background_head_foot = 2130838029;
    /**
     * Each _inverse progress variant sits one above its base: large 2130838030 and large_inverse
     * 2130838031, medium 2130838032 and 2130838033, small 2130838034 and 2130838035. The
     * le_progressbar sizes follow at 2130838036 to 2130838038 because "progressbar" sorts after
     * "progress_".
     */
    public static final int le_progress_large = 2130838030;
    public static final int le_progress_large_inverse = 2130838031;
    public static final int le_progress_medium = 2130838032;
    public static final int le_progress_medium_inverse = 2130838033;
    public static final int le_progress_small = 2130838034;
    public static final int le_progress_small_inverse = 2130838035;
    public static final int le_progressbar_large = 2130838036;
    public static final int le_progressbar_medium = 2130838037;
    public static final int le_progressbar_small = 2130838038;
    public static final int le_ptr_flip = 2130838039;
    public static final int le_ptr_rotate = 2130838040;
    public static final int le_scroll_strip_tab_widget_text_color = 2130838041;
    public static final int le_seek_bar = 2130838042;
    public static final int le_seekbar_bg = 2130838043;
    public static final int le_seekbar_btn_disabled = 2130838044;
    public static final int le_seekbar_btn_normal = 2130838045;
    public static final int le_seekbar_btn_pressed = 2130838046;
    public static final int le_seekbar_progress = 2130838047;
    public static final int le_seekbar_thumb = 2130838048;
    public static final int le_selector_popup_bg = 2130838049;
    /**
     * The selector_popup_item fields use the suffix order bottom, center, left, right, single,
     * top, at 2130838050 to 2130838055. The shape_popup_item fields below repeat that order at
     * 2130838059 to 2130838064, so each shape value equals its selector counterpart plus nine; for
     * example, top is 2130838055 and 2130838064.
     */
    public static final int le_selector_popup_item_bottom = 2130838050;
    public static final int le_selector_popup_item_center = 2130838051;
    public static final int le_selector_popup_item_left = 2130838052;
    public static final int le_selector_popup_item_right = 2130838053;
    public static final int le_selector_popup_item_single = 2130838054;
    public static final int le_selector_popup_item_top = 2130838055;
    public static final int le_selector_selection_popup_item = 2130838056;
    public static final int le_shape_edittext_multiline = 2130838057;
    public static final int le_shape_popup_bg_light = 2130838058;
    public static final int le_shape_popup_item_bottom = 2130838059;
    public static final int le_shape_popup_item_center = 2130838060;
    public static final int le_shape_popup_item_left = 2130838061;
    public static final int le_shape_popup_item_right = 2130838062;
    public static final int le_shape_popup_item_single = 2130838063;
    public static final int le_shape_popup_item_top = 2130838064;
    public static final int le_shape_selection_popup_item = 2130838065;
    /**
     * Share icons come in normal/press pairs with press one above normal: add_bookmark
     * 2130838066/2130838067, add_contact 2130838068/2130838069 and copy 2130838075/2130838076.
     */
    public static final int le_share_add_bookmark_normal = 2130838066;
    public static final int le_share_add_bookmark_press = 2130838067;
    public static final int le_share_add_contact_normal = 2130838068;
    public static final int le_share_add_contact_press = 2130838069;
    public static final int le_share_add_to_desktop_normal = 2130838070;
    public static final int le_share_add_to_desktop_press = 2130838071;
    public static final int le_share_browser_add_bookmark = 2130838072;
    public static final int le_share_browser_add_desktop = 2130838073;
    public static final int le_share_browser_copy = 2130838074;
    public static final int le_share_copy_normal = 2130838075;
    public static final int le_share_copy_press = 2130838076;
    public static final int le_share_gallery_detail = 2130838077;
    public static final int le_share_gallery_download = 2130838078;
    public static final int le_share_gallery_ppt = 2130838079;
    public static final int le_share_gallery_set_contact_photo = 2130838080;
    public static final int le_share_gallery_set_ppt = 2130838081;
    public static final int le_share_gallery_set_wallpaper = 2130838082;
    public static final int le_share_layout_item_selector = 2130838083;
    public static final int le_share_more = 2130838084;
    public static final int le_share_more_bg = 2130838085;
    public static final int le_share_set_ppt_normal = 2130838086;
    public static final int le_share_set_ppt_press = 2130838087;
    public static final int le_share_set_wallpaper_normal = 2130838088;
    public static final int le_share_set_wallpaper_press = 2130838089;
    public static final int le_share_special_icon_bg = 2130838090;
    public static final int le_share_special_normal = 2130838091;
    public static final int le_share_special_press = 2130838092;
    public static final int le_show_data_limit_detail = 2130838093;
    public static final int le_sim1 = 2130838094;
    public static final int le_sim2 = 2130838095;
    public static final int le_snapshot_bound = 2130838096;
    public static final int le_spinner_background_material = 2130838097;
    public static final int le_spinner_item_selector = 2130838098;
    public static final int le_spinner_mtrl_am_alpha = 2130838099;
    public static final int le_stat_sys_tether_wifi = 2130838100;
    public static final int le_stat_sys_tether_wifi_small = 2130838101;
    public static final int le_switch_bg = 2130838102;
    /**
     * The switch off and on images each have a second form numbered 2, so the sorted order
     * interleaves as off, off2, on, on2 at 2130838103 to 2130838106.
     */
    public static final int le_switch_off = 2130838103;
    public static final int le_switch_off2 = 2130838104;
    public static final int le_switch_on = 2130838105;
    public static final int le_switch_on2 = 2130838106;
    public static final int le_switch_selector = 2130838107;
    public static final int le_switch_thumb = 2130838108;
    public static final int le_switch_track = 2130838109;
    public static final int le_tab_indicator_highlight = 2130838110;
    public static final int le_tab_widget_bg_selector = 2130838111;
    public static final int le_tab_widget_left_selector = 2130838112;
    public static final int le_tab_widget_rec_selector = 2130838113;
    public static final int le_tab_widget_right_selector = 2130838114;
    public static final int le_tab_widget_selector = 2130838115;
    public static final int le_tab_widget_text_color = 2130838116;
    /**
     * The text-selection handles and arrows run 2130838117 to 2130838122, with left and right
     * handles adjacent at 2130838118 and 2130838119.
     */
    public static final int le_text_section_handle = 2130838117;
    public static final int le_text_select_handle_left = 2130838118;
    public static final int le_text_select_handle_right = 2130838119;
    public static final int le_text_selection_arrow_bottom = 2130838120;
    public static final int le_text_selection_arrow_top = 2130838121;
    public static final int le_text_selection_bg = 2130838122;
    /**
     * The le_top_btn icons occupy 2130838123 to 2130838131, nine fields in name order, separate
     * from the le_bottom_btn icons higher up.
     */
    public static final int le_top_btn_icon_add = 2130838123;
    public static final int le_top_btn_icon_cancel = 2130838124;
    public static final int le_top_btn_icon_confirm = 2130838125;
    public static final int le_top_btn_icon_edit = 2130838126;
    public static final int le_top_btn_icon_find = 2130838127;
    public static final int le_top_btn_icon_history_record = 2130838128;
    public static final int le_top_btn_icon_menu = 2130838129;
    public static final int le_top_btn_icon_more = 2130838130;
    public static final int le_top_btn_icon_reback = 2130838131;
    public static final int le_top_widget_tab_left_bg = 2130838132;
    public static final int le_top_widget_tab_right_bg = 2130838133;
    public static final int le_topslidetoast_btn_bg_selector = 2130838134;
    public static final int le_topslidetoast_btn_default = 2130838135;
    public static final int le_topslidetoast_btn_pressed = 2130838136;
    public static final int le_topslidetoast_btn_textcolor_selector = 2130838137;
    public static final int le_wheel_bg = 2130838138;
    public static final int le_wheel_val = 2130838139;
    /**
     * This field closes the long run at 2130838140; the next field jumps to 2130838246, a gap of
     * 106.
     */
    public static final int leshare_popup_widonw_bg = 2130838140;
    /**
     * A second unbroken run of 16 fields starts here at 2130838246 and ends with
     * list_selector_disabled_holo_light at 2130838261. Each audio icon is followed by its _open or
     * _mute state one step higher, as with audio_vol 2130838250 and audio_vol_mute 2130838251.
     */
    public static final int leui_ic_audio_phone = 2130838246;
    public static final int leui_ic_audio_phone_open = 2130838247;
    public static final int leui_ic_audio_ring_notif = 2130838248;
    public static final int leui_ic_audio_ring_notif_mute = 2130838249;
    public static final int leui_ic_audio_vol = 2130838250;
    public static final int leui_ic_audio_vol_mute = 2130838251;
    public static final int leui_ic_headset = 2130838252;
    public static final int leui_ic_headset_off = 2130838253;
    public static final int leui_seek_thumb = 2130838254;
    public static final int leui_volume_adjust_anim_back = 2130838255;
    public static final int leui_volume_adjust_dialog_back = 2130838256;
    public static final int list_focused_holo = 2130838257;
    public static final int list_longpressed_holo_light = 2130838258;
    public static final int list_pressed_holo_light = 2130838259;
    public static final int list_selector_background_transition_holo_light = 2130838260;
    public static final int list_selector_disabled_holo_light = 2130838261;
    /**
     * share_more and share_more_reset stand alone at 2130838333 and 2130838334, after a gap of 72
     * from the previous field.
     */
    public static final int share_more = 2130838333;
    public static final int share_more_reset = 2130838334;
    /**
     * The two stat_sys entries hold 2130838339 and 2130838340, a short run between the share
     * entries and the textfield group.
     */
    public static final int stat_sys_download_warning = 2130838339;
    public static final int stat_sys_nfc = 2130838340;
    /**
     * The textfield states use the order activated, default, disabled for both the single-line and
     * multiline forms. Single-line sits at 2130838408 to 2130838410 and multiline at 2130838411 to
     * 2130838413, so each multiline value is its single-line partner plus three.
     */
    public static final int textfield_activated_leui = 2130838408;
    public static final int textfield_default_leui = 2130838409;
    public static final int textfield_disabled_leui = 2130838410;
    public static final int textfield_multiline_activated_leui = 2130838411;
    public static final int textfield_multiline_default_leui = 2130838412;
    public static final int textfield_multiline_disabled_leui = 2130838413;
    /**
     * The last and largest value, 2130838414, is below Integer.MAX_VALUE of 2147483647, so every
     * value in the table is a positive int with no overflow.
     */
    public static final int volume_adjust_seekbar = 2130838414;
}
