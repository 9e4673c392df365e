/*
 * Assigns each named color an int key as a constant in a final class with no methods, so reading a
 * key costs nothing at run time and its value is fixed into each reader when that reader is
 * compiled. Values are unique across the class and mostly rise with name order, but a few keys sit
 * apart above the rest.
 */
package com.letv.loginsdk;

public final class R$color {
	/**
	 * The cardview_ keys take four consecutive values, 2131689485 to 2131689488, and the
	 * com_facebook_ keys follow directly from 2131689489.
	 */
	public static final int cardview_dark_background = 2131689485;
	public static final int cardview_light_background = 2131689486;
	public static final int cardview_shadow_end_color = 2131689487;
	public static final int cardview_shadow_start_color = 2131689488;
	public static final int com_facebook_blue = 2131689489;
	public static final int com_facebook_button_background_color = 2131689490;
	public static final int com_facebook_button_background_color_disabled = 2131689491;
	public static final int com_facebook_button_background_color_focused = 2131689492;
	public static final int com_facebook_button_background_color_focused_disabled = 2131689493;
	public static final int com_facebook_button_background_color_pressed = 2131689494;
	public static final int com_facebook_button_background_color_selected = 2131689495;
	public static final int com_facebook_button_border_color_focused = 2131689496;
	public static final int com_facebook_button_login_silver_background_color = 2131689497;
	public static final int com_facebook_button_login_silver_background_color_pressed = 2131689498;
	public static final int com_facebook_button_send_background_color = 2131689499;
	public static final int com_facebook_button_send_background_color_pressed = 2131689500;
	/**
	 * com_facebook_button_text_color breaks the rising run: at 2131689803 it is higher than every
	 * key around it, as is com_facebook_send_button_text_color at 2131689804. Code that sorts
	 * these keys or bounds them by range must allow for both.
	 */
	public static final int com_facebook_button_text_color = 2131689803;
	public static final int com_facebook_device_auth_text = 2131689501;
	public static final int com_facebook_likeboxcountview_border_color = 2131689502;
	public static final int com_facebook_likeboxcountview_text_color = 2131689503;
	public static final int com_facebook_likeview_text_color = 2131689504;
	public static final int com_facebook_messenger_blue = 2131689505;
	public static final int com_facebook_send_button_text_color = 2131689804;
	public static final int com_facebook_share_button_text_color = 2131689506;
	/**
	 * The common_google_signin_btn_text_ and common_plus_signin_btn_text_ groups share one shape.
	 * Each bare dark or light key sits in the high run from 2131689805 to 2131689808, and its four
	 * suffixed keys (_default, _disabled, _focused, _pressed) take consecutive low values, for
	 * example 2131689507 to 2131689510 here.
	 */
	public static final int common_google_signin_btn_text_dark = 2131689805;
	public static final int common_google_signin_btn_text_dark_default = 2131689507;
	public static final int common_google_signin_btn_text_dark_disabled = 2131689508;
	public static final int common_google_signin_btn_text_dark_focused = 2131689509;
	public static final int common_google_signin_btn_text_dark_pressed = 2131689510;
	public static final int common_google_signin_btn_text_light = 2131689806;
	public static final int common_google_signin_btn_text_light_default = 2131689511;
	public static final int common_google_signin_btn_text_light_disabled = 2131689512;
	public static final int common_google_signin_btn_text_light_focused = 2131689513;
	public static final int common_google_signin_btn_text_light_pressed = 2131689514;
	public static final int common_plus_signin_btn_text_dark = 2131689807;
	public static final int common_plus_signin_btn_text_dark_default = 2131689515;
	public static final int common_plus_signin_btn_text_dark_disabled = 2131689516;
	public static final int common_plus_signin_btn_text_dark_focused = 2131689517;
	public static final int common_plus_signin_btn_text_dark_pressed = 2131689518;
	public static final int common_plus_signin_btn_text_light = 2131689808;
	public static final int common_plus_signin_btn_text_light_default = 2131689519;
	public static final int common_plus_signin_btn_text_light_disabled = 2131689520;
	public static final int common_plus_signin_btn_text_light_focused = 2131689521;
	public static final int common_plus_signin_btn_text_light_pressed = 2131689522;
	/**
	 * The letv_color_ keys run without gaps from 2131689678 to 2131689708, 31 fields in all, each
	 * one above the one declared before it.
	 */
	public static final int letv_base_bg = 2131689678;
	public static final int letv_color_0073b4 = 2131689679;
	public static final int letv_color_00a0e9 = 2131689680;
	public static final int letv_color_00edff = 2131689681;
	public static final int letv_color_0f000000 = 2131689682;
	public static final int letv_color_33000000 = 2131689683;
	public static final int letv_color_333333 = 2131689684;
	public static final int letv_color_444444 = 2131689685;
	public static final int letv_color_5895ed = 2131689686;
	public static final int letv_color_666666 = 2131689687;
	public static final int letv_color_909090 = 2131689688;
	public static final int letv_color_99000000 = 2131689689;
	public static final int letv_color_999999 = 2131689690;
	/**
	 * letv_color_F1F1F1 sits between letv_color_999999 and letv_color_a0a0a0 in both name order
	 * and value (2131689691), because upper-case letters sort before lower-case ones in character
	 * order.
	 */
	public static final int letv_color_F1F1F1 = 2131689691;
	public static final int letv_color_a0a0a0 = 2131689692;
	public static final int letv_color_b7b7b7 = 2131689693;
	public static final int letv_color_cccccc = 2131689694;
	public static final int letv_color_cdcdcd = 2131689695;
	public static final int letv_color_d6d6d6 = 2131689696;
	public static final int letv_color_e0e0e0 = 2131689697;
	public static final int letv_color_ff5895ed = 2131689698;
	public static final int letv_color_ff5d5d5d = 2131689699;
	public static final int letv_color_ff5dccff = 2131689700;
	public static final int letv_color_ffa1a1a1 = 2131689701;
	public static final int letv_color_ffdfdfdf = 2131689702;
	public static final int letv_color_ffe9e9e9 = 2131689703;
	public static final int letv_color_ffec8e1f = 2131689704;
	public static final int letv_color_fff6f6f6 = 2131689705;
	public static final int letv_color_fffafafa = 2131689706;
	public static final int letv_color_ffffff = 2131689707;
	public static final int letv_color_ffffffff = 2131689708;
	/**
	 * login_color_ keys start at 2131689710, so 2131689709, between the letv_color_ and
	 * login_color_ groups, is held by no field in this class.
	 */
	public static final int login_color_000000 = 2131689710;
	public static final int login_color_0f93de = 2131689711;
	public static final int login_color_424242 = 2131689712;
	public static final int login_color_6b6b6b = 2131689713;
	public static final int login_color_74c500 = 2131689714;
	public static final int login_color_80dddddd = 2131689715;
	public static final int login_color_8dc6ed = 2131689716;
	public static final int login_color_969696 = 2131689717;
	/**
	 * As with letv_color_F1F1F1, the upper-case name login_color_F3F3F3 sorts after
	 * login_color_969696 and before login_color_bfbfbf, and its value follows that order.
	 */
	public static final int login_color_F3F3F3 = 2131689718;
	public static final int login_color_F8F8F8 = 2131689719;
	public static final int login_color_bfbfbf = 2131689720;
	public static final int login_color_e7e7e7 = 2131689721;
	public static final int login_color_ff242424 = 2131689722;
	public static final int login_color_ff5033 = 2131689723;
	public static final int login_color_ffa1a1a1 = 2131689724;
	public static final int login_color_ffc61a = 2131689725;
	public static final int login_color_ffdfdfdf = 2131689726;
	public static final int login_color_fff6f6f6 = 2131689727;
	/**
	 * After login_color_fff6f6f6 at 2131689727 the next key jumps to 2131689736, so no field here
	 * holds 2131689728 through 2131689735.
	 */
	public static final int program_item_trance_white2 = 2131689736;
	public static final int province_line_border = 2131689737;
	/**
	 * The s_color_ keys rise by one from 2131689738 to 2131689765 in name order, 28 fields in all.
	 */
	public static final int s_color_background_bar = 2131689738;
	public static final int s_color_background_cell = 2131689739;
	public static final int s_color_background_green = 2131689740;
	public static final int s_color_background_main = 2131689741;
	public static final int s_color_background_view = 2131689742;
	public static final int s_color_background_view_input = 2131689743;
	public static final int s_color_background_view_touch = 2131689744;
	public static final int s_color_barbtn_press = 2131689745;
	public static final int s_color_border = 2131689746;
	public static final int s_color_border_hightlight = 2131689747;
	public static final int s_color_camera_shade = 2131689748;
	public static final int s_color_custombg = 2131689749;
	public static final int s_color_customfont = 2131689750;
	public static final int s_color_faceloginloadbg = 2131689751;
	public static final int s_color_fakeidbackground = 2131689752;
	public static final int s_color_font_contant = 2131689753;
	public static final int s_color_font_darkbule = 2131689754;
	public static final int s_color_font_green = 2131689755;
	public static final int s_color_font_hightlight = 2131689756;
	public static final int s_color_font_hightlight_disable = 2131689757;
	public static final int s_color_font_hint = 2131689758;
	public static final int s_color_font_ligthbule = 2131689759;
	public static final int s_color_font_main = 2131689760;
	public static final int s_color_font_tips = 2131689761;
	public static final int s_color_font_vice = 2131689762;
	public static final int s_color_font_white_disable = 2131689763;
	public static final int s_color_nofacetips = 2131689764;
	public static final int s_color_three_error_cell = 2131689765;
	/**
	 * transparent, at 2131689798, is declared last but is not the highest key: the six keys from
	 * 2131689803 to 2131689808 lie above it.
	 */
	public static final int transparent = 2131689798;
}
