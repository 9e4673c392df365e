/*
 * Holds named int constants that other code uses by name instead of writing the raw numbers. The
 * class has no methods and no mutable state, only public static final int fields set from
 * literals. Each field is a compile-time constant, so the compiler copies its value into every
 * class that reads it. That means nothing depends on the order in which classes load or methods
 * run, but a changed value reaches existing callers only after those callers are recompiled.
 */
package com.letv.shared;

/**
 * Marked final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but no instance is ever needed because every member is static.
 */
public final class R$string
{
    /**
     * add_to is declared before adb_prompt_info yet holds the larger value (2131362379 against
     * 2131362378), so declaration order says nothing about numeric order. Look each value up by
     * its field name, never by its position in this list.
     */
    public static final int add_to = 2131362379;
    /**
     * Every value here is a constant expression, so any field can serve directly as a case label
     * in a switch. Two labels in one switch must not share a value, and that is checked when the
     * switch is compiled, not here.
     */
    public static final int adb_prompt_info = 2131362378;
    /**
     * The values sit close to Integer.MAX_VALUE (2147483647); all_allow, 2131362380, is only
     * 16121267 below it. Adding two of these fields, or adding a large offset to one, overflows
     * int and wraps negative. Keep any arithmetic on them in long, or avoid it.
     */
    public static final int all_allow = 2131362380;
    public static final int allow = 2131362381;
    public static final int allow_value = 2131362382;
    public static final int always = 2131362383;
    public static final int always_allow = 2131362384;
    public static final int always_allow_value = 2131362385;
    /**
     * At 2131361848, app_name lies several hundred below its neighbours in the 2131362378 to
     * 2131362435 run. A range test such as "value >= adb_prompt_info" would therefore not match
     * every field in this class.
     */
    public static final int app_name = 2131361848;
    /**
     * From app_ops_access_camera (2131362386) to app_ops_write_sms (2131362435), each field as
     * written is exactly one more than the field above it. Nothing enforces that spacing, so code
     * that walks this run by adding 1 would silently pick wrong values if any literal changed.
     * Name each field explicitly instead.
     */
    public static final int app_ops_access_camera = 2131362386;
    public static final int app_ops_access_location = 2131362387;
    public static final int app_ops_access_notifications = 2131362388;
    public static final int app_ops_activate_vpn = 2131362389;
    public static final int app_ops_alarm_wakeup = 2131362390;
    public static final int app_ops_draw_on_top = 2131362391;
    public static final int app_ops_keep_device_awake = 2131362392;
    public static final int app_ops_make_phone_call = 2131362393;
    public static final int app_ops_modify_calendar = 2131362394;
    public static final int app_ops_modify_call_log = 2131362395;
    public static final int app_ops_modify_clipboard = 2131362396;
    public static final int app_ops_modify_contacts = 2131362397;
    public static final int app_ops_modify_settings = 2131362398;
    public static final int app_ops_mute_microphone = 2131362399;
    public static final int app_ops_nfc = 2131362400;
    public static final int app_ops_notification_favourite = 2131362401;
    public static final int app_ops_notification_sound = 2131362402;
    public static final int app_ops_play_audio = 2131362403;
    public static final int app_ops_post_notification = 2131362404;
    public static final int app_ops_project_media = 2131362405;
    public static final int app_ops_read_calendar = 2131362406;
    public static final int app_ops_read_call_log = 2131362407;
    public static final int app_ops_read_clipboard = 2131362408;
    public static final int app_ops_read_contacts = 2131362409;
    public static final int app_ops_read_mms = 2131362410;
    public static final int app_ops_read_phone_state = 2131362411;
    public static final int app_ops_read_sms = 2131362412;
    public static final int app_ops_receive_sms = 2131362413;
    public static final int app_ops_record_audio = 2131362414;
    public static final int app_ops_send_mms = 2131362415;
    public static final int app_ops_send_sms = 2131362416;
    public static final int app_ops_start_at_bootup = 2131362417;
    public static final int app_ops_three_way_calling = 2131362418;
    public static final int app_ops_toast_window = 2131362419;
    public static final int app_ops_toggle_bluetooth = 2131362420;
    public static final int app_ops_toggle_mobile_data = 2131362421;
    public static final int app_ops_toggle_wifi = 2131362422;
    public static final int app_ops_usage_stats = 2131362423;
    public static final int app_ops_use_alarm_volume = 2131362424;
    public static final int app_ops_use_audio_focus = 2131362425;
    public static final int app_ops_use_bluetooth_volume = 2131362426;
    public static final int app_ops_use_master_volume = 2131362427;
    public static final int app_ops_use_media_buttons = 2131362428;
    public static final int app_ops_use_media_volume = 2131362429;
    public static final int app_ops_use_notification_volume = 2131362430;
    public static final int app_ops_use_ring_volume = 2131362431;
    public static final int app_ops_use_vibrate = 2131362432;
    public static final int app_ops_use_voice_volume = 2131362433;
    public static final int app_ops_write_mms = 2131362434;
    public static final int app_ops_write_sms = 2131362435;
    public static final int apply_adb_install = 2131362436;
    /**
     * Each appops name and its _desc partner are adjacent in this block, for example 2131362437
     * and 2131362438. That pairing comes only from how the literals are written, so pass both
     * fields rather than computing one as the other plus 1.
     */
    public static final int appops_access_notification = 2131362437;
    public static final int appops_access_notification_desc = 2131362438;
    public static final int appops_autoboot = 2131362439;
    public static final int appops_autoboot_desc = 2131362440;
    public static final int appops_bluetooth = 2131362441;
    public static final int appops_bluetooth_desc = 2131362442;
    public static final int appops_calendar = 2131362443;
    public static final int appops_calendar_desc = 2131362444;
    public static final int appops_call_log = 2131362445;
    public static final int appops_call_log_desc = 2131362446;
    public static final int appops_call_phone = 2131362447;
    public static final int appops_call_phone_desc = 2131362448;
    public static final int appops_camera = 2131362449;
    public static final int appops_camera_desc = 2131362450;
    public static final int appops_clipboard = 2131362451;
    public static final int appops_clipboard_desc = 2131362452;
    public static final int appops_conmunicate = 2131362453;
    public static final int appops_contact_log = 2131362454;
    public static final int appops_contact_log_desc = 2131362455;
    public static final int appops_dataconnect = 2131362456;
    public static final int appops_dataconnect_desc = 2131362457;
    public static final int appops_device = 2131362458;
    public static final int appops_internet = 2131362459;
    public static final int appops_location = 2131362460;
    public static final int appops_location_desc = 2131362461;
    public static final int appops_media = 2131362462;
    public static final int appops_mms_log = 2131362463;
    public static final int appops_mms_log_desc = 2131362464;
    public static final int appops_nfc = 2131362465;
    public static final int appops_nfc_desc = 2131362466;
    public static final int appops_notification = 2131362467;
    public static final int appops_notification_desc = 2131362468;
    /**
     * appops_other (2131362469) has no _desc partner, unlike most names around it. A loop that
     * assumes every entry in this block has a matching _desc field would pick up an unrelated
     * neighbour.
     */
    public static final int appops_other = 2131362469;
    public static final int appops_phoneinfo = 2131362470;
    public static final int appops_phoneinfo_desc = 2131362471;
    public static final int appops_privacy = 2131362472;
    public static final int appops_receive_sms = 2131362473;
    public static final int appops_receive_sms_desc = 2131362474;
    public static final int appops_record_audio = 2131362475;
    public static final int appops_record_audio_desc = 2131362476;
    public static final int appops_send_mms = 2131362477;
    public static final int appops_send_mms_desc = 2131362478;
    public static final int appops_send_sms = 2131362479;
    public static final int appops_send_sms_desc = 2131362480;
    public static final int appops_sms_log = 2131362481;
    public static final int appops_sms_log_desc = 2131362482;
    public static final int appops_system = 2131362483;
    public static final int appops_system_alert_window = 2131362484;
    public static final int appops_system_alert_window_desc = 2131362485;
    public static final int appops_three_way_calling = 2131362486;
    public static final int appops_three_way_calling_desc = 2131362487;
    public static final int appops_tool = 2131362488;
    public static final int appops_wifi = 2131362489;
    public static final int appops_wifi_desc = 2131362490;
    public static final int appops_write_settings = 2131362491;
    public static final int appops_write_settings_desc = 2131362492;
    /**
     * blue_value (2131362651) jumps past the appops block, which ends at 2131362492. green_value
     * is 2131362655, orange_value 2131362662 and red_value 2131362678, so these colour-named
     * fields are neither contiguous nor a fixed step apart.
     */
    public static final int blue_value = 2131362651;
    public static final int cancel_btn_v2 = 2131362493;
    public static final int cancel_storage = 2131362494;
    /**
     * Both config_voiceAssist fields are plain int constants like the rest. Any class or package
     * text belongs to whatever these numbers are resolved against, not to this class.
     */
    public static final int config_voiceAssistClassName = 2131362652;
    public static final int config_voiceAssistPackageName = 2131362653;
    public static final int cost = 2131362495;
    public static final int data_usage_background_forbid_notification_msg = 2131362496;
    public static final int data_usage_background_forbid_notification_title = 2131362497;
    public static final int data_usage_limit_warn_text = 2131362498;
    public static final int date_format = 2131362499;
    public static final int deny = 2131362500;
    public static final int detail = 2131362501;
    public static final int disconnect_data_connection = 2131362502;
    public static final int global_action_reboot = 2131362503;
    public static final int green_value = 2131362655;
    public static final int hour = 2131362504;
    public static final int le_aerr_application = 2131362505;
    public static final int le_aerr_process = 2131362506;
    public static final int le_anr_activity_application = 2131362507;
    public static final int le_anr_activity_process = 2131362508;
    public static final int le_anr_application_process = 2131362509;
    public static final int le_anr_process = 2131362510;
    /**
     * The le_dialpad_select_sim_card fields fall into two ranges. The base and _cancel values are
     * 2131362511 and 2131362512, while _sim1 and _sim2 are 2131362657 and 2131362658. Related
     * names do not imply adjacent values.
     */
    public static final int le_default_activation_title_text = 2131362656;
    public static final int le_dialpad_select_sim_card = 2131362511;
    public static final int le_dialpad_select_sim_card_cancel = 2131362512;
    public static final int le_dialpad_select_sim_card_sim1 = 2131362657;
    public static final int le_dialpad_select_sim_card_sim2 = 2131362658;
    public static final int le_display_sim_name = 2131362513;
    public static final int le_force_close = 2131362514;
    public static final int le_licence_dialog_btn_agree = 2131362515;
    public static final int le_licence_dialog_btn_exit = 2131362516;
    public static final int le_licence_dialog_cb_text = 2131362517;
    public static final int le_licence_dialog_content = 2131362518;
    public static final int le_licence_dialog_content_without_agreement = 2131362519;
    public static final int le_licence_dialog_permission_contacts_calllog_location_net = 2131362520;
    public static final int le_licence_dialog_permission_contacts_location_net = 2131362521;
    public static final int le_licence_dialog_permission_contacts_net = 2131362522;
    public static final int le_licence_dialog_permission_location_net = 2131362523;
    public static final int le_licence_dialog_permission_net = 2131362524;
    public static final int le_licence_dialog_privacy = 2131362525;
    public static final int le_licence_dialog_title = 2131362526;
    public static final int le_licence_dialog_user = 2131362527;
    public static final int le_licence_dialog_user_privacy = 2131362528;
    public static final int le_login_hint = 2131362529;
    public static final int le_map_name = 2131362530;
    public static final int le_numeric_date_format_ymd = 2131362531;
    public static final int le_pai_voice_share = 2131362532;
    public static final int le_permission_des_head = 2131362533;
    public static final int le_permission_des_tail = 2131362534;
    public static final int le_permission_dialog_btn_agree = 2131362535;
    public static final int le_permission_dialog_btn_exit = 2131362536;
    public static final int le_permission_high_light = 2131362659;
    public static final int le_permission_request = 2131362537;
    public static final int le_ptr_from_bottom_pull_label = 2131362538;
    public static final int le_ptr_from_bottom_refreshing_label = 2131362539;
    public static final int le_ptr_from_bottom_release_label = 2131362540;
    public static final int le_ptr_pull_label = 2131362541;
    public static final int le_ptr_refreshing_label = 2131362542;
    public static final int le_ptr_release_label = 2131362543;
    public static final int le_recipient_edit_imeActionLabel = 2131362544;
    public static final int le_select = 2131362545;
    public static final int le_share_default_select_tips = 2131362546;
    /**
     * le_share_give (2131362648) and le_share_to (2131362649) are numerically close to share_to
     * (2131362644) and send_to (2131362626). They are still separate fields with separate values,
     * so one must not stand in for another.
     */
    public static final int le_share_give = 2131362648;
    public static final int le_share_to = 2131362649;
    public static final int le_special_holiday_father = 2131362547;
    public static final int le_special_holiday_mother = 2131362548;
    public static final int le_status_chushi = 2131362549;
    public static final int le_status_day = 2131362550;
    public static final int le_status_ershi = 2131362551;
    public static final int le_status_format1 = 2131362552;
    public static final int le_status_format2 = 2131362553;
    public static final int le_status_leap = 2131362554;
    public static final int le_status_month = 2131362555;
    public static final int le_status_sanshi = 2131362556;
    public static final int le_status_year = 2131362557;
    public static final int le_text_redo = 2131362558;
    public static final int le_text_section_select = 2131362559;
    public static final int le_text_undo = 2131362560;
    public static final int le_text_word_select = 2131362561;
    /**
     * lepinned, 2131362660, falls inside the high range with the colour and pattern values, not
     * near the le_ fields declared just before it.
     */
    public static final int lepinned = 2131362660;
    public static final int leui_safe_volume_cancle = 2131362562;
    public static final int leui_safe_volume_continue = 2131362563;
    public static final int leui_safe_volume_title = 2131362564;
    public static final int leui_smart_sound_name = 2131362565;
    public static final int leui_volume_icon_description_incall = 2131362566;
    public static final int leui_volume_icon_description_incall_outspeak = 2131362567;
    public static final int leui_volume_icon_description_media = 2131362568;
    public static final int leui_volume_icon_description_ringer = 2131362569;
    public static final int locked_tip = 2131362570;
    public static final int minute = 2131362571;
    public static final int mute_key_silent = 2131362572;
    public static final int off = 2131362573;
    public static final int on = 2131362574;
    public static final int open_otg_text = 2131362575;
    public static final int open_storage = 2131362576;
    public static final int open_storage_text = 2131362577;
    public static final int orange_value = 2131362662;
    /**
     * The pattern_ fields mix two ranges: pattern_date_complete is 2131362663, while pattern_day,
     * declared two lines later, is 2131362578. Code that selects patterns by range or by an offset
     * would mix unrelated entries.
     */
    public static final int pattern_date_complete = 2131362663;
    public static final int pattern_date_simple = 2131362664;
    public static final int pattern_day = 2131362578;
    /**
     * Here a pattern and its _12 variant are adjacent, 2131362579 and 2131362580. The same does
     * not hold further down, so the +1 relation cannot be used to switch between forms.
     */
    public static final int pattern_detail_future = 2131362579;
    public static final int pattern_detail_future_12 = 2131362580;
    public static final int pattern_detail_over_century = 2131362581;
    public static final int pattern_detail_over_century_12 = 2131362582;
    public static final int pattern_detail_over_week = 2131362583;
    public static final int pattern_detail_over_week_12 = 2131362584;
    public static final int pattern_detail_over_year = 2131362585;
    public static final int pattern_detail_over_year_12 = 2131362586;
    /**
     * pattern_detail_today is 2131362665, but pattern_detail_today_12 is 2131362587. To choose
     * between a pattern and its _12 variant, reference the two fields explicitly, for example in
     * an if or a ternary.
     */
    public static final int pattern_detail_today = 2131362665;
    public static final int pattern_detail_today_12 = 2131362587;
    public static final int pattern_detail_within_week = 2131362588;
    public static final int pattern_detail_within_week_12 = 2131362589;
    public static final int pattern_detail_yesterday = 2131362590;
    public static final int pattern_detail_yesterday_12 = 2131362591;
    /**
     * Several pattern_group and pattern_list fields have no _12 variant, while pattern_list_today
     * does (2131362672 and 2131362599). Any lookup that builds a _12 choice must handle names that
     * lack one.
     */
    public static final int pattern_group_future = 2131362666;
    public static final int pattern_group_over_century = 2131362667;
    public static final int pattern_group_over_month = 2131362592;
    public static final int pattern_group_over_year = 2131362593;
    public static final int pattern_group_today = 2131362594;
    public static final int pattern_group_within_month = 2131362595;
    public static final int pattern_group_within_week = 2131362596;
    public static final int pattern_group_yesterday = 2131362597;
    public static final int pattern_hour = 2131362598;
    public static final int pattern_list_future = 2131362668;
    public static final int pattern_list_over_century = 2131362669;
    public static final int pattern_list_over_week = 2131362670;
    public static final int pattern_list_over_year = 2131362671;
    public static final int pattern_list_today = 2131362672;
    public static final int pattern_list_today_12 = 2131362599;
    public static final int pattern_list_within_week = 2131362673;
    public static final int pattern_list_yesterday = 2131362600;
    public static final int pattern_minute = 2131362601;
    public static final int pattern_month_day = 2131362602;
    public static final int pattern_second = 2131362603;
    /**
     * pattern_time_complete (2131362674) and pattern_time_simple (2131362675) are adjacent, while
     * their _12 forms, 2131362604 and 2131362605, sit in the lower range. Order within each pair
     * is kept, but the gap between the pairs is not fixed.
     */
    public static final int pattern_time_complete = 2131362674;
    public static final int pattern_time_complete_12 = 2131362604;
    public static final int pattern_time_simple = 2131362675;
    public static final int pattern_time_simple_12 = 2131362605;
    public static final int pattern_today = 2131362606;
    public static final int pattern_tomorrow = 2131362607;
    public static final int pattern_week_complete = 2131362676;
    public static final int pattern_yesterday = 2131362608;
    public static final int perm_wakeLock_stats = 2131362609;
    public static final int permdesc_read_phone_bind_key = 2131362610;
    public static final int permdesc_wakeLock_stats = 2131362611;
    public static final int permission_remember_choice = 2131362612;
    public static final int permlab_read_phone_bind_key = 2131362613;
    public static final int placeholder_symbol_4 = 2131362614;
    public static final int privacy_guard_dialog_summary = 2131362615;
    public static final int privacy_guard_dialog_title = 2131362677;
    public static final int prohibit = 2131362616;
    public static final int prohibit_value = 2131362617;
    public static final int reboot = 2131362618;
    public static final int reboot_btn = 2131362619;
    public static final int reboot_btn_v2 = 2131362620;
    public static final int reboot_confirm = 2131362621;
    public static final int reboot_confirm_question = 2131362622;
    public static final int reboot_tip = 2131362623;
    public static final int red_value = 2131362678;
    public static final int refuse_adb_install = 2131362624;
    public static final int ringtone_silent = 2131362679;
    public static final int scale_x = 2131362680;
    public static final int scale_y = 2131362681;
    public static final int send_give = 2131362625;
    public static final int send_to = 2131362626;
    public static final int setup_self = 2131362627;
    public static final int share_browser_add_bookmark = 2131362628;
    public static final int share_browser_add_collect = 2131362629;
    public static final int share_browser_add_home = 2131362630;
    public static final int share_browser_copy_link = 2131362631;
    public static final int share_browser_save_page = 2131362632;
    public static final int share_browser_search = 2131362633;
    public static final int share_browser_send_deskTop = 2131362634;
    /**
     * share_cancel, 2131362183, is several hundred below the other share_ values, which run from
     * 2131362628 to 2131362643 on the lines around it. Range or offset checks over the share_
     * names would miss it.
     */
    public static final int share_cancel = 2131362183;
    public static final int share_email_share_to_letv_cloud = 2131362635;
    public static final int share_gallery_detail = 2131362636;
    public static final int share_gallery_download = 2131362637;
    public static final int share_gallery_set_contact_photo = 2131362638;
    public static final int share_gallery_set_ppt = 2131362639;
    public static final int share_gallery_set_wallpaper = 2131362640;
    public static final int share_gallery_to_dlna = 2131362641;
    /**
     * share_send_to, 2131362682, is far above its share_ neighbours, so the share_ names do not
     * form one unbroken numeric block.
     */
    public static final int share_send_to = 2131362682;
    public static final int share_show_more = 2131362642;
    public static final int share_title = 2131362643;
    public static final int share_to = 2131362644;
    public static final int shutdow_btn = 2131362645;
    public static final int shutdown_tip = 2131362646;
    /**
     * weibo_name is declared last but holds 2131362647, which is smaller than share_send_to
     * (2131362682) declared above it. The final field is not the largest value, so bounds must not
     * be taken from the first or last declaration.
     */
    public static final int weibo_name = 2131362647;
}
