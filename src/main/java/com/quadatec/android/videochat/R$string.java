/*
 * Maps each named string resource of the application to the integer ID that the Android resource
 * system uses to look up its localized text. The class holds only public static final int fields,
 * one per string entry, with no methods and no mutable state, so code reads the IDs directly
 * without creating an instance. These fields are compile-time constants, so the Java compiler
 * copies their values into every class that reads them. Those classes, these numbers and the
 * packaged resource table therefore have to be rebuilt together. Fields are sorted by name, not by
 * value, and name prefixes group related texts such as dialogs, call states, permission labels and
 * date patterns.
 */
package com.quadatec.android.videochat;

/**
 * A final class with no declared constructor, so the compiler supplies a default one, though no
 * instance is needed because every member is static. The dollar sign is a legal identifier
 * character, and it matches the binary name a compiler gives to a nested class called string
 * inside a class called R, so reflection or tools that look classes up by binary name find the
 * same name. Every value here shares the 0x7f0a upper half and differs only in its low 16 bits.
 * The ints carry no text themselves; Resources.getString or Context.getString turns one into the
 * string for the current locale and configuration.
 */
public final class R$string {
    /**
     * The freeze-prompt title, content and button IDs sit at 0x0026 to 0x0028, and the
     * token-failure trio further down sits at 0x002e to 0x0030. Each dialog therefore has three
     * separate IDs, and a dialog builder has to fetch title, body and button text one by one. The
     * capital Y in Yesbutton is part of the identifier: Java names are case-sensitive, so this
     * spelling must be used exactly, unlike the lowercase yesbutton in the logout and nickname
     * dialog names.
     */
    public static final int account_freeze_prompt_dialog_Yesbutton = 0x7f0a0026;
    public static final int account_freeze_prompt_dialog_content = 0x7f0a0027;
    public static final int account_freeze_prompt_dialog_title = 0x7f0a0028;
    public static final int account_information = 0x7f0a0029;
    public static final int account_label = 0x7f0a002a;
    public static final int account_login_btn_text = 0x7f0a002b;
    public static final int account_login_hint_message = 0x7f0a002c;
    public static final int account_not_login_btn_text = 0x7f0a002d;
    public static final int account_token_failure_dialog_Yesbutton = 0x7f0a002e;
    public static final int account_token_failure_dialog_content = 0x7f0a002f;
    public static final int account_token_failure_dialog_title = 0x7f0a0030;
    /**
     * Although it sorts among the account_ names, account_type is 0x035a rather than following
     * 0x0030. Nearness by name says nothing about nearness by value. The run from 0x0358 upward
     * mixes unrelated prefixes such as weibo_name, le_share_give, config_, facebook_app_id and the
     * colour-named _value entries.
     */
    public static final int account_type = 0x7f0a035a;
    public static final int action_settings = 0x7f0a0031;
    /**
     * From here the low-run names interleave with a second run that starts at 0x024a.
     * adb_prompt_info is 0x024a, alpha is 0x0032 two lines later, and always is 0x024f after it.
     * Code that loops from one field's value to another, for example from 0x024a to 0x0251, would
     * step over IDs whose names fall outside the range it expects.
     */
    public static final int adb_prompt_info = 0x7f0a024a;
    public static final int add_to = 0x7f0a024b;
    public static final int all_allow = 0x7f0a024c;
    public static final int allow = 0x7f0a024d;
    public static final int allow_value = 0x7f0a024e;
    public static final int alpha = 0x7f0a0032;
    public static final int always = 0x7f0a024f;
    public static final int always_allow = 0x7f0a0250;
    public static final int always_allow_value = 0x7f0a0251;
    /**
     * The answer_ entries take 0x0033 to 0x0037 in name order. Like every field here they can
     * serve as switch case labels, because final int fields with constant initializers are
     * constant expressions, but a switch over them is only correct while these values match the
     * resource table built with them.
     */
    public static final int answer_comming = 0x7f0a0033;
    public static final int answer_contactPhoto = 0x7f0a0034;
    public static final int answer_timeout = 0x7f0a0035;
    public static final int answer_translation_y = 0x7f0a0036;
    public static final int answer_up_answering_down_decline = 0x7f0a0037;
    /**
     * app_name is one entry among the rest with no special standing in this class. Manifests and
     * other resources refer to the same string by name, so renaming it means updating those
     * references as well as Java callers.
     */
    public static final int app_name = 0x7f0a0038;
    /**
     * The 50 app_ops_ fields from app_ops_access_camera to app_ops_write_sms have the consecutive
     * values 0x0252 to 0x0283 in alphabetical order, so each one is exactly one above its
     * predecessor. That adjacency comes from the build, not from any rule stated in this class;
     * inserting a new name such as app_ops_read_x would shift every later value by one. A lookup
     * table indexed by operation should list the fields explicitly rather than compute IDs from
     * app_ops_access_camera plus an offset.
     */
    public static final int app_ops_access_camera = 0x7f0a0252;
    public static final int app_ops_access_location = 0x7f0a0253;
    public static final int app_ops_access_notifications = 0x7f0a0254;
    public static final int app_ops_activate_vpn = 0x7f0a0255;
    public static final int app_ops_alarm_wakeup = 0x7f0a0256;
    public static final int app_ops_draw_on_top = 0x7f0a0257;
    public static final int app_ops_keep_device_awake = 0x7f0a0258;
    public static final int app_ops_make_phone_call = 0x7f0a0259;
    public static final int app_ops_modify_calendar = 0x7f0a025a;
    public static final int app_ops_modify_call_log = 0x7f0a025b;
    public static final int app_ops_modify_clipboard = 0x7f0a025c;
    public static final int app_ops_modify_contacts = 0x7f0a025d;
    public static final int app_ops_modify_settings = 0x7f0a025e;
    public static final int app_ops_mute_microphone = 0x7f0a025f;
    public static final int app_ops_nfc = 0x7f0a0260;
    public static final int app_ops_notification_favourite = 0x7f0a0261;
    public static final int app_ops_notification_sound = 0x7f0a0262;
    public static final int app_ops_play_audio = 0x7f0a0263;
    public static final int app_ops_post_notification = 0x7f0a0264;
    public static final int app_ops_project_media = 0x7f0a0265;
    public static final int app_ops_read_calendar = 0x7f0a0266;
    public static final int app_ops_read_call_log = 0x7f0a0267;
    public static final int app_ops_read_clipboard = 0x7f0a0268;
    public static final int app_ops_read_contacts = 0x7f0a0269;
    public static final int app_ops_read_mms = 0x7f0a026a;
    public static final int app_ops_read_phone_state = 0x7f0a026b;
    public static final int app_ops_read_sms = 0x7f0a026c;
    public static final int app_ops_receive_sms = 0x7f0a026d;
    public static final int app_ops_record_audio = 0x7f0a026e;
    public static final int app_ops_send_mms = 0x7f0a026f;
    public static final int app_ops_send_sms = 0x7f0a0270;
    public static final int app_ops_start_at_bootup = 0x7f0a0271;
    public static final int app_ops_three_way_calling = 0x7f0a0272;
    public static final int app_ops_toast_window = 0x7f0a0273;
    public static final int app_ops_toggle_bluetooth = 0x7f0a0274;
    public static final int app_ops_toggle_mobile_data = 0x7f0a0275;
    public static final int app_ops_toggle_wifi = 0x7f0a0276;
    public static final int app_ops_usage_stats = 0x7f0a0277;
    public static final int app_ops_use_alarm_volume = 0x7f0a0278;
    public static final int app_ops_use_audio_focus = 0x7f0a0279;
    public static final int app_ops_use_bluetooth_volume = 0x7f0a027a;
    public static final int app_ops_use_master_volume = 0x7f0a027b;
    public static final int app_ops_use_media_buttons = 0x7f0a027c;
    public static final int app_ops_use_media_volume = 0x7f0a027d;
    public static final int app_ops_use_notification_volume = 0x7f0a027e;
    public static final int app_ops_use_ring_volume = 0x7f0a027f;
    public static final int app_ops_use_vibrate = 0x7f0a0280;
    public static final int app_ops_use_voice_volume = 0x7f0a0281;
    public static final int app_ops_write_mms = 0x7f0a0282;
    public static final int app_ops_write_sms = 0x7f0a0283;
    /**
     * apply_adb_install is 0x0284 and sits between the app_ops_ run and the appops_ run. Its
     * counterpart refuse_adb_install is 0x0340, far away, so code that shows a choice between the
     * two must reference both fields by name.
     */
    public static final int apply_adb_install = 0x7f0a0284;
    /**
     * The appops_ family, unlike app_ops_ above, mostly comes in pairs: a name and the same name
     * with _desc, at adjacent values such as 0x0285 and 0x0286 for appops_access_notification.
     * Some entries have no _desc sibling: conmunicate, device, internet, media, other, privacy,
     * system and tool. Code that builds a label and description for each entry has to handle that
     * missing case rather than assume every base ID plus one is a description.
     */
    public static final int appops_access_notification = 0x7f0a0285;
    public static final int appops_access_notification_desc = 0x7f0a0286;
    public static final int appops_autoboot = 0x7f0a0287;
    public static final int appops_autoboot_desc = 0x7f0a0288;
    public static final int appops_bluetooth = 0x7f0a0289;
    public static final int appops_bluetooth_desc = 0x7f0a028a;
    public static final int appops_calendar = 0x7f0a028b;
    public static final int appops_calendar_desc = 0x7f0a028c;
    public static final int appops_call_log = 0x7f0a028d;
    public static final int appops_call_log_desc = 0x7f0a028e;
    public static final int appops_call_phone = 0x7f0a028f;
    public static final int appops_call_phone_desc = 0x7f0a0290;
    public static final int appops_camera = 0x7f0a0291;
    public static final int appops_camera_desc = 0x7f0a0292;
    public static final int appops_clipboard = 0x7f0a0293;
    public static final int appops_clipboard_desc = 0x7f0a0294;
    /**
     * appops_conmunicate is spelled this way in the identifier. Callers must use that exact
     * spelling. Changing it is a rename of the resource, which also touches every XML and Java
     * reference.
     */
    public static final int appops_conmunicate = 0x7f0a0295;
    public static final int appops_contact_log = 0x7f0a0296;
    public static final int appops_contact_log_desc = 0x7f0a0297;
    public static final int appops_dataconnect = 0x7f0a0298;
    public static final int appops_dataconnect_desc = 0x7f0a0299;
    public static final int appops_device = 0x7f0a029a;
    public static final int appops_internet = 0x7f0a029b;
    public static final int appops_location = 0x7f0a029c;
    public static final int appops_location_desc = 0x7f0a029d;
    public static final int appops_media = 0x7f0a029e;
    public static final int appops_mms_log = 0x7f0a029f;
    public static final int appops_mms_log_desc = 0x7f0a02a0;
    public static final int appops_nfc = 0x7f0a02a1;
    public static final int appops_nfc_desc = 0x7f0a02a2;
    public static final int appops_notification = 0x7f0a02a3;
    public static final int appops_notification_desc = 0x7f0a02a4;
    public static final int appops_other = 0x7f0a02a5;
    public static final int appops_phoneinfo = 0x7f0a02a6;
    public static final int appops_phoneinfo_desc = 0x7f0a02a7;
    public static final int appops_privacy = 0x7f0a02a8;
    public static final int appops_receive_sms = 0x7f0a02a9;
    public static final int appops_receive_sms_desc = 0x7f0a02aa;
    public static final int appops_record_audio = 0x7f0a02ab;
    public static final int appops_record_audio_desc = 0x7f0a02ac;
    public static final int appops_send_mms = 0x7f0a02ad;
    public static final int appops_send_mms_desc = 0x7f0a02ae;
    public static final int appops_send_sms = 0x7f0a02af;
    public static final int appops_send_sms_desc = 0x7f0a02b0;
    public static final int appops_sms_log = 0x7f0a02b1;
    public static final int appops_sms_log_desc = 0x7f0a02b2;
    public static final int appops_system = 0x7f0a02b3;
    public static final int appops_system_alert_window = 0x7f0a02b4;
    public static final int appops_system_alert_window_desc = 0x7f0a02b5;
    public static final int appops_three_way_calling = 0x7f0a02b6;
    public static final int appops_three_way_calling_desc = 0x7f0a02b7;
    public static final int appops_tool = 0x7f0a02b8;
    public static final int appops_wifi = 0x7f0a02b9;
    public static final int appops_wifi_desc = 0x7f0a02ba;
    public static final int appops_write_settings = 0x7f0a02bb;
    public static final int appops_write_settings_desc = 0x7f0a02bc;
    /**
     * The bind-phone entries open a stretch of account, call and button texts that again take
     * consecutive low values, 0x0039 onward. blue_value on the next line breaks the stretch by
     * jumping to 0x035b.
     */
    public static final int bind_phone_failure_tip = 0x7f0a0039;
    public static final int bind_phone_title = 0x7f0a003a;
    /**
     * blue_value, green_value, orange_value and red_value all sit in the high run (0x035b, 0x035f,
     * 0x0366, 0x0376). Despite the names they are string IDs like the rest. Anything that needs a
     * number or colour from them has to read the string with getString and parse it; using the int
     * itself would treat the ID as the value.
     */
    public static final int blue_value = 0x7f0a035b;
    public static final int bring_paramers_error = 0x7f0a003b;
    public static final int button_loading_text = 0x7f0a003c;
    public static final int call_network_exception = 0x7f0a003d;
    public static final int call_text_handled = 0x7f0a003e;
    /**
     * cancel_btn_v2, cancel_storage and cancle are three distinct IDs with unrelated values
     * (0x02bd, 0x02be, 0x003f). Each name resolves only to its own entry, so swapping one for
     * another changes which resource text appears even if the texts happen to read alike. The
     * spelling cancle is part of the identifier and appears again in setting_cancle and
     * leui_safe_volume_cancle.
     */
    public static final int cancel_btn_v2 = 0x7f0a02bd;
    public static final int cancel_storage = 0x7f0a02be;
    public static final int cancle = 0x7f0a003f;
    public static final int change_device_name = 0x7f0a0040;
    public static final int channel_filter_no_content = 0x7f0a0041;
    public static final int choose_country_area_title = 0x7f0a0042;
    public static final int click_next_step_agree = 0x7f0a0043;
    public static final int click_send_agree = 0x7f0a0044;
    public static final int close = 0x7f0a0045;
    public static final int close_camera = 0x7f0a0046;
    /**
     * The 17 com_facebook_ fields hold the lowest values, 0x0000 through 0x0010, in name order.
     * They are the Facebook SDK's own strings merged into this application's table. Each ID is
     * only valid against the resource table compiled alongside this class, so SDK code and app
     * code share one numbering here.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f0a0000;
    public static final int com_facebook_image_download_unknown_error = 0x7f0a0001;
    public static final int com_facebook_internet_permission_error_message = 0x7f0a0002;
    public static final int com_facebook_internet_permission_error_title = 0x7f0a0003;
    public static final int com_facebook_like_button_liked = 0x7f0a0004;
    public static final int com_facebook_like_button_not_liked = 0x7f0a0005;
    public static final int com_facebook_loading = 0x7f0a0006;
    public static final int com_facebook_loginview_cancel_action = 0x7f0a0007;
    public static final int com_facebook_loginview_log_in_button = 0x7f0a0008;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f0a0009;
    public static final int com_facebook_loginview_log_out_action = 0x7f0a000a;
    public static final int com_facebook_loginview_log_out_button = 0x7f0a000b;
    public static final int com_facebook_loginview_logged_in_as = 0x7f0a000c;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0a000d;
    public static final int com_facebook_send_button_text = 0x7f0a000e;
    public static final int com_facebook_share_button_text = 0x7f0a000f;
    public static final int com_facebook_tooltip_default = 0x7f0a0010;
    public static final int coming_answer = 0x7f0a0047;
    public static final int coming_hang_up = 0x7f0a0048;
    public static final int coming_vedio_call = 0x7f0a0049;
    /**
     * The 17 common_google_play_services_ fields continue directly at 0x0011 through 0x0021. The
     * Google Play services library reads these texts for its dialogs and notifications. The three
     * common_ names after them take 0x0022 to 0x0024.
     */
    public static final int common_google_play_services_enable_button = 0x7f0a0011;
    public static final int common_google_play_services_enable_text = 0x7f0a0012;
    public static final int common_google_play_services_enable_title = 0x7f0a0013;
    public static final int common_google_play_services_install_button = 0x7f0a0014;
    public static final int common_google_play_services_install_text_phone = 0x7f0a0015;
    public static final int common_google_play_services_install_text_tablet = 0x7f0a0016;
    public static final int common_google_play_services_install_title = 0x7f0a0017;
    public static final int common_google_play_services_notification_ticker = 0x7f0a0018;
    public static final int common_google_play_services_unknown_issue = 0x7f0a0019;
    public static final int common_google_play_services_unsupported_text = 0x7f0a001a;
    public static final int common_google_play_services_unsupported_title = 0x7f0a001b;
    public static final int common_google_play_services_update_button = 0x7f0a001c;
    public static final int common_google_play_services_update_text = 0x7f0a001d;
    public static final int common_google_play_services_update_title = 0x7f0a001e;
    public static final int common_google_play_services_updating_text = 0x7f0a001f;
    public static final int common_google_play_services_updating_title = 0x7f0a0020;
    public static final int common_google_play_services_wear_update_text = 0x7f0a0021;
    /**
     * common_open_on_phone and the two common_signin_button_text IDs close the block of shared
     * library strings. Together with messenger_send_button_text at 0x0025, this block fills every
     * value from 0x0000 to 0x0025.
     */
    public static final int common_open_on_phone = 0x7f0a0022;
    public static final int common_signin_button_text = 0x7f0a0023;
    public static final int common_signin_button_text_long = 0x7f0a0024;
    /**
     * Although prefixed config_, both voice-assist entries are plain string IDs in the high run,
     * 0x035c and 0x035d. A caller receives whatever text the resource holds, and getString never
     * returns null for a valid ID. A missing or empty configured value therefore shows up as an
     * empty or unexpected string, not as a null.
     */
    public static final int config_voiceAssistClassName = 0x7f0a035c;
    public static final int config_voiceAssistPackageName = 0x7f0a035d;
    /**
     * connect_break through contact_delete_confirm continue the low run at 0x004a to 0x004c.
     * contact_delete and contact_delete_confirm are separate entries, so a delete action and its
     * confirmation prompt are fetched with two calls.
     */
    public static final int connect_break = 0x7f0a004a;
    public static final int contact_delete = 0x7f0a004b;
    public static final int contact_delete_confirm = 0x7f0a004c;
    /**
     * The control_ entries occupy 0x004d to 0x005f consecutively. The six control_stop_ suffixes
     * (breake, cancel, close, error, hungup, timeout) match the six incall_stop_ suffixes exactly.
     * Code that maps one stop reason to both families needs both constants per reason, because the
     * two runs are 0x006e apart (0x0056 versus 0x00c4 for breake) and nothing guarantees that gap
     * stays fixed.
     */
    public static final int control_accept = 0x7f0a004d;
    public static final int control_busy = 0x7f0a004e;
    public static final int control_finish = 0x7f0a004f;
    public static final int control_it = 0x7f0a0050;
    public static final int control_no_response = 0x7f0a0051;
    public static final int control_not_accept = 0x7f0a0052;
    public static final int control_not_support = 0x7f0a0053;
    public static final int control_refuse = 0x7f0a0054;
    public static final int control_request = 0x7f0a0055;
    /**
     * control_stop_breake keeps this spelling as its identifier, just as incall_stop_breake does
     * further down. The two names must be written exactly so in Java and in resource references.
     */
    public static final int control_stop_breake = 0x7f0a0056;
    public static final int control_stop_cancel = 0x7f0a0057;
    public static final int control_stop_close = 0x7f0a0058;
    public static final int control_stop_error = 0x7f0a0059;
    public static final int control_stop_hungup = 0x7f0a005a;
    public static final int control_stop_timeout = 0x7f0a005b;
    public static final int control_switch_call = 0x7f0a005c;
    public static final int control_switch_tip = 0x7f0a005d;
    public static final int control_switch_title = 0x7f0a005e;
    public static final int control_wait_accept = 0x7f0a005f;
    /**
     * copy and copy_done are separate IDs, 0x0060 and 0x0061. Presumably one labels an action and
     * the other confirms it, but this class shows only the integers, so the actual texts live in
     * the resource table.
     */
    public static final int copy = 0x7f0a0060;
    public static final int copy_done = 0x7f0a0061;
    public static final int cost = 0x7f0a02bf;
    /**
     * The four countdown_get_again_text_ variants split by _email, _message and _one at 0x0062 to
     * 0x0065. A caller choosing between email and SMS wording picks one constant per case. No
     * runtime lookup by name is needed or shown here.
     */
    public static final int countdown_get_again_text_email = 0x7f0a0062;
    public static final int countdown_get_again_text_message = 0x7f0a0063;
    public static final int countdown_get_again_text_one = 0x7f0a0064;
    public static final int countdown_get_again_text_one_email = 0x7f0a0065;
    public static final int current_device = 0x7f0a0066;
    public static final int customer_service_phone = 0x7f0a0067;
    public static final int customer_service_title = 0x7f0a0068;
    /**
     * The data_usage_ entries jump back to the 0x02c0 run. Their neighbour date_format is 0x02c3,
     * while delete two lines later is 0x0069, so sorted names again straddle two separate numeric
     * runs.
     */
    public static final int data_usage_background_forbid_notification_msg = 0x7f0a02c0;
    public static final int data_usage_background_forbid_notification_title = 0x7f0a02c1;
    public static final int data_usage_limit_warn_text = 0x7f0a02c2;
    /**
     * date_format is a string ID, not a format object. Code has to fetch the string and hand it to
     * a formatter itself. Text containing format specifiers can also be filled in one step with
     * the getString overload that takes format arguments.
     */
    public static final int date_format = 0x7f0a02c3;
    public static final int delete = 0x7f0a0069;
    public static final int delete_confirm = 0x7f0a006a;
    public static final int deny = 0x7f0a02c4;
    public static final int detail = 0x7f0a02c5;
    public static final int determine = 0x7f0a006b;
    public static final int devices = 0x7f0a006c;
    public static final int dialog_bind_url = 0x7f0a006d;
    public static final int dialog_current_account = 0x7f0a006e;
    public static final int dialog_iknow = 0x7f0a006f;
    public static final int dialog_no_bind_tip = 0x7f0a0070;
    /**
     * For each digit 0 to 9 there is a _letters and a _number entry, interleaved from 0x0071 to
     * 0x0084, followed by pound at 0x0085 and star at 0x0086. Worked example: dialpad_3_number is
     * 0x0078, which happens to equal dialpad_0_number 0x0072 plus 2 times 3. That arithmetic holds
     * only for this build's ordering, so a keypad should keep an explicit array of these fields
     * instead of computing IDs.
     */
    public static final int dialpad_0_letters = 0x7f0a0071;
    public static final int dialpad_0_number = 0x7f0a0072;
    public static final int dialpad_1_letters = 0x7f0a0073;
    public static final int dialpad_1_number = 0x7f0a0074;
    public static final int dialpad_2_letters = 0x7f0a0075;
    public static final int dialpad_2_number = 0x7f0a0076;
    public static final int dialpad_3_letters = 0x7f0a0077;
    public static final int dialpad_3_number = 0x7f0a0078;
    public static final int dialpad_4_letters = 0x7f0a0079;
    public static final int dialpad_4_number = 0x7f0a007a;
    public static final int dialpad_5_letters = 0x7f0a007b;
    public static final int dialpad_5_number = 0x7f0a007c;
    public static final int dialpad_6_letters = 0x7f0a007d;
    public static final int dialpad_6_number = 0x7f0a007e;
    public static final int dialpad_7_letters = 0x7f0a007f;
    public static final int dialpad_7_number = 0x7f0a0080;
    public static final int dialpad_8_letters = 0x7f0a0081;
    public static final int dialpad_8_number = 0x7f0a0082;
    public static final int dialpad_9_letters = 0x7f0a0083;
    public static final int dialpad_9_number = 0x7f0a0084;
    public static final int dialpad_pound_number = 0x7f0a0085;
    public static final int dialpad_star_number = 0x7f0a0086;
    /**
     * digits_hint is 0x0087 and directly follows the dialpad_ run in both name and value.
     * disconnect_data_connection on the next line jumps to 0x02c6.
     */
    public static final int digits_hint = 0x7f0a0087;
    public static final int disconnect_data_connection = 0x7f0a02c6;
    public static final int email_error_tip = 0x7f0a0088;
    public static final int email_send_success = 0x7f0a0089;
    public static final int ensure = 0x7f0a008a;
    public static final int et_opinion_prompt = 0x7f0a008b;
    public static final int exit = 0x7f0a008c;
    /**
     * facebook_app_id is a string ID in the high run (0x035e), separate from the com_facebook_
     * block at the bottom of the range. The identifier value itself sits in the resource text, not
     * in this int.
     */
    public static final int facebook_app_id = 0x7f0a035e;
    /**
     * The feedback_ entries take 0x008d to 0x0096 in name order. feedback_ques_note and
     * feedback_ques_note_masge are distinct IDs; the spelling masge appears again in install_masge
     * and is part of both identifiers.
     */
    public static final int feedback_feed_photo = 0x7f0a008d;
    public static final int feedback_feed_photo_note = 0x7f0a008e;
    public static final int feedback_feed_type = 0x7f0a008f;
    public static final int feedback_feed_type_note = 0x7f0a0090;
    public static final int feedback_network_alert = 0x7f0a0091;
    public static final int feedback_phone = 0x7f0a0092;
    public static final int feedback_ques_msg = 0x7f0a0093;
    public static final int feedback_ques_note = 0x7f0a0094;
    public static final int feedback_ques_note_masge = 0x7f0a0095;
    public static final int feedback_write_description = 0x7f0a0096;
    /**
     * The find_password_ entries, including find_password_send_soom, run from 0x0097 to 0x009b.
     * Each is addressed only by its exact field name.
     */
    public static final int find_password_activity_title = 0x7f0a0097;
    public static final int find_password_default_phone_number = 0x7f0a0098;
    public static final int find_password_send_soom = 0x7f0a0099;
    public static final int find_password_tip = 0x7f0a009a;
    public static final int find_password_tip2 = 0x7f0a009b;
    public static final int finish = 0x7f0a009c;
    public static final int get_auth_coude_again = 0x7f0a009d;
    /**
     * global_action_reboot (0x02c7) shares no numeric block with reboot and its siblings at 0x033a
     * to 0x033f. A reboot dialog that mixes them needs each constant named separately.
     */
    public static final int global_action_reboot = 0x7f0a02c7;
    public static final int go_link_network = 0x7f0a009e;
    public static final int goto_invite = 0x7f0a009f;
    public static final int goto_invite_tip = 0x7f0a00a0;
    public static final int green_value = 0x7f0a035f;
    /**
     * The group_ entries are consecutive from 0x00a1 to 0x00a9. group_default_size, group_max and
     * group_max_size are string IDs, not numeric limits. Any limit in their text has to be parsed
     * after getString, and the ints must never be used as sizes.
     */
    public static final int group_add_myself = 0x7f0a00a1;
    public static final int group_chat_full = 0x7f0a00a2;
    public static final int group_chat_send = 0x7f0a00a3;
    public static final int group_chat_title = 0x7f0a00a4;
    public static final int group_default_size = 0x7f0a00a5;
    public static final int group_has_this = 0x7f0a00a6;
    public static final int group_max = 0x7f0a00a7;
    public static final int group_max_size = 0x7f0a00a8;
    public static final int group_search_null = 0x7f0a00a9;
    public static final int hot_play_error_net_null = 0x7f0a00aa;
    public static final int hour = 0x7f0a02c8;
    /**
     * The incall_callee_rsp_ family (0x00ac to 0x00b5) names one text per callee response, such as
     * accecpt, unaccecpt, busy and version_incompatible. The spellings accecpt and unknow are part
     * of the identifiers. A mapping from a response code to text has to list each constant
     * explicitly, because this class holds no codes.
     */
    public static final int in_calling = 0x7f0a00ab;
    public static final int incall_callee_rsp_accecpt = 0x7f0a00ac;
    public static final int incall_callee_rsp_busy = 0x7f0a00ad;
    public static final int incall_callee_rsp_in_blacklist = 0x7f0a00ae;
    public static final int incall_callee_rsp_no_binds_device = 0x7f0a00af;
    public static final int incall_callee_rsp_signal_timeout = 0x7f0a00b0;
    public static final int incall_callee_rsp_timeout = 0x7f0a00b1;
    public static final int incall_callee_rsp_unaccecpt = 0x7f0a00b2;
    public static final int incall_callee_rsp_unknow_error = 0x7f0a00b3;
    public static final int incall_callee_rsp_version_bad = 0x7f0a00b4;
    public static final int incall_callee_rsp_version_incompatible = 0x7f0a00b5;
    public static final int incall_callee_uncallable = 0x7f0a00b6;
    public static final int incall_callee_unknow_network = 0x7f0a00b7;
    public static final int incall_callee_unvoiceable = 0x7f0a00b8;
    public static final int incall_camera_exception = 0x7f0a00b9;
    public static final int incall_camera_plugin = 0x7f0a00ba;
    public static final int incall_camera_plugout = 0x7f0a00bb;
    public static final int incall_hungup = 0x7f0a00bc;
    public static final int incall_no_camera = 0x7f0a00bd;
    /**
     * The incall_state_ entries (0x00be to 0x00c3) are separate from the incall_stop_ entries
     * (0x00c4 to 0x00c9) that follow, though the values are adjacent. A state label and a stop
     * reason are always two lookups.
     */
    public static final int incall_state_busy = 0x7f0a00be;
    public static final int incall_state_connecting = 0x7f0a00bf;
    public static final int incall_state_error = 0x7f0a00c0;
    public static final int incall_state_idle = 0x7f0a00c1;
    public static final int incall_state_time_out = 0x7f0a00c2;
    public static final int incall_state_tip = 0x7f0a00c3;
    public static final int incall_stop_breake = 0x7f0a00c4;
    public static final int incall_stop_cancel = 0x7f0a00c5;
    public static final int incall_stop_close = 0x7f0a00c6;
    public static final int incall_stop_error = 0x7f0a00c7;
    public static final int incall_stop_hungup = 0x7f0a00c8;
    public static final int incall_stop_timeout = 0x7f0a00c9;
    public static final int incall_wait_answer = 0x7f0a00ca;
    /**
     * incoming_ and outgoing_ audio/video quality texts have the pairs 0x00cb/0x00cc and
     * 0x0120/0x0121. The direction of the warning is chosen by which field is passed, not by any
     * offset between them.
     */
    public static final int incoming_audio_not_good = 0x7f0a00cb;
    public static final int incoming_vedio_not_good = 0x7f0a00cc;
    /**
     * The input_ entries take 0x00cd to 0x00d4 consecutively, one message per kind of invalid
     * input such as authcode, nickname, password and phone number.
     */
    public static final int input_error_hint = 0x7f0a00cd;
    public static final int input_password = 0x7f0a00ce;
    public static final int input_phone_num = 0x7f0a00cf;
    public static final int input_right_authcode = 0x7f0a00d0;
    public static final int input_right_nickname = 0x7f0a00d1;
    public static final int input_right_password = 0x7f0a00d2;
    public static final int input_right_phone_num = 0x7f0a00d3;
    public static final int input_right_verification = 0x7f0a00d4;
    public static final int install_app = 0x7f0a00d5;
    public static final int install_masge = 0x7f0a00d6;
    /**
     * invitat_eml and the invitation_ entries are consecutive at 0x00d7 to 0x00dd. Each blacklist
     * add or remove action has its own ID.
     */
    public static final int invitat_eml = 0x7f0a00d7;
    public static final int invitation_add_blacklist = 0x7f0a00d8;
    public static final int invitation_button = 0x7f0a00d9;
    public static final int invitation_edit = 0x7f0a00da;
    public static final int invitation_not = 0x7f0a00db;
    public static final int invitation_remove_blacklist = 0x7f0a00dc;
    public static final int invitation_text = 0x7f0a00dd;
    public static final int invite_more = 0x7f0a00de;
    public static final int kick_login_text = 0x7f0a00df;
    /**
     * The le_ names are scattered across three runs. le_max, le_phone and le_tv are low (0x00e0 to
     * 0x00e2). Most le_ names sit in the 0x02c9 to 0x0300 run. A few are in the high run, such as
     * le_default_activation_title_text at 0x0360 and the sim1/sim2 entries at 0x0361/0x0362. A
     * prefix search over names would therefore not return a numeric range.
     */
    public static final int le_aerr_application = 0x7f0a02c9;
    public static final int le_aerr_process = 0x7f0a02ca;
    public static final int le_anr_activity_application = 0x7f0a02cb;
    public static final int le_anr_activity_process = 0x7f0a02cc;
    public static final int le_anr_application_process = 0x7f0a02cd;
    public static final int le_anr_process = 0x7f0a02ce;
    public static final int le_default_activation_title_text = 0x7f0a0360;
    public static final int le_dialpad_select_sim_card = 0x7f0a02cf;
    public static final int le_dialpad_select_sim_card_cancel = 0x7f0a02d0;
    /**
     * le_dialpad_select_sim_card_sim1 and _sim2 (0x0361, 0x0362) are far from
     * le_dialpad_select_sim_card (0x02cf) and its _cancel (0x02d0). A SIM picker needs all four
     * constants by name.
     */
    public static final int le_dialpad_select_sim_card_sim1 = 0x7f0a0361;
    public static final int le_dialpad_select_sim_card_sim2 = 0x7f0a0362;
    public static final int le_display_sim_name = 0x7f0a02d1;
    public static final int le_force_close = 0x7f0a02d2;
    public static final int le_licence_dialog_btn_agree = 0x7f0a02d3;
    public static final int le_licence_dialog_btn_exit = 0x7f0a02d4;
    public static final int le_licence_dialog_cb_text = 0x7f0a02d5;
    public static final int le_licence_dialog_content = 0x7f0a02d6;
    public static final int le_licence_dialog_content_without_agreement = 0x7f0a02d7;
    /**
     * The five le_licence_dialog_permission_ variants each name one combination of access areas in
     * their identifiers. The caller has to pick the matching constant for the combination it
     * shows, and this class offers no lookup between them.
     */
    public static final int le_licence_dialog_permission_contacts_calllog_location_net = 0x7f0a02d8;
    public static final int le_licence_dialog_permission_contacts_location_net = 0x7f0a02d9;
    public static final int le_licence_dialog_permission_contacts_net = 0x7f0a02da;
    public static final int le_licence_dialog_permission_location_net = 0x7f0a02db;
    public static final int le_licence_dialog_permission_net = 0x7f0a02dc;
    public static final int le_licence_dialog_privacy = 0x7f0a02dd;
    public static final int le_licence_dialog_title = 0x7f0a02de;
    public static final int le_licence_dialog_user = 0x7f0a02df;
    public static final int le_licence_dialog_user_privacy = 0x7f0a02e0;
    public static final int le_login_hint = 0x7f0a02e1;
    public static final int le_map_name = 0x7f0a02e2;
    public static final int le_max = 0x7f0a00e0;
    /**
     * le_numeric_date_format_ymd is another string ID whose text must be fetched and then passed
     * to a formatter; the int itself carries no pattern.
     */
    public static final int le_numeric_date_format_ymd = 0x7f0a02e3;
    public static final int le_pai_voice_share = 0x7f0a02e4;
    public static final int le_permission_des_head = 0x7f0a02e5;
    public static final int le_permission_des_tail = 0x7f0a02e6;
    public static final int le_permission_dialog_btn_agree = 0x7f0a02e7;
    public static final int le_permission_dialog_btn_exit = 0x7f0a02e8;
    public static final int le_permission_high_light = 0x7f0a0363;
    public static final int le_permission_request = 0x7f0a02e9;
    public static final int le_phone = 0x7f0a00e1;
    /**
     * The le_ptr_ entries come in two triples, with and without from_bottom, covering pull,
     * refreshing and release labels at 0x02ea to 0x02ef. These are distinct from pull_to_refresh,
     * refreshing and release_to_refresh in the low run (0x0145, 0x0147, 0x0152).
     */
    public static final int le_ptr_from_bottom_pull_label = 0x7f0a02ea;
    public static final int le_ptr_from_bottom_refreshing_label = 0x7f0a02eb;
    public static final int le_ptr_from_bottom_release_label = 0x7f0a02ec;
    public static final int le_ptr_pull_label = 0x7f0a02ed;
    public static final int le_ptr_refreshing_label = 0x7f0a02ee;
    public static final int le_ptr_release_label = 0x7f0a02ef;
    public static final int le_recipient_edit_imeActionLabel = 0x7f0a02f0;
    public static final int le_select = 0x7f0a02f1;
    public static final int le_share_default_select_tips = 0x7f0a02f2;
    /**
     * le_share_give and le_share_to are 0x0358 and 0x0359, at the start of the high run, while the
     * le_ names around them sit in 0x02f2 to 0x02f4. Sorted position and value diverge again.
     */
    public static final int le_share_give = 0x7f0a0358;
    public static final int le_share_to = 0x7f0a0359;
    public static final int le_special_holiday_father = 0x7f0a02f3;
    public static final int le_special_holiday_mother = 0x7f0a02f4;
    public static final int le_status_chushi = 0x7f0a02f5;
    public static final int le_status_day = 0x7f0a02f6;
    public static final int le_status_ershi = 0x7f0a02f7;
    /**
     * le_status_format1 and le_status_format2 are the two entries whose names mark them as
     * formats. If their text holds placeholders, they would be filled with the getString overload
     * that takes arguments, with the argument count matching that resource text.
     */
    public static final int le_status_format1 = 0x7f0a02f8;
    public static final int le_status_format2 = 0x7f0a02f9;
    public static final int le_status_leap = 0x7f0a02fa;
    public static final int le_status_month = 0x7f0a02fb;
    public static final int le_status_sanshi = 0x7f0a02fc;
    public static final int le_status_year = 0x7f0a02fd;
    public static final int le_text_redo = 0x7f0a02fe;
    public static final int le_text_section_select = 0x7f0a02ff;
    public static final int le_text_undo = 0x7f0a0300;
    public static final int le_text_word_select = 0x7f0a0301;
    public static final int le_tv = 0x7f0a00e2;
    public static final int lepinned = 0x7f0a0364;
    /**
     * The leui_ entries run consecutively from 0x0302 to 0x0309. They include the four volume icon
     * descriptions for incall, incall_outspeak, media and ringer.
     */
    public static final int leui_safe_volume_cancle = 0x7f0a0302;
    public static final int leui_safe_volume_continue = 0x7f0a0303;
    public static final int leui_safe_volume_title = 0x7f0a0304;
    public static final int leui_smart_sound_name = 0x7f0a0305;
    public static final int leui_volume_icon_description_incall = 0x7f0a0306;
    public static final int leui_volume_icon_description_incall_outspeak = 0x7f0a0307;
    public static final int leui_volume_icon_description_media = 0x7f0a0308;
    public static final int leui_volume_icon_description_ringer = 0x7f0a0309;
    public static final int locked_tip = 0x7f0a030a;
    /**
     * login_fail is 0x0365 in the high run, while login_success is 0x00ec among the other login_
     * names. Code that reports both outcomes must not assume the two are neighbours.
     */
    public static final int login_activity_loading = 0x7f0a00e3;
    public static final int login_activity_title = 0x7f0a00e4;
    public static final int login_fail = 0x7f0a0365;
    public static final int login_not_install_weixin = 0x7f0a00e5;
    public static final int login_number_hint_text = 0x7f0a00e6;
    public static final int login_number_hintuser_text = 0x7f0a00e7;
    public static final int login_password_hint_text = 0x7f0a00e8;
    public static final int login_password_hintpass_text = 0x7f0a00e9;
    public static final int login_qq = 0x7f0a00ea;
    public static final int login_rightvf_hint_text = 0x7f0a00eb;
    public static final int login_success = 0x7f0a00ec;
    public static final int login_to_messagelogin = 0x7f0a00ed;
    public static final int login_to_messagelogin_cancle = 0x7f0a00ee;
    public static final int login_to_messagelogin_ensure = 0x7f0a00ef;
    public static final int login_use_other_metherd = 0x7f0a00f0;
    public static final int login_vf_hint_text = 0x7f0a00f1;
    public static final int login_weibo = 0x7f0a00f2;
    /**
     * The loginactivity_third_part_login_ entries list one label per sign-in option at 0x00f6 to
     * 0x00fe. superid_loser is its own separate identifier. Showing only the options an app
     * supports means picking these constants one by one.
     */
    public static final int loginactivity_check_login_method = 0x7f0a00f3;
    public static final int loginactivity_new_user_guide_subtite = 0x7f0a00f4;
    public static final int loginactivity_new_user_guide_tite = 0x7f0a00f5;
    public static final int loginactivity_third_part_login = 0x7f0a00f6;
    public static final int loginactivity_third_part_login_fb = 0x7f0a00f7;
    public static final int loginactivity_third_part_login_google = 0x7f0a00f8;
    public static final int loginactivity_third_part_login_qq = 0x7f0a00f9;
    public static final int loginactivity_third_part_login_sina = 0x7f0a00fa;
    public static final int loginactivity_third_part_login_superid = 0x7f0a00fb;
    public static final int loginactivity_third_part_login_superid_loser = 0x7f0a00fc;
    public static final int loginactivity_third_part_login_tw = 0x7f0a00fd;
    public static final int loginactivity_third_part_login_wx = 0x7f0a00fe;
    public static final int loginshare_activity_title = 0x7f0a00ff;
    public static final int logout_prompt_dialog_content = 0x7f0a0100;
    public static final int logout_prompt_dialog_yesbutton = 0x7f0a0101;
    public static final int message_login_authcode_title = 0x7f0a0102;
    public static final int message_login_authcode_title_email = 0x7f0a0103;
    public static final int message_register = 0x7f0a0104;
    public static final int message_send_success = 0x7f0a0105;
    /**
     * messenger_send_button_text (0x0025) sorts among the m names but belongs numerically to the
     * lowest block that starts with com_facebook_.
     */
    public static final int messenger_send_button_text = 0x7f0a0025;
    /**
     * minute (0x030b) and time_minute (0x0229) are separate resources, as are hour and time_hour.
     * Callers must pick the one whose text fits their display, since the two may differ.
     */
    public static final int minute = 0x7f0a030b;
    public static final int more_account = 0x7f0a0106;
    public static final int moreaboutusactivity_webtitle = 0x7f0a0107;
    public static final int mute = 0x7f0a0108;
    public static final int mute_key_silent = 0x7f0a030c;
    public static final int my_device = 0x7f0a0109;
    public static final int net_no = 0x7f0a010a;
    public static final int network_alert = 0x7f0a010b;
    public static final int next_step = 0x7f0a010c;
    /**
     * The nicknamechange_prompt_dialog_ trio follows the same title, content and yesbutton pattern
     * as the account dialogs, at 0x010d to 0x010f.
     */
    public static final int nicknamechange_prompt_dialog_content = 0x7f0a010d;
    public static final int nicknamechange_prompt_dialog_title = 0x7f0a010e;
    public static final int nicknamechange_prompt_dialog_yesbutton = 0x7f0a010f;
    public static final int no_hisitory = 0x7f0a0110;
    public static final int no_network = 0x7f0a0111;
    public static final int not_install = 0x7f0a0112;
    public static final int not_more_devices = 0x7f0a0113;
    public static final int not_updated_yet = 0x7f0a0114;
    public static final int notevfcode_text = 0x7f0a0115;
    public static final int now_register = 0x7f0a0116;
    public static final int number_all_contact = 0x7f0a0117;
    public static final int number_more_contact = 0x7f0a0118;
    /**
     * off and on are 0x030d and 0x030e, while open_contact on the next lines drops back to 0x011c.
     * Toggle labels should reference these two fields directly.
     */
    public static final int off = 0x7f0a030d;
    public static final int on = 0x7f0a030e;
    public static final int one_step_login = 0x7f0a0119;
    public static final int one_step_login_message = 0x7f0a011a;
    public static final int one_step_login_send = 0x7f0a011b;
    public static final int open_contact = 0x7f0a011c;
    public static final int open_failed = 0x7f0a011d;
    public static final int open_otg_text = 0x7f0a030f;
    public static final int open_setting = 0x7f0a011e;
    public static final int open_storage = 0x7f0a0310;
    public static final int open_storage_text = 0x7f0a0311;
    public static final int orange_value = 0x7f0a0366;
    public static final int other_devices = 0x7f0a011f;
    public static final int outgoing_audio_not_good = 0x7f0a0120;
    public static final int outgoing_vedio_not_good = 0x7f0a0121;
    public static final int password_hint_text2 = 0x7f0a0122;
    public static final int password_moderate = 0x7f0a0123;
    public static final int password_strong = 0x7f0a0124;
    public static final int password_weak = 0x7f0a0125;
    /**
     * The 45 pattern_ entries form the largest family of date and time patterns. Many have a _12
     * sibling that often lies in a different run. Worked example: pattern_detail_today is 0x0369
     * but pattern_detail_today_12 is 0x031b, and pattern_time_simple is 0x0373 while its _12 form
     * is 0x032d. Choosing between the two forms has to select the field, not add an offset.
     */
    public static final int pattern_date_complete = 0x7f0a0367;
    public static final int pattern_date_simple = 0x7f0a0368;
    public static final int pattern_day = 0x7f0a0312;
    public static final int pattern_detail_future = 0x7f0a0313;
    public static final int pattern_detail_future_12 = 0x7f0a0314;
    public static final int pattern_detail_over_century = 0x7f0a0315;
    public static final int pattern_detail_over_century_12 = 0x7f0a0316;
    public static final int pattern_detail_over_week = 0x7f0a0317;
    public static final int pattern_detail_over_week_12 = 0x7f0a0318;
    public static final int pattern_detail_over_year = 0x7f0a0319;
    public static final int pattern_detail_over_year_12 = 0x7f0a031a;
    public static final int pattern_detail_today = 0x7f0a0369;
    public static final int pattern_detail_today_12 = 0x7f0a031b;
    public static final int pattern_detail_within_week = 0x7f0a031c;
    public static final int pattern_detail_within_week_12 = 0x7f0a031d;
    public static final int pattern_detail_yesterday = 0x7f0a031e;
    public static final int pattern_detail_yesterday_12 = 0x7f0a031f;
    public static final int pattern_group_future = 0x7f0a036a;
    public static final int pattern_group_over_century = 0x7f0a036b;
    public static final int pattern_group_over_month = 0x7f0a0320;
    public static final int pattern_group_over_year = 0x7f0a0321;
    public static final int pattern_group_today = 0x7f0a0322;
    public static final int pattern_group_within_month = 0x7f0a0323;
    public static final int pattern_group_within_week = 0x7f0a0324;
    public static final int pattern_group_yesterday = 0x7f0a0325;
    public static final int pattern_hour = 0x7f0a0326;
    public static final int pattern_list_future = 0x7f0a036c;
    public static final int pattern_list_over_century = 0x7f0a036d;
    public static final int pattern_list_over_week = 0x7f0a036e;
    public static final int pattern_list_over_year = 0x7f0a036f;
    public static final int pattern_list_today = 0x7f0a0370;
    public static final int pattern_list_today_12 = 0x7f0a0327;
    public static final int pattern_list_within_week = 0x7f0a0371;
    /**
     * pattern_list_yesterday has no _12 sibling, unlike pattern_list_today. Code that switches
     * every list pattern to a _12 form needs a fallback for names without one.
     */
    public static final int pattern_list_yesterday = 0x7f0a0328;
    public static final int pattern_minute = 0x7f0a0329;
    public static final int pattern_month_day = 0x7f0a032a;
    public static final int pattern_second = 0x7f0a032b;
    public static final int pattern_time_complete = 0x7f0a0372;
    public static final int pattern_time_complete_12 = 0x7f0a032c;
    public static final int pattern_time_simple = 0x7f0a0373;
    public static final int pattern_time_simple_12 = 0x7f0a032d;
    public static final int pattern_today = 0x7f0a032e;
    public static final int pattern_tomorrow = 0x7f0a032f;
    public static final int pattern_week_complete = 0x7f0a0374;
    public static final int pattern_yesterday = 0x7f0a0330;
    /**
     * The perm_, permdesc_ and permlab_ entries (0x0331 to 0x0335) are label and description
     * texts. permdesc_read_phone_bind_key and permlab_read_phone_bind_key form one pair split by
     * permission_remember_choice at 0x0334.
     */
    public static final int perm_wakeLock_stats = 0x7f0a0331;
    public static final int permdesc_read_phone_bind_key = 0x7f0a0332;
    public static final int permdesc_wakeLock_stats = 0x7f0a0333;
    /**
     * The permission_ entries are mostly low (0x0126 to 0x012c), but permission_remember_choice
     * sits at 0x0334. Each permission rationale, such as audio, camera, contact or phone, is its
     * own constant.
     */
    public static final int permission_audio = 0x7f0a0126;
    public static final int permission_camera = 0x7f0a0127;
    public static final int permission_contact = 0x7f0a0128;
    public static final int permission_error = 0x7f0a0129;
    public static final int permission_phone = 0x7f0a012a;
    public static final int permission_remember_choice = 0x7f0a0334;
    public static final int permission_setting = 0x7f0a012b;
    public static final int permission_strong = 0x7f0a012c;
    public static final int permlab_read_phone_bind_key = 0x7f0a0335;
    /**
     * The personalinfo_ entries are consecutive from 0x012d to 0x013e. Gender labels
     * personalinfo_men and personalinfo_women are separate IDs. A date picker label uses
     * personalinfo_year and personalinfo_day.
     */
    public static final int personalinfo_area = 0x7f0a012d;
    public static final int personalinfo_birthday = 0x7f0a012e;
    public static final int personalinfo_birthday_over_current_date = 0x7f0a012f;
    public static final int personalinfo_day = 0x7f0a0130;
    public static final int personalinfo_find_password = 0x7f0a0131;
    public static final int personalinfo_gender = 0x7f0a0132;
    public static final int personalinfo_head_image = 0x7f0a0133;
    public static final int personalinfo_head_nickname = 0x7f0a0134;
    public static final int personalinfo_head_nickname_cannot_empty = 0x7f0a0135;
    public static final int personalinfo_head_nickname_modifyrule = 0x7f0a0136;
    public static final int personalinfo_logout = 0x7f0a0137;
    public static final int personalinfo_men = 0x7f0a0138;
    public static final int personalinfo_modify_password = 0x7f0a0139;
    public static final int personalinfo_no_data = 0x7f0a013a;
    public static final int personalinfo_title = 0x7f0a013b;
    public static final int personalinfo_update_head_image_failure = 0x7f0a013c;
    public static final int personalinfo_women = 0x7f0a013d;
    public static final int personalinfo_year = 0x7f0a013e;
    public static final int phone_login = 0x7f0a013f;
    public static final int phone_number_hint_text = 0x7f0a0140;
    /**
     * placeholder_symbol_4 is a string ID like any other. Its text is defined only in the resource
     * table, so code must fetch it rather than assume what it contains.
     */
    public static final int placeholder_symbol_4 = 0x7f0a0336;
    public static final int please_link_network = 0x7f0a0141;
    /**
     * privacy_guard_dialog_summary is 0x0337 but privacy_guard_dialog_title is 0x0375. A dialog
     * needs both constants by name.
     */
    public static final int privacy_guard_dialog_summary = 0x7f0a0337;
    public static final int privacy_guard_dialog_title = 0x7f0a0375;
    public static final int prohibit = 0x7f0a0338;
    public static final int prohibit_value = 0x7f0a0339;
    public static final int public_loading_datanull = 0x7f0a0142;
    public static final int public_loading_no_net = 0x7f0a0143;
    public static final int public_loading_text = 0x7f0a0144;
    public static final int pull_to_refresh = 0x7f0a0145;
    public static final int read_phone_number_failure = 0x7f0a0146;
    /**
     * reboot through reboot_tip occupy 0x033a to 0x033f. reboot_btn and reboot_btn_v2 are distinct
     * IDs, so the choice between them is made in the caller.
     */
    public static final int reboot = 0x7f0a033a;
    public static final int reboot_btn = 0x7f0a033b;
    public static final int reboot_btn_v2 = 0x7f0a033c;
    public static final int reboot_confirm = 0x7f0a033d;
    public static final int reboot_confirm_question = 0x7f0a033e;
    public static final int reboot_tip = 0x7f0a033f;
    public static final int red_value = 0x7f0a0376;
    public static final int refreshing = 0x7f0a0147;
    public static final int refuse_adb_install = 0x7f0a0340;
    /**
     * The register_ entries run from 0x0148 to 0x0151. The three register_password_tip_ entries
     * are one, three, two in name order, giving 0x014b, 0x014c, 0x014d. An ordered list of tips
     * should name them explicitly rather than rely on value order.
     */
    public static final int register = 0x7f0a0148;
    public static final int register_check_mob = 0x7f0a0149;
    public static final int register_password_subtitle = 0x7f0a014a;
    public static final int register_password_tip_one = 0x7f0a014b;
    public static final int register_password_tip_three = 0x7f0a014c;
    public static final int register_password_tip_two = 0x7f0a014d;
    public static final int register_password_title = 0x7f0a014e;
    public static final int register_success_to_login = 0x7f0a014f;
    public static final int register_tip = 0x7f0a0150;
    public static final int register_title = 0x7f0a0151;
    public static final int release_to_refresh = 0x7f0a0152;
    public static final int remote_control = 0x7f0a0153;
    public static final int reset_devices_name = 0x7f0a0154;
    /**
     * The resolution_fd/hd/sd_setting entries are 0x0155 to 0x0157. A selector listing them in the
     * order fd, hd, sd follows value order only because that is also name order.
     */
    public static final int resolution_fd_setting = 0x7f0a0155;
    public static final int resolution_hd_setting = 0x7f0a0156;
    public static final int resolution_sd_setting = 0x7f0a0157;
    public static final int ringtone_silent = 0x7f0a0377;
    public static final int save = 0x7f0a0158;
    public static final int scale_x = 0x7f0a0378;
    public static final int scale_y = 0x7f0a0379;
    public static final int scan_download_hometime = 0x7f0a0159;
    public static final int search_text = 0x7f0a015a;
    public static final int select_album = 0x7f0a015b;
    public static final int select_cammare = 0x7f0a015c;
    public static final int seletc_from_camera = 0x7f0a015d;
    public static final int seletc_from_image = 0x7f0a015e;
    public static final int send_give = 0x7f0a0341;
    public static final int send_message_code_success = 0x7f0a015f;
    public static final int send_sms_failure = 0x7f0a0160;
    public static final int send_to = 0x7f0a0342;
    public static final int service_agreement = 0x7f0a0161;
    public static final int set_device_name = 0x7f0a0162;
    /**
     * The setting_ entries form a consecutive run from 0x0163 to 0x0184. setting_update_ok and
     * setting_updateok are different IDs (0x0182, 0x0184) that differ by one underscore, so a typo
     * compiles and shows the other text.
     */
    public static final int setting_about = 0x7f0a0163;
    public static final int setting_ask_exit = 0x7f0a0164;
    public static final int setting_big_pic = 0x7f0a0165;
    public static final int setting_cancle = 0x7f0a0166;
    public static final int setting_cp_ok = 0x7f0a0167;
    public static final int setting_currency = 0x7f0a0168;
    public static final int setting_currency_privacy = 0x7f0a0169;
    public static final int setting_currency_remind = 0x7f0a016a;
    public static final int setting_currency_sync_remind = 0x7f0a016b;
    public static final int setting_currency_text = 0x7f0a016c;
    public static final int setting_exitaccount = 0x7f0a016d;
    public static final int setting_faile_pic = 0x7f0a016e;
    public static final int setting_feedback = 0x7f0a016f;
    public static final int setting_feedback_choosepic = 0x7f0a0170;
    public static final int setting_feedback_commit = 0x7f0a0171;
    public static final int setting_feedback_deletpic = 0x7f0a0172;
    public static final int setting_feedback_pic = 0x7f0a0173;
    public static final int setting_feedback_submmit = 0x7f0a0174;
    public static final int setting_info = 0x7f0a0175;
    public static final int setting_numphone = 0x7f0a0176;
    public static final int setting_ok_pic = 0x7f0a0177;
    public static final int setting_other_agreement = 0x7f0a0178;
    public static final int setting_pic_on = 0x7f0a0179;
    public static final int setting_portrait = 0x7f0a017a;
    public static final int setting_replace_preview = 0x7f0a017b;
    public static final int setting_select_camera = 0x7f0a017c;
    public static final int setting_select_photo = 0x7f0a017d;
    public static final int setting_update = 0x7f0a017e;
    public static final int setting_update_dialog = 0x7f0a017f;
    public static final int setting_update_failed = 0x7f0a0180;
    public static final int setting_update_netout = 0x7f0a0181;
    public static final int setting_update_ok = 0x7f0a0182;
    public static final int setting_updateing = 0x7f0a0183;
    public static final int setting_updateok = 0x7f0a0184;
    public static final int setup_self = 0x7f0a0343;
    /**
     * The share_ entries split across runs. share, share_app, share_cancel and the social-network
     * labels are low (0x0185 to 0x0194). share_browser_, share_gallery_ and share_email_ entries
     * sit at 0x0344 to 0x0353. share_send_to is 0x037a, the highest value in the class.
     */
    public static final int share = 0x7f0a0185;
    public static final int share_app = 0x7f0a0186;
    public static final int share_browser_add_bookmark = 0x7f0a0344;
    public static final int share_browser_add_collect = 0x7f0a0345;
    public static final int share_browser_add_home = 0x7f0a0346;
    public static final int share_browser_copy_link = 0x7f0a0347;
    public static final int share_browser_save_page = 0x7f0a0348;
    public static final int share_browser_search = 0x7f0a0349;
    public static final int share_browser_send_deskTop = 0x7f0a034a;
    public static final int share_cancel = 0x7f0a0187;
    public static final int share_email_share_to_letv_cloud = 0x7f0a034b;
    public static final int share_fail = 0x7f0a0188;
    public static final int share_friends_circle = 0x7f0a0189;
    public static final int share_gallery_detail = 0x7f0a034c;
    public static final int share_gallery_download = 0x7f0a034d;
    public static final int share_gallery_set_contact_photo = 0x7f0a034e;
    public static final int share_gallery_set_ppt = 0x7f0a034f;
    public static final int share_gallery_set_wallpaper = 0x7f0a0350;
    public static final int share_gallery_to_dlna = 0x7f0a0351;
    public static final int share_mms = 0x7f0a018a;
    public static final int share_ok = 0x7f0a018b;
    public static final int share_pp = 0x7f0a018c;
    public static final int share_send_sms = 0x7f0a018d;
    /**
     * share_send_to, share_to and send_to are three separate IDs (0x037a, 0x0354, 0x0342), so
     * picking one is picking its specific text.
     */
    public static final int share_send_to = 0x7f0a037a;
    public static final int share_send_wxnote = 0x7f0a018e;
    public static final int share_send_wxtitle = 0x7f0a018f;
    public static final int share_show_more = 0x7f0a0352;
    public static final int share_sms = 0x7f0a0190;
    public static final int share_title = 0x7f0a0353;
    public static final int share_to = 0x7f0a0354;
    public static final int share_wechat = 0x7f0a0191;
    public static final int share_wei = 0x7f0a0192;
    public static final int share_wei_frid = 0x7f0a0193;
    public static final int share_weibo = 0x7f0a0194;
    public static final int shortcut_nickname_dialog_subtitle = 0x7f0a0195;
    public static final int shortcut_nickname_dialog_title = 0x7f0a0196;
    public static final int shortcut_nickname_dialog_yesbutton = 0x7f0a0197;
    /**
     * shutdow_btn keeps this spelling as its identifier, next to shutdown_tip. They are adjacent
     * values, 0x0355 and 0x0356.
     */
    public static final int shutdow_btn = 0x7f0a0355;
    public static final int shutdown_tip = 0x7f0a0356;
    public static final int skip = 0x7f0a0198;
    public static final int soft_update_info = 0x7f0a0199;
    public static final int soft_update_later = 0x7f0a019a;
    public static final int soft_update_no = 0x7f0a019b;
    public static final int soft_update_title = 0x7f0a019c;
    public static final int soft_update_updatebtn = 0x7f0a019d;
    public static final int soft_updating = 0x7f0a019e;
    public static final int speaker = 0x7f0a019f;
    /**
     * The 109 superid_ entries take the consecutive values 0x01a0 to 0x020c, grouped by the name
     * parts aciton, action, tips and title. superid_aciton_ and superid_action_ are both real
     * prefixes here, so a caller must use whichever spelling its field has; autocompleting the
     * other one names a different or missing field.
     */
    public static final int superid_aciton_authrevise = 0x7f0a01a0;
    public static final int superid_aciton_close = 0x7f0a01a1;
    public static final int superid_aciton_closeview = 0x7f0a01a2;
    public static final int superid_aciton_notreceivedemail = 0x7f0a01a3;
    public static final int superid_aciton_rebundle = 0x7f0a01a4;
    public static final int superid_aciton_resend = 0x7f0a01a5;
    public static final int superid_aciton_resubmit = 0x7f0a01a6;
    public static final int superid_aciton_submit = 0x7f0a01a7;
    public static final int superid_aciton_unfreeze = 0x7f0a01a8;
    public static final int superid_action_agreeitem = 0x7f0a01a9;
    public static final int superid_action_back = 0x7f0a01aa;
    public static final int superid_action_cancel = 0x7f0a01ab;
    public static final int superid_action_changephone = 0x7f0a01ac;
    public static final int superid_action_clip = 0x7f0a01ad;
    public static final int superid_action_codesend = 0x7f0a01ae;
    public static final int superid_action_edit = 0x7f0a01af;
    public static final int superid_action_exit = 0x7f0a01b0;
    public static final int superid_action_makesureauth = 0x7f0a01b1;
    public static final int superid_action_rebundleface = 0x7f0a01b2;
    public static final int superid_action_rescan = 0x7f0a01b3;
    public static final int superid_action_retry = 0x7f0a01b4;
    public static final int superid_action_save = 0x7f0a01b5;
    public static final int superid_action_sendcode = 0x7f0a01b6;
    public static final int superid_action_sendcodeing = 0x7f0a01b7;
    public static final int superid_action_set = 0x7f0a01b8;
    public static final int superid_action_startscan = 0x7f0a01b9;
    public static final int superid_action_sure = 0x7f0a01ba;
    public static final int superid_action_takefromalbum = 0x7f0a01bb;
    public static final int superid_action_takepic = 0x7f0a01bc;
    public static final int superid_china = 0x7f0a01bd;
    public static final int superid_need_hack_detect = 0x7f0a01be;
    /**
     * The superid_tips_ entries are status and error messages listed alphabetically. Code mapping
     * an error condition to its message must name the constant for each case, since no code-to-ID
     * table exists in this class.
     */
    public static final int superid_tips_accounthasbeenfrozen = 0x7f0a01bf;
    public static final int superid_tips_actionnull = 0x7f0a01c0;
    public static final int superid_tips_apptokenfail = 0x7f0a01c1;
    public static final int superid_tips_apptokennull = 0x7f0a01c2;
    public static final int superid_tips_auditing = 0x7f0a01c3;
    public static final int superid_tips_authtips = 0x7f0a01c4;
    public static final int superid_tips_avatarnull = 0x7f0a01c5;
    public static final int superid_tips_bright = 0x7f0a01c6;
    public static final int superid_tips_bundlemissingface = 0x7f0a01c7;
    public static final int superid_tips_bundlemissingfaceoperate = 0x7f0a01c8;
    public static final int superid_tips_cameraerror = 0x7f0a01c9;
    public static final int superid_tips_cameraerrortips = 0x7f0a01ca;
    public static final int superid_tips_codeerror = 0x7f0a01cb;
    public static final int superid_tips_codeoverlimit = 0x7f0a01cc;
    public static final int superid_tips_connecttimeout = 0x7f0a01cd;
    public static final int superid_tips_emtokenerror = 0x7f0a01ce;
    public static final int superid_tips_facecomparefail = 0x7f0a01cf;
    public static final int superid_tips_facerebundlefreeze = 0x7f0a01d0;
    public static final int superid_tips_fakeid = 0x7f0a01d1;
    public static final int superid_tips_firststart = 0x7f0a01d2;
    public static final int superid_tips_focusing = 0x7f0a01d3;
    public static final int superid_tips_getsuccess = 0x7f0a01d4;
    public static final int superid_tips_guidedark = 0x7f0a01d5;
    public static final int superid_tips_guideerror = 0x7f0a01d6;
    public static final int superid_tips_guideerthree = 0x7f0a01d7;
    public static final int superid_tips_guidelight = 0x7f0a01d8;
    public static final int superid_tips_guidelock = 0x7f0a01d9;
    public static final int superid_tips_guideregisterbundle = 0x7f0a01da;
    public static final int superid_tips_guideregisterer = 0x7f0a01db;
    public static final int superid_tips_guidestart = 0x7f0a01dc;
    public static final int superid_tips_idexist = 0x7f0a01dd;
    public static final int superid_tips_infonull = 0x7f0a01de;
    public static final int superid_tips_init = 0x7f0a01df;
    public static final int superid_tips_inputcode = 0x7f0a01e0;
    public static final int superid_tips_inputphone = 0x7f0a01e1;
    public static final int superid_tips_inputphonetips = 0x7f0a01e2;
    public static final int superid_tips_loginfail = 0x7f0a01e3;
    public static final int superid_tips_loginsuccess = 0x7f0a01e4;
    public static final int superid_tips_missingface = 0x7f0a01e5;
    public static final int superid_tips_namenull = 0x7f0a01e6;
    public static final int superid_tips_neterror = 0x7f0a01e7;
    public static final int superid_tips_nickname = 0x7f0a01e8;
    public static final int superid_tips_noauth = 0x7f0a01e9;
    public static final int superid_tips_nocamapp = 0x7f0a01ea;
    public static final int superid_tips_noface = 0x7f0a01eb;
    public static final int superid_tips_nologin = 0x7f0a01ec;
    public static final int superid_tips_picnotexist = 0x7f0a01ed;
    public static final int superid_tips_rebundleapplication = 0x7f0a01ee;
    public static final int superid_tips_rebundling = 0x7f0a01ef;
    public static final int superid_tips_rescan = 0x7f0a01f0;
    public static final int superid_tips_secureemailfail = 0x7f0a01f1;
    public static final int superid_tips_secureemailtexta = 0x7f0a01f2;
    public static final int superid_tips_secureemailtextb = 0x7f0a01f3;
    public static final int superid_tips_secureemailtextc = 0x7f0a01f4;
    public static final int superid_tips_secureemailtexttips = 0x7f0a01f5;
    public static final int superid_tips_secureemailwarn = 0x7f0a01f6;
    public static final int superid_tips_sockettimeout = 0x7f0a01f7;
    public static final int superid_tips_sslnotsafe = 0x7f0a01f8;
    public static final int superid_tips_steady = 0x7f0a01f9;
    public static final int superid_tips_takepicerror = 0x7f0a01fa;
    public static final int superid_tips_tokennull = 0x7f0a01fb;
    public static final int superid_tips_uidnull = 0x7f0a01fc;
    public static final int superid_tips_unfreezesubmit = 0x7f0a01fd;
    public static final int superid_tips_verifyfail = 0x7f0a01fe;
    public static final int superid_tips_verifysuccess = 0x7f0a01ff;
    /**
     * The superid_title_ entries (0x0200 to 0x020c) are screen titles, separate from the tips and
     * actions above.
     */
    public static final int superid_title_auth = 0x7f0a0200;
    public static final int superid_title_authtipstitle = 0x7f0a0201;
    public static final int superid_title_bundle = 0x7f0a0202;
    public static final int superid_title_country = 0x7f0a0203;
    public static final int superid_title_editinfo = 0x7f0a0204;
    public static final int superid_title_faceinfo = 0x7f0a0205;
    public static final int superid_title_fakeid = 0x7f0a0206;
    public static final int superid_title_login = 0x7f0a0207;
    public static final int superid_title_secureemail = 0x7f0a0208;
    public static final int superid_title_srvitem = 0x7f0a0209;
    public static final int superid_title_unfreeze = 0x7f0a020a;
    public static final int superid_title_verify = 0x7f0a020b;
    public static final int superid_title_welcome = 0x7f0a020c;
    /**
     * switch_camera and system_message close the low run segment before the tab_ entries at 0x020f
     * to 0x0215.
     */
    public static final int switch_camera = 0x7f0a020d;
    public static final int system_message = 0x7f0a020e;
    public static final int tab_blacklist = 0x7f0a020f;
    public static final int tab_calllog = 0x7f0a0210;
    public static final int tab_contacts = 0x7f0a0211;
    public static final int tab_contacts_not = 0x7f0a0212;
    public static final int tab_dial = 0x7f0a0213;
    public static final int tab_my = 0x7f0a0214;
    public static final int tab_set = 0x7f0a0215;
    /**
     * The text_ weekday entries are in alphabetical order, not calendar order. Worked example:
     * text_monday is 0x021d and text_tuesday is 0x0222, a gap of five, because friday, pm,
     * saturday, sunday and thursday sort between them. A weekday lookup must use an explicit array
     * of these fields.
     */
    public static final int text_am = 0x7f0a0216;
    public static final int text_call_status = 0x7f0a0217;
    public static final int text_call_video = 0x7f0a0218;
    public static final int text_call_voip = 0x7f0a0219;
    public static final int text_calllog_delete = 0x7f0a021a;
    public static final int text_format_now = 0x7f0a021b;
    public static final int text_friday = 0x7f0a021c;
    public static final int text_monday = 0x7f0a021d;
    public static final int text_pm = 0x7f0a021e;
    public static final int text_saturday = 0x7f0a021f;
    public static final int text_sunday = 0x7f0a0220;
    public static final int text_thursday = 0x7f0a0221;
    public static final int text_tuesday = 0x7f0a0222;
    public static final int text_wednesday = 0x7f0a0223;
    public static final int text_yesterday = 0x7f0a0224;
    public static final int third_part_login_tip = 0x7f0a0225;
    /**
     * The time_ unit entries day, error, hour, minute, month and year sit at 0x0226 to 0x022b.
     * time_error lies between the unit labels only because of name sorting.
     */
    public static final int time_day = 0x7f0a0226;
    public static final int time_error = 0x7f0a0227;
    public static final int time_hour = 0x7f0a0228;
    public static final int time_minute = 0x7f0a0229;
    public static final int time_month = 0x7f0a022a;
    public static final int time_year = 0x7f0a022b;
    public static final int title_alert = 0x7f0a022c;
    /**
     * toast_auth_code and toast_cannot_add_contact are separate message IDs, and toggle_debug and
     * try_again follow at 0x022f and 0x0230.
     */
    public static final int toast_auth_code = 0x7f0a022d;
    public static final int toast_cannot_add_contact = 0x7f0a022e;
    public static final int toggle_debug = 0x7f0a022f;
    public static final int try_again = 0x7f0a0230;
    public static final int tv_feed_submit = 0x7f0a0231;
    /**
     * tv_recommend and the three tv_recommend_note entries are 0x0232 to 0x0235. tv_recommend_note
     * has no numeric suffix, while note2 and note3 do.
     */
    public static final int tv_recommend = 0x7f0a0232;
    public static final int tv_recommend_note = 0x7f0a0233;
    public static final int tv_recommend_note2 = 0x7f0a0234;
    public static final int tv_recommend_note3 = 0x7f0a0235;
    public static final int tv_update = 0x7f0a0236;
    public static final int tv_useragreement = 0x7f0a0237;
    public static final int updata_network_alert = 0x7f0a0238;
    public static final int updated_at = 0x7f0a0239;
    public static final int updated_just_now = 0x7f0a023a;
    /**
     * verificationcode_dialog_hint_text and verificationcode_dialog_title are adjacent (0x023b,
     * 0x023c), so a dialog fetches hint and title as two lookups.
     */
    public static final int verificationcode_dialog_hint_text = 0x7f0a023b;
    public static final int verificationcode_dialog_title = 0x7f0a023c;
    public static final int verify_phone_failure = 0x7f0a023d;
    public static final int verify_phone_success = 0x7f0a023e;
    public static final int verify_pwd_failure = 0x7f0a023f;
    public static final int verify_pwd_tip = 0x7f0a0240;
    public static final int vfcode_hint_text = 0x7f0a0241;
    /**
     * video_call, voice_call and voice_chat are three distinct IDs. The call type shown depends
     * only on which field the caller passes.
     */
    public static final int video_call = 0x7f0a0242;
    public static final int voice_call = 0x7f0a0243;
    public static final int voice_chat = 0x7f0a0244;
    public static final int weibo_name = 0x7f0a0357;
    /**
     * The weibosdk_demo_ entries are the last names alphabetically and hold 0x0245 to 0x0249. That
     * is the end of one low run, since adb_prompt_info continues at 0x024a.
     * weibosdk_demo_token_to_string_format_1 is named as a format; if its text has placeholders,
     * supply matching arguments through the getString overload that formats, or the unfilled text
     * appears as is.
     */
    public static final int weibosdk_demo_toast_auth_canceled = 0x7f0a0245;
    public static final int weibosdk_demo_toast_auth_failed = 0x7f0a0246;
    public static final int weibosdk_demo_toast_auth_success = 0x7f0a0247;
    public static final int weibosdk_demo_token_has_existed = 0x7f0a0248;
    public static final int weibosdk_demo_token_to_string_format_1 = 0x7f0a0249;
}
