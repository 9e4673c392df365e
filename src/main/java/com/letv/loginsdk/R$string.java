/*
 * Gives each string name a fixed int value. Every field is a public static final int of a final
 * class with no methods. Java copies these compile-time constants into reading classes when those
 * classes are compiled, so editing a value here reaches callers only once they are recompiled. The
 * fields fall into an unordered first list, a superid block under its own Javadoc that is
 * numerically gap-free, and an unprefixed list at the end. That last list reuses the same numeric
 * ranges as the first, so values adjacent in number are often far apart in the listing.
 */
package com.letv.loginsdk;

public final class R$string {
    /**
     * The three account_freeze_prompt_dialog_ fields take 2131361830 to 2131361832. With
     * messenger_send_button_text at 2131361829 and the com_facebook_ and common_ fields in the
     * lower list, they close a gap-free run that starts at 2131361792; 2131361833 has no name
     * here.
     */
    public static final int account_freeze_prompt_dialog_Yesbutton = 2131361830;
    public static final int account_freeze_prompt_dialog_content = 2131361831;
    public static final int account_freeze_prompt_dialog_title = 2131361832;
    /**
     * The account_token_failure_dialog_ trio holds 2131361838 to 2131361840, while account_label
     * at 2131361834 and action_settings at 2131361841 are listed far below, so neighbors in value
     * are not neighbors in the listing.
     */
    public static final int account_token_failure_dialog_Yesbutton = 2131361838;
    public static final int account_token_failure_dialog_content = 2131361839;
    public static final int account_token_failure_dialog_title = 2131361840;
    public static final int bind_phone_failure_tip = 2131361849;
    public static final int bind_phone_title = 2131361850;
    public static final int bring_paramers_error = 2131361851;
    public static final int button_loading_text = 2131361852;
    public static final int channel_filter_no_content = 2131361857;
    /**
     * The four countdown_get_again_text_ values run from 2131361890 to 2131361893, the _email and
     * _message forms first and the _one forms after. customer_service_phone and
     * customer_service_title in the lower list continue at 2131361895 and 2131361896.
     */
    public static final int countdown_get_again_text_email = 2131361890;
    public static final int countdown_get_again_text_message = 2131361891;
    public static final int countdown_get_again_text_one = 2131361892;
    public static final int countdown_get_again_text_one_email = 2131361893;
    /**
     * email_error_tip and email_send_success hold 2131361928 and 2131361929, and ensure in the
     * lower list takes the next value, 2131361930.
     */
    public static final int email_error_tip = 2131361928;
    public static final int email_send_success = 2131361929;
    /**
     * This value, 2131361945, sits between find_password_default_phone_number at 2131361944 and
     * find_password_tip at 2131361946, both listed much further down.
     */
    public static final int find_password_send_soom = 2131361945;
    public static final int hot_play_error_net_null = 2131361962;
    /**
     * Together with input_error_hint at 2131361997 and input_right_authcode at 2131362000 from the
     * lower list, the input_ fields fill 2131361997 to 2131362004 with no gap.
     */
    public static final int input_password = 2131361998;
    public static final int input_phone_num = 2131361999;
    public static final int input_right_nickname = 2131362001;
    public static final int input_right_password = 2131362002;
    /**
     * From this value, 2131362019, up to moreaboutusactivity_webtitle at 2131362055, there is no
     * gap. The fields in that range are split between this list and the lower one; for example,
     * login_activity_title at 2131362020 is listed there.
     */
    public static final int login_activity_loading = 2131362019;
    /**
     * login_fail holds 2131362661, far above the login_ fields around it. The only other values in
     * this class above 2131362400 are account_type at 2131362650 and facebook_app_id at
     * 2131362654.
     */
    public static final int login_fail = 2131362661;
    public static final int login_not_install_weixin = 2131362021;
    public static final int login_number_hint_text = 2131362022;
    public static final int login_password_hintpass_text = 2131362025;
    public static final int login_qq = 2131362026;
    public static final int login_rightvf_hint_text = 2131362027;
    public static final int login_success = 2131362028;
    public static final int login_to_messagelogin = 2131362029;
    public static final int login_weibo = 2131362034;
    /**
     * At 2131362044, this field sits between loginactivity_third_part_login_superid at 2131362043
     * and loginactivity_third_part_login_tw at 2131362045, which are listed in the lower block.
     */
    public static final int loginactivity_third_part_login_superid_loser = 2131362044;
    public static final int logout_prompt_dialog_content = 2131362048;
    public static final int logout_prompt_dialog_yesbutton = 2131362049;
    public static final int message_login_authcode_title = 2131362050;
    public static final int message_login_authcode_title_email = 2131362051;
    public static final int message_send_success = 2131362053;
    /**
     * net_no holds 2131362058 and next_step 2131362060, leaving 2131362059 without a name. The
     * nicknamechange_prompt_dialog_ fields continue at 2131362061 to 2131362063.
     */
    public static final int net_no = 2131362058;
    public static final int next_step = 2131362060;
    public static final int nicknamechange_prompt_dialog_content = 2131362061;
    public static final int nicknamechange_prompt_dialog_title = 2131362062;
    public static final int nicknamechange_prompt_dialog_yesbutton = 2131362063;
    /**
     * The one_step_login fields take 2131362073 to 2131362075, three values in a row.
     */
    public static final int one_step_login = 2131362073;
    public static final int one_step_login_message = 2131362074;
    public static final int one_step_login_send = 2131362075;
    public static final int permission_error = 2131362089;
    /**
     * The personalinfo_ fields here and in the lower list together fill 2131362093 through
     * 2131362110 with no gap: eighteen values rising with the alphabetical order of their names,
     * from personalinfo_area to personalinfo_year.
     */
    public static final int personalinfo_birthday_over_current_date = 2131362095;
    public static final int personalinfo_day = 2131362096;
    public static final int personalinfo_find_password = 2131362097;
    public static final int personalinfo_head_nickname_cannot_empty = 2131362101;
    public static final int personalinfo_men = 2131362104;
    public static final int personalinfo_modify_password = 2131362105;
    public static final int personalinfo_no_data = 2131362106;
    public static final int personalinfo_update_head_image_failure = 2131362108;
    public static final int personalinfo_women = 2131362109;
    public static final int personalinfo_year = 2131362110;
    public static final int phone_login = 2131362111;
    public static final int phone_number_hint_text = 2131362112;
    /**
     * public_loading_datanull, public_loading_no_net and public_loading_text take 2131362114 to
     * 2131362116. phone_number_hint_text holds 2131362112, so 2131362113 has no name here.
     */
    public static final int public_loading_datanull = 2131362114;
    public static final int public_loading_no_net = 2131362115;
    public static final int public_loading_text = 2131362116;
    public static final int read_phone_number_failure = 2131362118;
    /**
     * The register fields in both lists fill 2131362120 to 2131362129 with no gap.
     * register_check_mob, at 2131362121, sits between register and register_password_subtitle from
     * the lower list.
     */
    public static final int register_check_mob = 2131362121;
    /**
     * Its value, 2131362144, falls inside the run from seletc_from_camera at 2131362141 to
     * service_agreement at 2131362145, all four others of which are in the lower list.
     */
    public static final int send_sms_failure = 2131362144;
    /**
     * The shortcut_nickname_dialog_ fields take 2131362197 to 2131362199, and skip in the lower
     * list follows at 2131362200.
     */
    public static final int shortcut_nickname_dialog_subtitle = 2131362197;
    public static final int shortcut_nickname_dialog_title = 2131362198;
    public static final int shortcut_nickname_dialog_yesbutton = 2131362199;
    public static final int third_part_login_tip = 2131362341;
    /**
     * These four verify_ fields take 2131362365 to 2131362368. With verificationcode_dialog_ at
     * 2131362363 and 2131362364 and vfcode_hint_text at 2131362369 from the lower list, they fill
     * 2131362363 to 2131362369.
     */
    public static final int verify_phone_failure = 2131362365;
    public static final int verify_phone_success = 2131362366;
    public static final int verify_pwd_failure = 2131362367;
    public static final int verify_pwd_tip = 2131362368;
    /**
     * The four weibosdk_demo_ fields here hold 2131362373, 2131362374, 2131362376 and 2131362377.
     * The missing 2131362375 belongs to weibosdk_demo_toast_auth_success, the last field of the
     * class.
     */
    public static final int weibosdk_demo_toast_auth_canceled = 2131362373;
    public static final int weibosdk_demo_toast_auth_failed = 2131362374;
    public static final int weibosdk_demo_token_has_existed = 2131362376;
    public static final int weibosdk_demo_token_to_string_format_1 = 2131362377;

