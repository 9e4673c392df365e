/*
 * Defines a flat table of named int constants that other code reads by name instead of by number.
 * Every field is a public static final int set from a literal, so each is a compile-time constant
 * that javac copies into any class reading it; a changed value here reaches callers only when they
 * are recompiled. Reading such a constant does not trigger initialization of this class, and there
 * are no methods, mutable state or call order to respect.
 */
package com.letv.loginsdk;

/**
 * Being final with no declared constructor, the class gets an implicit public no-argument
 * constructor; an instance would hold nothing, since every field is static, so the fields are read
 * through the class name.
 */
public final class R$id
{
  /**
   * This field sits first because the list runs in ASCII name order, where uppercase 'M' (77)
   * precedes all lowercase letters (97 to 122); declaration order has no bearing on any value or
   * on lookup.
   */
  public static final int MessageLoginActivity_listView = 2131755344;
  /**
   * Fields are public, so any class can read them, and final, so any assignment, even one inside
   * this class, fails to compile; account_edittext therefore always reads as 2131755721.
   */
  public static final int account_edittext = 2131755721;
  /**
   * The values here range from 2131755017 (imageview_atts) up to 2131756065 on this line, a span
   * of 1048, all below Integer.MAX_VALUE of 2147483647, so each is positive and fits an int
   * without overflow.
   */
  public static final int action_settings = 2131756065;
  public static final int address_area_layout = 2131755863;
  /**
   * adjust_height and adjust_width are adjacent, 2131755096 and 2131755097, yet nothing in the
   * code links them; adding one to the first gives the second only for these present literals.
   */
  public static final int adjust_height = 2131755096;
  public static final int adjust_width = 2131755097;
  public static final int app_icon = 2131755933;
  public static final int area_textview = 2131755864;
  public static final int auth_tips = 2131755934;
  public static final int auto = 2131755115;
  public static final int automatic = 2131755132;
  public static final int avatar = 2131755932;
  public static final int avatar_layout = 2131755953;
  public static final int bar = 2131755975;
  public static final int bar_title = 2131755976;
  public static final int baseline = 2131755066;
  public static final int birthday_layout = 2131755861;
  public static final int birthday_textview = 2131755862;
  public static final int bottom = 2131755067;
  public static final int boundary = 2131755738;
  public static final int box_count = 2131755128;
  public static final int btn_agree = 2131755660;
  public static final int btn_auth = 2131755939;
  public static final int btn_back = 2131755844;
  /**
   * btn_back and this longer name are distinct fields with distinct values, 2131755844 and
   * 2131755848, so a comparison against one never matches the other.
   */
  public static final int btn_back_ModifyNicknameActivity = 2131755848;
  public static final int btn_code = 2131756004;
  public static final int btn_gfakeidstart = 2131756022;
  public static final int btn_glexit = 2131756032;
  public static final int btn_glunfreeze = 2131756031;
  public static final int btn_grbexit = 2131756037;
  public static final int btn_grbrebundld = 2131756038;
  public static final int btn_grchange = 2131756011;
  public static final int btn_grrescan = 2131756012;
  public static final int btn_gstart = 2131756045;
  public static final int btn_layout = 2131756014;
  public static final int btn_llogin = 2131755991;
  public static final int btn_rreg = 2131756005;
  public static final int btn_save = 2131755952;
  public static final int btn_savemail = 2131755973;
  /**
   * As compile-time constants, fields such as button can be case labels in a switch on an int;
   * javac rejects a switch whose labels repeat a value, so two fields given the same literal could
   * not both label cases in one switch.
   */
  public static final int button = 2131755129;
  public static final int button_item_showaccount = 2131755525;
  public static final int button_loading_layout = 2131755735;
  public static final int button_top_line = 2131755807;
  public static final int camerashade = 2131755962;
  public static final int cancel_button = 2131755352;
  public static final int cancle_tv = 2131755903;
  public static final int catalog = 2131755362;
  public static final int center = 2131755061;
  public static final int city_view = 2131755282;
  public static final int click_next_text = 2131755753;
  public static final int click_service_agreement = 2131755754;
  public static final int clipview = 2131755943;
  /**
   * The com_facebook_ fields span 2131755348 to 2131755358, but 2131755349, 2131755350 and
   * 2131755352 inside that span belong to confirmation_code, progress_bar and cancel_button, so
   * the shared prefix does not mark a closed numeric block.
   */
  public static final int com_facebook_body_frame = 2131755354;
  public static final int com_facebook_button_xout = 2131755356;
  public static final int com_facebook_device_auth_instructions = 2131755351;
  public static final int com_facebook_fragment_container = 2131755348;
  public static final int com_facebook_login_activity_progress_bar = 2131755353;
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131755358;
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131755357;
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131755355;
  public static final int confirmation_code = 2131755349;
  public static final int container = 2131755957;
  public static final int content = 2131755408;
  public static final int continent_textView = 2131755342;
  public static final int continent_third_part_login = 2131755781;
  public static final int countdown_text = 2131755842;
  public static final int country_code_textView = 2131755347;
  public static final int country_imageView = 2131755345;
  public static final int country_name_textView = 2131755346;
  /**
   * countrycode, lcountrycode and rcountrycode are three separate values, 2131755980, 2131755986
   * and 2131755999; names match exactly, so the leading letter selects a different constant.
   */
  public static final int countrycode = 2131755980;
  public static final int countryname = 2131755979;
  public static final int dark = 2131755116;
  public static final int day_view = 2131755370;
  public static final int dialog = 2131755945;
  public static final int dialog_icon = 2131756048;
  public static final int display_always = 2131755133;
  /**
   * ed_rbphone (2131756000) and edit_rbclear (2131756002) bracket t_rphone at 2131756001, and
   * ed_code follows at 2131756003, so neighbours in value come from different stems.
   */
  public static final int ed_code = 2131756003;
  public static final int ed_lphone = 2131755987;
    public static final int ed_name = 2131755950;
  public static final int ed_rbphone = 2131756000;
  public static final int ed_secureemail = 2131755971;
    public static final int edit_avatar = 2131755947;
  public static final int edit_emailclear = 2131755972;
    public static final int edit_icon = 2131755937;
  public static final int edit_lclear = 2131755992;
  public static final int edit_nameclear = 2131755951;
  public static final int edit_rbclear = 2131756002;
  public static final int edittext = 2131755828;
  public static final int email_item_text = 2131755814;
  public static final int empower_bgdown = 2131755935;
  public static final int empower_bgup = 2131755930;
  /**
   * error and errorTxt1 are 2131755891 and 2131755893, with net_error_flag taking 2131755892
   * between them, another case where a shared stem does not give consecutive numbers.
   */
  public static final int error = 2131755891;
  public static final int errorTxt1 = 2131755893;
  public static final int errorTxt2 = 2131755894;
  public static final int facebook_login = 2131755787;
  public static final int find_password_message_number_tv = 2131755845;
  public static final int find_password_send_soon_btn = 2131755846;
  public static final int forget_password_textView = 2131755739;
  public static final int frame_content = 2131755888;
  public static final int full_episode_play_errer_retry = 2131755897;
  public static final int full_episode_play_errer_tip = 2131755896;
  public static final int full_net_error = 2131755895;
  public static final int gender_layout = 2131755859;
  /**
   * The six gender_ fields fill 2131755480 to 2131755485, the three women entries lower than the
   * three men entries, though the ASCII listing places men first.
   */
  public static final int gender_men_imageview = 2131755485;
  public static final int gender_men_layout = 2131755483;
  public static final int gender_men_tv = 2131755484;
  public static final int gender_textview = 2131755860;
  public static final int gender_women_imageview = 2131755482;
  public static final int gender_women_layout = 2131755480;
  public static final int gender_women_tv = 2131755481;
  public static final int get_authcode_text_again = 2131755843;
  /**
   * This field, at 2131755283, lies far from the gender_ block that starts at 2131755480; because
   * matching is by exact name, it forms no group with those entries.
   */
  public static final int getnder_selected_btn = 2131755283;
  public static final int getvfCode_edittext = 2131755732;
  public static final int getvfCode_imageview = 2131755731;
  public static final int getvfCode_line_tv = 2131755730;
  /**
   * Within each pair gl_, gr_, grb_ and grr_, tv2 is one above tv1, for example 2131756028 and
   * 2131756029, while separate pairs lie several values apart.
   */
  public static final int gl_tv1 = 2131756028;
  public static final int gl_tv2 = 2131756029;
  public static final int google_login = 2131755789;
  public static final int gr_tv1 = 2131756008;
  public static final int gr_tv2 = 2131756009;
  public static final int grb_tv1 = 2131756035;
  public static final int grb_tv2 = 2131756036;
  public static final int grr_tv1 = 2131756041;
  public static final int grr_tv2 = 2131756042;
  public static final int guide_close = 2131755776;
  public static final int guide_icondark = 2131756025;
  public static final int guide_iconlight = 2131756024;
  public static final int guide_icontips = 2131756023;
  public static final int guide_pic = 2131756010;
  public static final int guide_subtitle = 2131755777;
  public static final int guide_third_login_tv = 2131755778;
  public static final int guidel_pic = 2131756030;
  public static final int head_iamgeview = 2131755855;
  public static final int ico_agree = 2131756021;
  public static final int icon_email = 2131755969;
  public static final int icon_name = 2131755949;
  public static final int icon_only = 2131755112;
  public static final int icon_phone = 2131755948;
  public static final int imageView1 = 2131755192;
  public static final int imageView_Back = 2131755758;
  public static final int imageView_MessageLoginActivity_Back = 2131755820;
  public static final int imageView_MessageLoginActivity_Close = 2131755821;
  public static final int imageView_choosecountryActivity_Close = 2131755343;
  /**
   * imageView_loginActivity_Back and imageView_loginActivity_Close are 2131755715 and 2131755717,
   * with top_icon at 2131755716 between, while the register pair below sits at 2131755747 and
   * 2131755748 with no gap.
   */
  public static final int imageView_loginActivity_Back = 2131755715;
  public static final int imageView_loginActivity_Close = 2131755717;
  public static final int imageView_loginShareActivity_Back = 2131755211;
  public static final int imageView_pulldown = 2131755218;
  public static final int imageView_registerActivity_Back = 2131755747;
  public static final int imageView_registerActivity_Close = 2131755748;
  public static final int imageview_atts = 2131755017;
  public static final int img_sercure = 2131755967;
  public static final int includ_getvfCode = 2131755729;
  public static final int includ_new_user_guide = 2131755746;
  public static final int infoSurfaceView = 2131755959;
  public static final int inline = 2131755130;
  public static final int large = 2131755135;
  public static final int lcountry = 2131755984;
  public static final int lcountrycode = 2131755986;
  public static final int lcountrytitle = 2131755983;
  public static final int left = 2131755083;
  public static final int light = 2131755051;
  public static final int line = 2131755780;
  public static final int linearLayout1 = 2131755829;
  /**
   * The values 2131755211 to 2131755220 form an unbroken run shared by ten fields with unrelated
   * stems, from imageView_loginShareActivity_Back to otheraccount_textView, so their order by
   * value differs sharply from their listing order.
   */
  public static final int linearlayout_haslogeed_account = 2131755215;
  public static final int linearlayout_moreaccount = 2131755217;
  public static final int linearlayout_zhucewagnjimima = 2131755736;
  public static final int linecatalog = 2131755978;
  public static final int listView_email_hint = 2131755804;
  public static final int listView_show_account = 2131755216;
  public static final int list_country = 2131755944;
  public static final int listitem_root = 2131755977;
  public static final int ll_ico = 2131756018;
  public static final int ll_icotext = 2131756019;
  public static final int ll_sercure = 2131755966;
  /**
   * Names built on the loading stem spread from 2131755225 (loading_progress) to 2131756049
   * (loadingresult), so closeness of names says nothing about closeness of values.
   */
  public static final int loading = 2131755527;
  public static final int loadingText = 2131755528;
  public static final int loading_layout = 2131755890;
  public static final int loading_progress = 2131755225;
  public static final int loadingresult = 2131756049;
  public static final int loadingtitle = 2131756047;
  /**
   * login_button is 2131755734 and button_loading_layout is 2131755735, adjacent in value though
   * far apart in the listing, since placement follows the names alone.
   */
  public static final int login_button = 2131755734;
  public static final int login_number_imageview = 2131755720;
  public static final int login_number_line_tv = 2131755719;
  public static final int login_padding_tv = 2131755745;
  public static final int login_tips = 2131755988;
  public static final int logindialog_view_switcher = 2131756046;
  public static final int logout_layout = 2131755868;
  public static final int logout_layout_bottomline = 2131755869;
  public static final int logout_layout_line = 2131755867;
  public static final int mFaceRegistView = 2131755958;
  public static final int message_login_authcode_title_text = 2131755826;
  public static final int message_phone_code_imageview = 2131755824;
  public static final int message_register_iv = 2131755756;
  public static final int message_register_phone_code_relativelayout = 2131755823;
  public static final int message_register_phone_number_et = 2131755822;
  public static final int message_register_tv = 2131755757;
  public static final int messenger_send_button = 2131755847;
  public static final int modify_password_layout = 2131755850;
  public static final int modify_password_layout_bottomline = 2131755866;
  public static final int modify_password_layout_line = 2131755865;
  public static final int month_view = 2131755369;
  public static final int moreaccount_textView = 2131755219;
  public static final int name_layout = 2131755955;
  public static final int net_error_flag = 2131755892;
  public static final int never_display = 2131755134;
  public static final int nick_name = 2131755858;
  public static final int nick_name_edittext = 2131755851;
  public static final int nickname_layout = 2131755856;
  public static final int nightmodeview = 2131755963;
  public static final int none = 2131755058;
  public static final int normal = 2131755053;
  public static final int notevflogin_textView = 2131755742;
  public static final int one_step_login_line = 2131755741;
  public static final int one_step_login_tv = 2131755740;
  public static final int open_graph = 2131755125;
  public static final int otheraccount_textView = 2131755220;
  public static final int overseas_third_part_login = 2131755786;
  public static final int page = 2131755126;
  public static final int pagecard_view_default = 2131755041;
  public static final int password_edittext = 2131755728;
  /**
   * password_iamgeview and password_imageview differ by two swapped letters and hold unrelated
   * values, 2131755761 and 2131755726; plaintext_iamgeview and plaintext_imageview likewise give
   * 2131755762 and 2131755727, so each spelling must be used exactly as written.
   */
  public static final int password_iamgeview = 2131755761;
  public static final int password_imageview = 2131755726;
  public static final int password_layout = 2131755760;
  public static final int password_line_tv = 2131755725;
  public static final int password_middle_tip = 2131755771;
  public static final int password_moderate_layout = 2131755770;
  public static final int password_moderate_tv = 2131755772;
  public static final int password_nextstep_btn = 2131755775;
  public static final int password_strong_tip = 2131755773;
  public static final int password_strong_tv = 2131755774;
  /**
   * The password_ fields from tip_layout through nextstep_btn take the 13 consecutive values
   * 2131755763 to 2131755775, ordered by value as tip_layout, the three tip_ texts, three weak_
   * fields, moderate_layout, middle_tip, moderate_tv, two strong_ fields and nextstep_btn.
   */
  public static final int password_tip_layout = 2131755763;
  public static final int password_tip_one_tv = 2131755764;
  public static final int password_tip_three_tv = 2131755766;
  public static final int password_tip_two_tv = 2131755765;
  public static final int password_weak_layout = 2131755767;
  public static final int password_weak_tip = 2131755768;
  public static final int password_weak_tv = 2131755769;
  public static final int personal_info_activity = 2131755852;
  public static final int personal_info_layout = 2131755854;
  public static final int personal_padding_tv = 2131755871;
  public static final int phone_code_arrow_right_iamgeview = 2131755724;
  public static final int phone_code_imageview = 2131755723;
  public static final int phone_code_relativelayout = 2131755722;
  public static final int phone_layout = 2131755954;
  public static final int phone_number_edittext = 2131755752;
  public static final int phone_number_iamgeview = 2131755751;
  public static final int phone_number_line_tv = 2131755750;
  public static final int phoneshow = 2131755997;
  public static final int plaintext_iamgeview = 2131755762;
  public static final int plaintext_imageview = 2131755727;
  public static final int pop_loginview = 2131755964;
  public static final int pop_registview = 2131755965;
  public static final int progress = 2131755929;
  public static final int progress_bar = 2131755350;
  public static final int province_view = 2131755281;
  public static final int public_load_layout = 2131755889;
  /**
   * qq_login through google_login hold 2131755783 to 2131755789 with overseas_third_part_login at
   * 2131755786 among them, while continent_third_part_login and super_login take 2131755781 and
   * 2131755782 just before.
   */
  public static final int qq_login = 2131755783;
  public static final int quick_login_line = 2131755743;
  public static final int rcountry = 2131755996;
  public static final int rcountrycode = 2131755999;
  public static final int rcountrytitle = 2131755995;
  public static final int regist_btn = 2131755755;
  public static final int register_now_textView = 2131755737;
  public static final int register_password_title = 2131755759;
  public static final int register_tip = 2131755749;
  public static final int relativelayout1 = 2131755213;
  public static final int relativelayout_account = 2131755718;
  public static final int right = 2131755084;
  public static final int rl_agree = 2131756020;
  public static final int rl_gltop = 2131756027;
  public static final int rl_grbtop = 2131756034;
  public static final int rl_grrtop = 2131756040;
  public static final int rl_grtop = 2131756007;
  public static final int rl_guideerror = 2131756006;
  public static final int rl_guidefakeid = 2131756015;
  public static final int rl_guidelock = 2131756026;
  public static final int rl_guiderebundle = 2131756033;
  public static final int rl_guideregerror = 2131756039;
  public static final int rl_guidestart = 2131756043;
  public static final int rl_icon = 2131755931;
  public static final int rl_login = 2131755981;
  public static final int rl_lphonenum = 2131755985;
  public static final int rl_regist = 2131755993;
  public static final int rl_rphonenum = 2131755998;
  public static final int rl_top = 2131756016;
  public static final int rlroot = 2131755956;
  public static final int save_nickname = 2131755849;
  public static final int scale_type = 2131755044;
  public static final int scanfacebg = 2131755960;
  public static final int scrollView1 = 2131755212;
  /**
   * The sdk_dialog_ values run 2131755805 to 2131755810, but 2131755807 belongs to
   * button_top_line, which lacks the prefix, so a numeric range check over these would also accept
   * that field.
   */
  public static final int sdk_dialog_button_middle_line = 2131755808;
  public static final int sdk_dialog_content = 2131755806;
  public static final int sdk_dialog_dimiss_tv = 2131755809;
  public static final int sdk_dialog_sure_tv = 2131755810;
  public static final int sdk_dialog_title = 2131755805;
  public static final int sdk_refresh_iv = 2131755813;
  public static final int sdk_title_back_iv = 2131755811;
  public static final int sdk_title_tv = 2131755812;
  public static final int select_from_camera_tv = 2131755902;
  public static final int select_from_image_tv = 2131755901;
  public static final int select_lcountry = 2131755982;
  public static final int select_rcountry = 2131755994;
  public static final int send_message_phone_text = 2131755827;
  public static final int service_phone_layout = 2131755221;
  public static final int service_phonenumber = 2131755222;
  public static final int short_register_btn = 2131755825;
  public static final int sidebar = 2131755946;
  public static final int sina_login = 2131755785;
  public static final int skip_tv = 2131755853;
  public static final int small = 2131755136;
  public static final int src_pic = 2131755942;
  public static final int standard = 2131755113;
  public static final int super_login = 2131755782;
  /**
   * t1 to t6 are 2131755836 to 2131755841, directly after text1 to text6 at 2131755830 to
   * 2131755835; arithmetic such as text1 + 5 = 2131755835 = text6 holds only for these literals.
   */
  public static final int t1 = 2131755836;
  public static final int t2 = 2131755837;
  public static final int t3 = 2131755838;
  public static final int t4 = 2131755839;
  public static final int t5 = 2131755840;
  public static final int t6 = 2131755841;
  public static final int t_nofacetips = 2131755961;
  public static final int t_rphone = 2131756001;
  public static final int text1 = 2131755830;
  public static final int text2 = 2131755831;
  public static final int text3 = 2131755832;
  public static final int text4 = 2131755833;
  public static final int text5 = 2131755834;
  public static final int text6 = 2131755835;
  public static final int text_loading_layout = 2131755526;
  public static final int text_nicheng = 2131755857;
  public static final int textView1 = 2131755469;
  /**
   * By value the four textView_ line fields run left 2131756054, top 2131756055, right 2131756056,
   * bottom 2131756057, while the listing sorts them bottom, left, right, top.
   */
  public static final int textView_bottom_line = 2131756057;
  public static final int textView_left_line = 2131756054;
  public static final int textView_right_line = 2131756056;
  public static final int textView_top_line = 2131756055;
  public static final int textview_sontitle = 2131755214;
  public static final int third_part_close = 2131755779;
  public static final int third_part_login = 2131755744;
  public static final int tips_ico = 2131755989;
  public static final int tips_sercure = 2131755968;
  public static final int tips_text = 2131755990;
  public static final int title = 2131755183;
  public static final int top = 2131755131;
  public static final int top_icon = 2131755716;
  public static final int top_view = 2131756013;
  public static final int tosat_icon = 2131756052;
  public static final int tosat_msg = 2131756053;
  /**
   * Unlike the prefixed tv1 and tv2 pairs, these two are 27 apart, 2131756017 and 2131756044, so
   * tv2 cannot be derived from tv1.
   */
  public static final int tv1 = 2131756017;
  public static final int tv2 = 2131756044;
  public static final int tv_authtitle = 2131755938;
  public static final int tv_name = 2131755936;
  public static final int tv_notreceivemail = 2131755974;
  public static final int tv_phone = 2131755462;
  public static final int tv_secureemail = 2131755970;
  public static final int tv_setmail = 2131755940;
  public static final int twitter_login = 2131755788;
  public static final int unknown = 2131755127;
  public static final int update_userinfo_btn = 2131755870;
  public static final int vc_image = 2131755733;
  /**
   * These three fields hold 2131756060, 2131756058 and 2131756059 in listing order, so sorting by
   * value puts verfication_dialog_sure_btn last rather than first.
   */
  public static final int verfication_dialog_sure_btn = 2131756060;
  public static final int verificationCode_dialog_edit = 2131756058;
  public static final int verificationCode_dialog_imageview = 2131756059;
  public static final int verify_button_loading_layout = 2131755793;
  public static final int verify_head_iv = 2131755791;
  public static final int verify_pwd_back_iv = 2131755790;
  public static final int verify_pwd_tip_tv = 2131755792;
  public static final int view1 = 2131755690;
  public static final int view_tag = 2131755049;
  /**
   * Names are case-sensitive: webView and webview are different fields, 2131755224 and 2131756064,
   * and webView_title at 2131755223 sits just below webView.
   */
  public static final int webView = 2131755224;
  public static final int webView_title = 2131755223;
  public static final int webview = 2131756064;
  public static final int wide = 2131755114;
  public static final int wiget_loading = 2131755941;
  public static final int wx_login = 2131755784;
  /**
   * year_view, month_view and day_view ascend in that order, 2131755368, 2131755369 and
   * 2131755370; since every field carries its own literal, adding or removing a field never
   * renumbers these.
   */
  public static final int year_view = 2131755368;
}
