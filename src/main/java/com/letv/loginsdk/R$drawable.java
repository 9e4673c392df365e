/*
 * Holds integer resource IDs, one public static final int per named drawable, for use with Android
 * calls that take a resource ID, such as setImageResource or getDrawable. Each field is a
 * compile-time constant, so javac copies its value into every class that names it, and no code
 * runs or state is kept here. The 247 entries form six runs of values separated by gaps. Within
 * each run a value is one more than the one on the line above. Callers should treat each ID as a
 * token picked by its field name, never computed from another.
 */
package com.letv.loginsdk;

/**
 * Only static members exist, and final blocks subclassing. The compiler still supplies a public
 * no-argument constructor, but an instance would add nothing because every use is written as
 * R$drawable.name and resolves straight to the constant.
 */
public final class R$drawable
{
    /**
     * This starts the first run, which covers the com_facebook_ and common_ names. The value
     * climbs by one per line: 2130837582 here, 2130837583 below. The run ends at
     * common_plus_signin_btn_text_light_pressed with 2130837649. That gives 2130837649 minus
     * 2130837582 plus one, or 68 entries.
     */
    public static final int com_facebook_auth_dialog_background = 2130837582;
    public static final int com_facebook_auth_dialog_cancel_background = 2130837583;
    public static final int com_facebook_auth_dialog_header_background = 2130837584;
    public static final int com_facebook_button_background = 2130837585;
    public static final int com_facebook_button_icon = 2130837586;
    public static final int com_facebook_button_icon_blue = 2130837587;
    public static final int com_facebook_button_icon_white = 2130837588;
    public static final int com_facebook_button_like_background = 2130837589;
    public static final int com_facebook_button_like_icon_selected = 2130837590;
    public static final int com_facebook_button_login_silver_background = 2130837591;
    public static final int com_facebook_button_send_background = 2130837592;
    public static final int com_facebook_button_send_icon_blue = 2130837593;
    public static final int com_facebook_button_send_icon_white = 2130837594;
    public static final int com_facebook_close = 2130837595;
    public static final int com_facebook_favicon_white = 2130837596;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837597;
    public static final int com_facebook_profile_picture_blank_square = 2130837598;
    public static final int com_facebook_send_button_icon = 2130837599;
    public static final int com_facebook_tooltip_black_background = 2130837600;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837601;
    public static final int com_facebook_tooltip_black_topnub = 2130837602;
    public static final int com_facebook_tooltip_black_xout = 2130837603;
    public static final int com_facebook_tooltip_blue_background = 2130837604;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837605;
    public static final int com_facebook_tooltip_blue_topnub = 2130837606;
    public static final int com_facebook_tooltip_blue_xout = 2130837607;
    /**
     * The common_ prefix continues the same run with no gap, going from 2130837607 on the line
     * above to 2130837608 here. Inside one block of numbers, only the field name tells the two
     * prefixes apart.
     */
    public static final int common_full_open_on_phone = 2130837608;
    /**
     * Each base name here sits beside _disabled, _focused, _normal and _pressed variants, and each
     * is an independent constant. The base value 2130837609 plus 4 happens to equal the _pressed
     * value 2130837613. That holds only for this listing, so code wanting a variant must name its
     * field rather than add an offset.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837609;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837610;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837611;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837612;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837613;
    public static final int common_google_signin_btn_icon_light = 2130837614;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837615;
    public static final int common_google_signin_btn_icon_light_focused = 2130837616;
    public static final int common_google_signin_btn_icon_light_normal = 2130837617;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837618;
    public static final int common_google_signin_btn_text_dark = 2130837619;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837620;
    public static final int common_google_signin_btn_text_dark_focused = 2130837621;
    public static final int common_google_signin_btn_text_dark_normal = 2130837622;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837623;
    public static final int common_google_signin_btn_text_light = 2130837624;
    public static final int common_google_signin_btn_text_light_disabled = 2130837625;
    public static final int common_google_signin_btn_text_light_focused = 2130837626;
    public static final int common_google_signin_btn_text_light_normal = 2130837627;
    public static final int common_google_signin_btn_text_light_pressed = 2130837628;
    /**
     * This entry sits inside the run between two groups of variant names. Its value, 2130837629,
     * is one above common_google_signin_btn_text_light_pressed and one below
     * common_plus_signin_btn_icon_dark. A caller never needs that neighbourhood; it only needs the
     * name.
     */
    public static final int common_ic_googleplayservices = 2130837629;
    public static final int common_plus_signin_btn_icon_dark = 2130837630;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837631;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837632;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837633;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837634;
    public static final int common_plus_signin_btn_icon_light = 2130837635;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837636;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837637;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837638;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837639;
    public static final int common_plus_signin_btn_text_dark = 2130837640;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837641;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837642;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837643;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837644;
    public static final int common_plus_signin_btn_text_light = 2130837645;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837646;
    public static final int common_plus_signin_btn_text_light_focused = 2130837647;
    public static final int common_plus_signin_btn_text_light_normal = 2130837648;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837649;
    /**
     * This entry stands alone between two gaps. The previous value is 2130837649 and this one is
     * 2130837776, a step of 127. The next is 2130838141, a step of 365. Jumps like these are why
     * an ID must never be guessed by counting lines.
     */
    public static final int ic_launcher = 2130837776;
    /**
     * This opens the longest run, which includes every letvloginsdk_ name. The run ends at
     * letvloginsdk_zhanghao with 2130838244, giving 2130838244 minus 2130838141 plus one, or 104
     * entries.
     */
    public static final int letv_register_input_password_tip_bg = 2130838141;
    public static final int letvloginsdk_account = 2130838142;
    public static final int letvloginsdk_account_input = 2130838143;
    public static final int letvloginsdk_anim_rotate_loading = 2130838144;
    public static final int letvloginsdk_anim_rotate_new = 2130838145;
    public static final int letvloginsdk_arrow_right_choose_selector = 2130838146;
    public static final int letvloginsdk_back_default_normal = 2130838147;
    public static final int letvloginsdk_back_default_press = 2130838148;
    /**
     * This selecter name follows the _default_normal and _default_press names for the same base.
     * All three are plain integers here, and nothing in this class links them. Renaming or
     * removing one leaves the other two untouched.
     */
    public static final int letvloginsdk_back_selecter = 2130838149;
    public static final int letvloginsdk_bg_toast_wo = 2130838150;
    public static final int letvloginsdk_blue_clicked_text_selecter = 2130838151;
    public static final int letvloginsdk_blue_white_text_selecter = 2130838152;
    public static final int letvloginsdk_bt_fblogin_iconselector = 2130838153;
    public static final int letvloginsdk_bt_googlelogin_iconselector = 2130838154;
    public static final int letvloginsdk_bt_password_selecter = 2130838155;
    public static final int letvloginsdk_bt_qqlogin_iconselector = 2130838156;
    public static final int letvloginsdk_bt_refresh = 2130838157;
    public static final int letvloginsdk_bt_sinalogin_iconselector = 2130838158;
    public static final int letvloginsdk_bt_superidlogin_iconselector = 2130838159;
    public static final int letvloginsdk_bt_twlogin_iconselector = 2130838160;
    public static final int letvloginsdk_bt_weixinlogin_iconselector = 2130838161;
    public static final int letvloginsdk_btn_blue = 2130838162;
    public static final int letvloginsdk_btn_blue_press = 2130838163;
    public static final int letvloginsdk_btn_blue_selecter = 2130838164;
    public static final int letvloginsdk_btn_enable = 2130838165;
    /**
     * No value in this class is 0, which Android resource calls treat as no resource. Passing any
     * of these IDs therefore always names a real entry in the resource table, not an empty one.
     */
    public static final int letvloginsdk_button_loading = 2130838166;
    public static final int letvloginsdk_chat_error_normal = 2130838167;
    public static final int letvloginsdk_china = 2130838168;
    public static final int letvloginsdk_close = 2130838169;
    public static final int letvloginsdk_close_default_normal = 2130838170;
    public static final int letvloginsdk_close_default_press = 2130838171;
    public static final int letvloginsdk_close_selecter = 2130838172;
    public static final int letvloginsdk_cursor_color = 2130838173;
    public static final int letvloginsdk_data_null = 2130838174;
    public static final int letvloginsdk_default_head = 2130838175;
    public static final int letvloginsdk_delete = 2130838176;
    public static final int letvloginsdk_dialog_button_press_shape_corner = 2130838177;
    public static final int letvloginsdk_dialog_button_selector = 2130838178;
    public static final int letvloginsdk_dialog_button_shape_corner = 2130838179;
    public static final int letvloginsdk_dialog_icon = 2130838180;
    public static final int letvloginsdk_dialog_left_button_press_shape_corner = 2130838181;
    public static final int letvloginsdk_dialog_left_button_selector = 2130838182;
    public static final int letvloginsdk_dialog_left_button_shape_corner = 2130838183;
    public static final int letvloginsdk_dialog_right_button_press_shape_corner = 2130838184;
    public static final int letvloginsdk_dialog_right_button_selector = 2130838185;
    public static final int letvloginsdk_dialog_right_button_shape_corner = 2130838186;
    public static final int letvloginsdk_duihao = 2130838187;
    public static final int letvloginsdk_err_toast_icon = 2130838188;
    public static final int letvloginsdk_eye_default = 2130838189;
    public static final int letvloginsdk_eye_light = 2130838190;
    public static final int letvloginsdk_facebook_default = 2130838191;
    public static final int letvloginsdk_facebook_press = 2130838192;
    public static final int letvloginsdk_find_item_selector = 2130838193;
    public static final int letvloginsdk_google_default = 2130838194;
    public static final int letvloginsdk_google_press = 2130838195;
    public static final int letvloginsdk_icon_arrow_right = 2130838196;
    public static final int letvloginsdk_icon_arrow_right_default = 2130838197;
    public static final int letvloginsdk_icon_arrow_right_press = 2130838198;
    public static final int letvloginsdk_infoicon = 2130838199;
    public static final int letvloginsdk_jiazai_normal_new = 2130838200;
    public static final int letvloginsdk_letv_setting_accounts_icon = 2130838201;
    public static final int letvloginsdk_letv_web_back = 2130838202;
    public static final int letvloginsdk_letv_web_pre = 2130838203;
    public static final int letvloginsdk_letv_web_refresh = 2130838204;
    public static final int letvloginsdk_letv_web_refresh_focus = 2130838205;
    /**
     * These are three sibling IDs with the suffixes _cn, _en and _hk. This class offers no lookup
     * by suffix, so code choosing among them must reference each field by its exact name.
     */
    public static final int letvloginsdk_logo_cn = 2130838206;
    public static final int letvloginsdk_logo_en = 2130838207;
    public static final int letvloginsdk_logo_hk = 2130838208;
    public static final int letvloginsdk_message_register_icon = 2130838209;
    public static final int letvloginsdk_net_null_normal = 2130838210;
    public static final int letvloginsdk_new_user_guide = 2130838211;
    public static final int letvloginsdk_new_user_guide_button = 2130838212;
    public static final int letvloginsdk_new_user_guide_close = 2130838213;
    public static final int letvloginsdk_password = 2130838214;
    public static final int letvloginsdk_password_input = 2130838215;
    public static final int letvloginsdk_phone = 2130838216;
    public static final int letvloginsdk_phone_input = 2130838217;
    public static final int letvloginsdk_pulldown = 2130838218;
    public static final int letvloginsdk_qq_default = 2130838219;
    public static final int letvloginsdk_qq_press = 2130838220;
    /**
     * Fields resolve by exact spelling at compile time. A caller that misspells a name, for
     * example by dropping the trailing e of a name ending in _frame, fails to compile rather than
     * getting a wrong ID at run time.
     */
    public static final int letvloginsdk_shape_gray_frame = 2130838221;
    public static final int letvloginsdk_sina_default = 2130838222;
    public static final int letvloginsdk_sina_press = 2130838223;
    public static final int letvloginsdk_super_id_login_default = 2130838224;
    public static final int letvloginsdk_super_id_login_press = 2130838225;
    public static final int letvloginsdk_third_part_login_close_default = 2130838226;
    public static final int letvloginsdk_third_part_login_close_press = 2130838227;
    public static final int letvloginsdk_third_part_login_closeselector = 2130838228;
    public static final int letvloginsdk_toast_icon = 2130838229;
    public static final int letvloginsdk_toast_shape = 2130838230;
    public static final int letvloginsdk_top_bg = 2130838231;
    public static final int letvloginsdk_twitter_default = 2130838232;
    public static final int letvloginsdk_twitter_press = 2130838233;
    public static final int letvloginsdk_ver_background = 2130838234;
    public static final int letvloginsdk_verfication_dialog_shape_corner = 2130838235;
    public static final int letvloginsdk_verificationcode_imageview = 2130838236;
    public static final int letvloginsdk_verificationcode_imageview_input = 2130838237;
    public static final int letvloginsdk_webview_progress_style = 2130838238;
    public static final int letvloginsdk_weixin_default = 2130838239;
    public static final int letvloginsdk_weixin_press = 2130838240;
    public static final int letvloginsdk_wheel_bg = 2130838241;
    public static final int letvloginsdk_wheel_val = 2130838242;
    public static final int letvloginsdk_wo_flow_main_dialog_bg = 2130838243;
    public static final int letvloginsdk_zhanghao = 2130838244;
    /**
     * This starts a third run, 18 above letvloginsdk_zhanghao (2130838262 minus 2130838244). It
     * runs through messenger_button_white_bg_selector at 2130838278, which makes 17 entries.
     */
    public static final int loading = 2130838262;
    public static final int loading_bg = 2130838263;
    /**
     * These names come in _normal and _selected forms for moderate, strong and weak, with the
     * suffixes exactly as written. A _selected name for one strength has no matching spelling for
     * another, so callers must pick each field as it stands.
     */
    public static final int login_sdk_password_moderate_normal = 2130838264;
    public static final int login_sdk_password_moderate_zh_selected = 2130838265;
    public static final int login_sdk_password_strong_en_selected = 2130838266;
    public static final int login_sdk_password_strong_normal = 2130838267;
    public static final int login_sdk_password_weak_en_selected = 2130838268;
    public static final int login_sdk_password_weak_normal = 2130838269;
    /**
     * All values are distinct and rise down the file. As compile-time constants they can therefore
     * serve as case labels in a switch on an int ID, since javac rejects two case labels with the
     * same value.
     */
    public static final int messenger_bubble_large_blue = 2130838270;
    public static final int messenger_bubble_large_white = 2130838271;
    public static final int messenger_bubble_small_blue = 2130838272;
    public static final int messenger_bubble_small_white = 2130838273;
    public static final int messenger_button_blue_bg_round = 2130838274;
    public static final int messenger_button_blue_bg_selector = 2130838275;
    public static final int messenger_button_send_round_shadow = 2130838276;
    public static final int messenger_button_white_bg_round = 2130838277;
    public static final int messenger_button_white_bg_selector = 2130838278;
    /**
     * This entry is isolated. It is 43 above the value before it (2130838321 minus 2130838278) and
     * 21 below the next one (2130838342 minus 2130838321).
     */
    public static final int pwd_match = 2130838321;
    /**
     * This opens the last run, made up of superid_ names. The values are consecutive from
     * 2130838342 to 2130838397, which makes 56 entries.
     */
    public static final int superid_avatar_img_bg = 2130838342;
    public static final int superid_avatar_img_default = 2130838343;
    public static final int superid_barbtn_selector = 2130838344;
    public static final int superid_button_backselector = 2130838345;
    public static final int superid_button_edittextclearselector = 2130838346;
    public static final int superid_button_faceselector = 2130838347;
    public static final int superid_common_alert_fail_img = 2130838348;
    public static final int superid_common_alert_success_img = 2130838349;
    public static final int superid_common_authorize_bg_img = 2130838350;
    public static final int superid_common_authorize_edit_ico = 2130838351;
    public static final int superid_common_back_btn_disable = 2130838352;
    public static final int superid_common_back_btn_normal = 2130838353;
    public static final int superid_common_confirm_btn_normal = 2130838354;
    public static final int superid_common_confirm_btn_normal_disable = 2130838355;
    public static final int superid_common_confirm_btn_normal_unclickable = 2130838356;
    public static final int superid_common_delete_btn_normal = 2130838357;
    public static final int superid_common_delete_btn_pressed = 2130838358;
    public static final int superid_common_edit_avatar_ico = 2130838359;
    public static final int superid_common_edit_mail_ico_disable = 2130838360;
    public static final int superid_common_edit_mail_ico_normal = 2130838361;
    public static final int superid_common_edit_mobilephone_ico_disable = 2130838362;
    public static final int superid_common_edit_mobilephone_ico_normal = 2130838363;
    public static final int superid_common_edit_nickname_ico_disable = 2130838364;
    public static final int superid_common_edit_nickname_ico_normal = 2130838365;
    public static final int superid_common_empower_bg_down = 2130838366;
    public static final int superid_common_empower_bg_up = 2130838367;
    public static final int superid_common_empower_select_ico_disable = 2130838368;
    public static final int superid_common_empower_select_ico_normal = 2130838369;
    public static final int superid_common_secureemail_bg_img = 2130838370;
    public static final int superid_common_tips1_ico = 2130838371;
    public static final int superid_common_tips_nightmode_jack_img = 2130838372;
    public static final int superid_common_tips_nightmode_lighton_img = 2130838373;
    /**
     * Every value fits well inside a signed Java int. The largest, 2130838397, is 16645250 below
     * Integer.MAX_VALUE (2147483647), so none of them wraps to a negative number when stored or
     * compared.
     */
    public static final int superid_drawable_progress = 2130838374;
    public static final int superid_editbox_focus = 2130838375;
    public static final int superid_editbox_normal = 2130838376;
    public static final int superid_guideview_facebinding_img = 2130838377;
    public static final int superid_guideview_faceerror_img = 2130838378;
    public static final int superid_guideview_facelock_img = 2130838379;
    public static final int superid_guideview_rebind_dark_ico = 2130838380;
    public static final int superid_guideview_rebind_img = 2130838381;
    public static final int superid_guideview_rebind_light_ico = 2130838382;
    public static final int superid_guideview_rebind_shake_ico = 2130838383;
    public static final int superid_guideview_record_img = 2130838384;
    public static final int superid_guideview_scanface_img = 2130838385;
    public static final int superid_ico_fakeid_guideview_agree = 2130838386;
    public static final int superid_ico_fakeid_guideview_tips1 = 2130838387;
    public static final int superid_ico_fakeid_guideview_tips2 = 2130838388;
    public static final int superid_ico_fakeid_guideview_tips3 = 2130838389;
    public static final int superid_image_progress = 2130838390;
    public static final int superid_input_bg_focus = 2130838391;
    public static final int superid_listviewbg = 2130838392;
    public static final int superid_my_edittext = 2130838393;
    public static final int superid_show_head_toast_bg = 2130838394;
    public static final int superid_sidebar_background = 2130838395;
    public static final int superid_text_selector = 2130838396;
    /**
     * This is the highest value in the class. A class that references this field stores 2130838397
     * directly in its own bytecode. If the number here ever changes, each such class must be
     * recompiled, or it keeps using the old value.
     */
    public static final int superid_tips_scanface_img = 2130838397;
}