    /** superid字符串  */
    public static final int superid_action_agreeitem = 2131362217;
    /**
     * Counting superid_action_agreeitem above at 2131362217, the fields from here to
     * superid_title_welcome hold the hundred values 2131362217 to 2131362316 in listing order with
     * no gap. Any new value placed in that stretch would collide with an existing field.
     */
    public static final int superid_action_back = 2131362218;
    public static final int superid_action_cancel = 2131362219;
    public static final int superid_action_changephone = 2131362220;
    public static final int superid_action_clip = 2131362221;
    public static final int superid_action_codesend = 2131362222;
    public static final int superid_action_edit = 2131362223;
    public static final int superid_action_exit = 2131362224;
    public static final int superid_action_makesureauth = 2131362225;
    public static final int superid_action_rebundleface = 2131362226;
    public static final int superid_action_rescan = 2131362227;
    public static final int superid_action_retry = 2131362228;
    public static final int superid_action_save = 2131362229;
    public static final int superid_action_sendcode = 2131362230;
    public static final int superid_action_sendcodeing = 2131362231;
    public static final int superid_action_set = 2131362232;
    public static final int superid_action_startscan = 2131362233;
    public static final int superid_action_sure = 2131362234;
    public static final int superid_action_takefromalbum = 2131362235;
    public static final int superid_action_takepic = 2131362236;
    /**
     * superid_china holds 2131362237, one past superid_action_takepic, and
     * superid_need_hack_detect follows at 2131362238, so the run stays unbroken between the action
     * and tips groups.
     */
    public static final int superid_china = 2131362237;
    public static final int superid_need_hack_detect = 2131362238;
    public static final int superid_tips_accounthasbeenfrozen = 2131362239;
    public static final int superid_tips_actionnull = 2131362240;
    public static final int superid_tips_apptokenfail = 2131362241;
    public static final int superid_tips_apptokennull = 2131362242;
    public static final int superid_tips_auditing = 2131362243;
    public static final int superid_tips_authtips = 2131362244;
    public static final int superid_tips_avatarnull = 2131362245;
    public static final int superid_tips_bright = 2131362246;
    public static final int superid_tips_bundlemissingface = 2131362247;
    public static final int superid_tips_bundlemissingfaceoperate = 2131362248;
    public static final int superid_tips_cameraerror = 2131362249;
    public static final int superid_tips_cameraerrortips = 2131362250;
    public static final int superid_tips_codeerror = 2131362251;
    public static final int superid_tips_codeoverlimit = 2131362252;
    public static final int superid_tips_connecttimeout = 2131362253;
    public static final int superid_tips_emtokenerror = 2131362254;
    public static final int superid_tips_facecomparefail = 2131362255;
    public static final int superid_tips_facerebundlefreeze = 2131362256;
    public static final int superid_tips_fakeid = 2131362257;
    public static final int superid_tips_firststart = 2131362258;
    public static final int superid_tips_focusing = 2131362259;
    public static final int superid_tips_getsuccess = 2131362260;
    public static final int superid_tips_guidedark = 2131362261;
    public static final int superid_tips_guideerror = 2131362262;
    public static final int superid_tips_guideerthree = 2131362263;
    public static final int superid_tips_guidelight = 2131362264;
    public static final int superid_tips_guidelock = 2131362265;
    public static final int superid_tips_guideregisterbundle = 2131362266;
    public static final int superid_tips_guideregisterer = 2131362267;
    public static final int superid_tips_guidestart = 2131362268;
    public static final int superid_tips_idexist = 2131362269;
    public static final int superid_tips_infonull = 2131362270;
    public static final int superid_tips_init = 2131362271;
    public static final int superid_tips_inputcode = 2131362272;
    public static final int superid_tips_inputphone = 2131362273;
    public static final int superid_tips_inputphonetips = 2131362274;
    public static final int superid_tips_loginfail = 2131362275;
    public static final int superid_tips_loginsuccess = 2131362276;
    public static final int superid_tips_missingface = 2131362277;
    public static final int superid_tips_namenull = 2131362278;
    public static final int superid_tips_neterror = 2131362279;
    public static final int superid_tips_nickname = 2131362280;
    public static final int superid_tips_noauth = 2131362281;
    public static final int superid_tips_nocamapp = 2131362282;
    public static final int superid_tips_noface = 2131362283;
    public static final int superid_tips_nologin = 2131362284;
    public static final int superid_tips_picnotexist = 2131362285;
    public static final int superid_tips_rebundleapplication = 2131362286;
    public static final int superid_tips_rebundling = 2131362287;
    public static final int superid_tips_rescan = 2131362288;
    public static final int superid_tips_secureemailfail = 2131362289;
    public static final int superid_tips_secureemailtexta = 2131362290;
    public static final int superid_tips_secureemailtextb = 2131362291;
    public static final int superid_tips_secureemailtextc = 2131362292;
    public static final int superid_tips_secureemailtexttips = 2131362293;
    public static final int superid_tips_secureemailwarn = 2131362294;
    public static final int superid_tips_sockettimeout = 2131362295;
    public static final int superid_tips_sslnotsafe = 2131362296;
    public static final int superid_tips_steady = 2131362297;
    public static final int superid_tips_takepicerror = 2131362298;
    public static final int superid_tips_tokennull = 2131362299;
    public static final int superid_tips_uidnull = 2131362300;
    public static final int superid_tips_unfreezesubmit = 2131362301;
    public static final int superid_tips_verifyfail = 2131362302;
    public static final int superid_tips_verifysuccess = 2131362303;
    /**
     * The thirteen superid_title_ fields close the block, holding 2131362304 to 2131362316.
     */
    public static final int superid_title_auth = 2131362304;
    public static final int superid_title_authtipstitle = 2131362305;
    public static final int superid_title_bundle = 2131362306;
    public static final int superid_title_country = 2131362307;
    public static final int superid_title_editinfo = 2131362308;
    public static final int superid_title_faceinfo = 2131362309;
    public static final int superid_title_fakeid = 2131362310;
    public static final int superid_title_login = 2131362311;
    public static final int superid_title_secureemail = 2131362312;
    public static final int superid_title_srvitem = 2131362313;
    public static final int superid_title_unfreeze = 2131362314;
    public static final int superid_title_verify = 2131362315;
    public static final int superid_title_welcome = 2131362316;
    /**
     * From here to the end, the fields take values from the same ranges as the first list, from
     * 2131361792 up to 2131362654. A value's numeric neighbors can sit in either list, so both
     * need checking before a value is chosen.
     */
    public static final int account_label = 2131361834;
    public static final int account_type = 2131362650;
    public static final int action_settings = 2131361841;
    public static final int cancle = 2131361855;
    public static final int choose_country_area_title = 2131361858;
    public static final int click_next_step_agree = 2131361859;
    public static final int click_send_agree = 2131361860;
    /**
     * The seventeen com_facebook_ fields hold 2131361792 to 2131361808, the lowest values in this
     * class. The common_ fields below continue without a break from 2131361809 to 2131361828.
     */
    public static final int com_facebook_device_auth_instructions = 2131361792;
    public static final int com_facebook_image_download_unknown_error = 2131361793;
    public static final int com_facebook_internet_permission_error_message = 2131361794;
    public static final int com_facebook_internet_permission_error_title = 2131361795;
    public static final int com_facebook_like_button_liked = 2131361796;
    public static final int com_facebook_like_button_not_liked = 2131361797;
    public static final int com_facebook_loading = 2131361798;
    public static final int com_facebook_loginview_cancel_action = 2131361799;
    public static final int com_facebook_loginview_log_in_button = 2131361800;
    public static final int com_facebook_loginview_log_in_button_long = 2131361801;
    public static final int com_facebook_loginview_log_out_action = 2131361802;
    public static final int com_facebook_loginview_log_out_button = 2131361803;
    public static final int com_facebook_loginview_logged_in_as = 2131361804;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131361805;
    public static final int com_facebook_send_button_text = 2131361806;
    public static final int com_facebook_share_button_text = 2131361807;
    public static final int com_facebook_tooltip_default = 2131361808;
    public static final int common_google_play_services_enable_button = 2131361809;
    public static final int common_google_play_services_enable_text = 2131361810;
    public static final int common_google_play_services_enable_title = 2131361811;
    public static final int common_google_play_services_install_button = 2131361812;
    public static final int common_google_play_services_install_text_phone = 2131361813;
    public static final int common_google_play_services_install_text_tablet = 2131361814;
    public static final int common_google_play_services_install_title = 2131361815;
    public static final int common_google_play_services_notification_ticker = 2131361816;
    public static final int common_google_play_services_unknown_issue = 2131361817;
    public static final int common_google_play_services_unsupported_text = 2131361818;
    public static final int common_google_play_services_unsupported_title = 2131361819;
    public static final int common_google_play_services_update_button = 2131361820;
    public static final int common_google_play_services_update_text = 2131361821;
    public static final int common_google_play_services_update_title = 2131361822;
    public static final int common_google_play_services_updating_text = 2131361823;
    public static final int common_google_play_services_updating_title = 2131361824;
    public static final int common_google_play_services_wear_update_text = 2131361825;
    public static final int common_open_on_phone = 2131361826;
    public static final int common_signin_button_text = 2131361827;
    public static final int common_signin_button_text_long = 2131361828;
    public static final int customer_service_phone = 2131361895;
    public static final int customer_service_title = 2131361896;
    public static final int ensure = 2131361930;
    public static final int facebook_app_id = 2131362654;
    public static final int find_password_activity_title = 2131361943;
    public static final int find_password_default_phone_number = 2131361944;
    public static final int find_password_tip = 2131361946;
    public static final int find_password_tip2 = 2131361947;
    public static final int get_auth_coude_again = 2131361949;
    public static final int input_error_hint = 2131361997;
    public static final int input_right_authcode = 2131362000;
    public static final int input_right_phone_num = 2131362003;
    public static final int input_right_verification = 2131362004;
    public static final int login_activity_title = 2131362020;
    public static final int login_number_hintuser_text = 2131362023;
    public static final int login_password_hint_text = 2131362024;
    public static final int login_to_messagelogin_cancle = 2131362030;
    public static final int login_to_messagelogin_ensure = 2131362031;
    public static final int login_use_other_metherd = 2131362032;
    public static final int login_vf_hint_text = 2131362033;
    public static final int loginactivity_check_login_method = 2131362035;
    public static final int loginactivity_new_user_guide_subtite = 2131362036;
    public static final int loginactivity_new_user_guide_tite = 2131362037;
    public static final int loginactivity_third_part_login = 2131362038;
    public static final int loginactivity_third_part_login_fb = 2131362039;
    public static final int loginactivity_third_part_login_google = 2131362040;
    public static final int loginactivity_third_part_login_qq = 2131362041;
    public static final int loginactivity_third_part_login_sina = 2131362042;
    public static final int loginactivity_third_part_login_superid = 2131362043;
    public static final int loginactivity_third_part_login_tw = 2131362045;
    public static final int loginactivity_third_part_login_wx = 2131362046;
    public static final int loginshare_activity_title = 2131362047;
    public static final int message_register = 2131362052;
    /**
     * Though listed here, messenger_send_button_text takes 2131361829, between
     * common_signin_button_text_long at 2131361828 and account_freeze_prompt_dialog_Yesbutton at
     * 2131361830 in the first list.
     */
    public static final int messenger_send_button_text = 2131361829;
    public static final int more_account = 2131362054;
    public static final int moreaboutusactivity_webtitle = 2131362055;
    public static final int notevfcode_text = 2131362069;
    public static final int now_register = 2131362070;
    public static final int password_hint_text2 = 2131362082;
    /**
     * password_moderate, password_strong and password_weak take 2131362083, 2131362084 and
     * 2131362085. Their numbers follow the spelling of the names, so weak holds the largest value
     * of the three, and comparing the values does not rank them.
     */
    public static final int password_moderate = 2131362083;
    public static final int password_strong = 2131362084;
    public static final int password_weak = 2131362085;
    public static final int personalinfo_area = 2131362093;
    public static final int personalinfo_birthday = 2131362094;
    public static final int personalinfo_gender = 2131362098;
    public static final int personalinfo_head_image = 2131362099;
    public static final int personalinfo_head_nickname = 2131362100;
    public static final int personalinfo_head_nickname_modifyrule = 2131362102;
    public static final int personalinfo_logout = 2131362103;
    public static final int personalinfo_title = 2131362107;
    public static final int register = 2131362120;
    public static final int register_password_subtitle = 2131362122;
    /**
     * register_password_tip_three at 2131362124 is lower than register_password_tip_two at
     * 2131362125, because the numbers follow the spelling of the names, not the counting words in
     * them.
     */
    public static final int register_password_tip_one = 2131362123;
    public static final int register_password_tip_three = 2131362124;
    public static final int register_password_tip_two = 2131362125;
    public static final int register_password_title = 2131362126;
    public static final int register_success_to_login = 2131362127;
    public static final int register_tip = 2131362128;
    public static final int register_title = 2131362129;
    public static final int save = 2131362136;
    /**
     * seletc_from_camera and seletc_from_image hold 2131362141 and 2131362142, and
     * send_message_code_success continues at 2131362143.
     */
    public static final int seletc_from_camera = 2131362141;
    public static final int seletc_from_image = 2131362142;
    public static final int send_message_code_success = 2131362143;
    public static final int service_agreement = 2131362145;
    public static final int skip = 2131362200;
    /**
     * The nine superid_aciton_ fields take 2131362208 to 2131362216, just below
     * superid_action_agreeitem at 2131362217. With the superid block above, they fill 2131362208
     * to 2131362316, even though these nine are listed outside that block.
     */
    public static final int superid_aciton_authrevise = 2131362208;
    public static final int superid_aciton_close = 2131362209;
    public static final int superid_aciton_closeview = 2131362210;
    public static final int superid_aciton_notreceivedemail = 2131362211;
    public static final int superid_aciton_rebundle = 2131362212;
    public static final int superid_aciton_resend = 2131362213;
    public static final int superid_aciton_resubmit = 2131362214;
    public static final int superid_aciton_submit = 2131362215;
    public static final int superid_aciton_unfreeze = 2131362216;
    /**
     * toast_auth_code holds 2131362349 and try_again 2131362352, leaving 2131362350 and 2131362351
     * without a name here.
     */
    public static final int toast_auth_code = 2131362349;
    public static final int try_again = 2131362352;
    public static final int verificationcode_dialog_hint_text = 2131362363;
    public static final int verificationcode_dialog_title = 2131362364;
    public static final int vfcode_hint_text = 2131362369;
    /**
     * Listed last, this field's value of 2131362375 is the middle one of the five weibosdk_demo_
     * values, which run from 2131362373 to 2131362377.
     */
    public static final int weibosdk_demo_toast_auth_success = 2131362375;
}
