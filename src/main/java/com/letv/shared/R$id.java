/*
 * Maps readable names to int identifier constants in the Android resource-class pattern, one field
 * per name, covering views, layout parts and named attribute options. Nothing here runs: other
 * code reads the fields statically and compares or passes the numbers. Each field is a
 * compile-time constant, so the Java compiler copies its value into every class that uses it, and
 * a changed value only reaches those callers once they are recompiled. Fields are listed by name,
 * not by value, so neighbouring lines rarely hold neighbouring numbers.
 */
package com.letv.shared;

/**
 * Final and holding only static fields, so an instance adds nothing; refer to the fields through
 * the class name. The values are meant for equality tests, because name order says nothing about
 * numeric order, as the groups below show.
 */
public final class R$id
{
  /**
   * The two gravity values are adjacent, 2131755080 for end and 2131755081 for start, so start is
   * the larger number; test each with equality rather than with a less-than comparison.
   */
  public static final int GRAVITY_END = 2131755080;
  public static final int GRAVITY_START = 2131755081;
  /**
   * The mode values are not one block: BOTTOM_SHEET, DIALOG and DROPDOWN run from 2131755077 to
   * 2131755079, while NORMAL and RADIO sit at 2131755094 and 2131755095. A range test from
   * MODE_BOTTOM_SHEET to MODE_RADIO would also accept unrelated ids such as leDragSort at
   * 2131755088, so match modes one by one.
   */
  public static final int MODE_BOTTOM_SHEET = 2131755077;
  public static final int MODE_DIALOG = 2131755078;
  public static final int MODE_DROPDOWN = 2131755079;
  public static final int MODE_NORMAL = 2131755094;
  public static final int MODE_RADIO = 2131755095;
  /**
   * Padding values run opposite to size: BIG is 2131755074, MEDIUM 2131755075 and SMALL
   * 2131755076, so a larger number does not mean a larger padding, and comparing these values
   * cannot pick a size.
   */
  public static final int PADDING_BIG = 2131755074;
  public static final int PADDING_MEDIUM = 2131755075;
  public static final int PADDING_SMALL = 2131755076;
  /**
   * From here on fields follow name order with unrelated values, for example action0 at 2131755662
   * followed by adjust_volume_is_silent at 2131755796.
   */
  public static final int action0 = 2131755662;
  /**
   * The two volume ids are adjacent but reversed against their names: adjust_volume_type is
   * 2131755795, one below adjust_volume_is_silent.
   */
  public static final int adjust_volume_is_silent = 2131755796;
  public static final int adjust_volume_type = 2131755795;
  public static final int alertTitle = 2131755547;
  public static final int all = 2131755055;
  public static final int app_permission_item = 2131755561;
  public static final int arrow = 2131755671;
  public static final int arrowHorizontal = 2131755070;
  public static final int arrowPopupWindow = 2131755071;
  public static final int awalys_id = 2131755694;
  public static final int back_iv = 2131755710;
  public static final int back_tv = 2131755711;
  /**
   * The eight colour names from black to yellow take the consecutive values 2131755117 through
   * 2131755124 in name order; the entries listed between them belong to other groups.
   */
  public static final int black = 2131755117;
  public static final int blank_layout = 2131755564;
  public static final int blue = 2131755118;
  /**
   * The weight names bold, light, medium, normal and thin hold the consecutive values 2131755050
   * to 2131755054, in that alphabetical order rather than by thickness.
   */
  public static final int bold = 2131755050;
  public static final int both = 2131755082;
  /**
   * The four bottemsheet_perm entries occupy 2131755009 to 2131755012, and their spelling is part
   * of the name every caller uses, so renaming a field breaks each reference to it.
   */
  public static final int bottemsheet_perm_des = 2131755009;
  public static final int bottemsheet_perm_info = 2131755010;
  public static final int bottemsheet_perm_title = 2131755011;
  public static final int bottemsheet_perm_viewgroup = 2131755012;
  public static final int btn_agree = 2131755660;
  public static final int btn_cancel = 2131755661;
  public static final int btn_cancel_permission = 2131755643;
  public static final int btn_set_permission = 2131755642;
  /**
   * Button numbering does not match value order: button1 is 2131755555, button2 2131755553 and
   * button3 2131755554, so computing a button id as button1 plus an offset lands on the wrong id.
   */
  public static final int button1 = 2131755555;
  public static final int button2 = 2131755553;
  public static final int button3 = 2131755554;
  public static final int buttonPanel = 2131755552;
  public static final int cancel = 2131755401;
  public static final int cb_prompt = 2131755659;
  public static final int cb_prompt_wrapper = 2131755658;
  /**
   * center, center_horizontal and center_vertical are 2131755061 to 2131755063; circle follows at
   * 2131755064, and horizontal and vertical sit at 2131755068 and 2131755069, so a check for
   * centring has to list each value it accepts.
   */
  public static final int center = 2131755061;
  public static final int center_horizontal = 2131755062;
  public static final int center_tv = 2131755712;
  public static final int center_vertical = 2131755063;
  public static final int checkbox = 2131755663;
  public static final int checkbox_awalys = 2131755695;
  public static final int circle = 2131755064;
  public static final int contentPanel = 2131755549;
  public static final int contentView = 2131755411;
  public static final int control_title = 2131755014;
  public static final int control_title_item = 2131755015;
  public static final int control_title_line = 2131755562;
  public static final int custom = 2131755557;
  public static final int customPanel = 2131755551;
  public static final int cyan = 2131755119;
  public static final int description = 2131755566;
  public static final int disabled = 2131755098;
  public static final int dismiss = 2131755085;
  public static final int display_less_five = 2131755691;
  public static final int edit = 2131755668;
  public static final int email = 2131755056;
  public static final int fill_view = 2131755687;
  public static final int flip = 2131755102;
  public static final int gray = 2131755120;
  public static final int green = 2131755121;
  public static final int gv_anim_layout = 2131755698;
  public static final int gv_content = 2131755697;
  public static final int handle_layout = 2131755570;
  public static final int horizontal = 2131755068;
  public static final int icon = 2131755513;
  public static final int info_layout = 2131755565;
  /**
   * The seven lc_search entries hold the consecutive values 2131755018 to 2131755024 in name
   * order.
   */
  public static final int lc_edit_query = 2131755018;
  public static final int lc_search_clear_btn = 2131755019;
  public static final int lc_search_frame = 2131755020;
  public static final int lc_search_icon = 2131755021;
  public static final int lc_search_plate = 2131755022;
  public static final int lc_search_src_text = 2131755023;
  public static final int lc_search_text_cancel = 2131755024;
  /**
   * leCheckBox and leSwitch are adjacent at 2131755072 and 2131755073, while leDragSort, leNone
   * and leSwipe below continue separately at 2131755088 to 2131755090.
   */
  public static final int leCheckBox = 2131755072;
  public static final int leDragSort = 2131755088;
  public static final int leNone = 2131755089;
  public static final int leSwipe = 2131755090;
  public static final int leSwitch = 2131755073;
  public static final int le_actionbarbottomslider_pop_layout = 2131755541;
  public static final int le_am_pm = 2131755636;
  /**
   * The three numbered bottom-sheet buttons are not consecutive: btn_1 is 2131755591, btn_2
   * 2131755592 and btn_3 2131755594, skipping 2131755593, which is
   * le_bottomsheet_default_gapline3.
   */
  public static final int le_bottomsheet_btn_1 = 2131755591;
  public static final int le_bottomsheet_btn_2 = 2131755592;
  public static final int le_bottomsheet_btn_3 = 2131755594;
  public static final int le_bottomsheet_btn_cancel_4 = 2131755602;
  public static final int le_bottomsheet_btn_cancel_5 = 2131755579;
  public static final int le_bottomsheet_btn_checkbox_gap1 = 2131755576;
  public static final int le_bottomsheet_btn_checkbox_gap2 = 2131755578;
  public static final int le_bottomsheet_btn_chk_ctn = 2131755574;
  public static final int le_bottomsheet_btn_confirm_5 = 2131755577;
  public static final int le_bottomsheet_default_cancel = 2131755590;
  public static final int le_bottomsheet_default_checkbox = 2131755586;
  public static final int le_bottomsheet_default_chk_ctn = 2131755585;
  public static final int le_bottomsheet_default_confirm = 2131755588;
  public static final int le_bottomsheet_default_content = 2131755581;
  public static final int le_bottomsheet_default_gapline1 = 2131755587;
  public static final int le_bottomsheet_default_gapline2 = 2131755589;
  public static final int le_bottomsheet_default_gapline3 = 2131755593;
  public static final int le_bottomsheet_default_gaplinediy1 = 2131755582;
  public static final int le_bottomsheet_default_gaplinediy2 = 2131755584;
  public static final int le_bottomsheet_default_layout_diy = 2131755583;
  public static final int le_bottomsheet_default_title = 2131755580;
  public static final int le_bottomsheet_divideline = 2131755615;
  public static final int le_bottomsheet_grid_checkbox = 2131755601;
  public static final int le_bottomsheet_grid_chk_ctn = 2131755600;
  public static final int le_bottomsheet_gridview = 2131755599;
  public static final int le_bottomsheet_gridview_img = 2131755596;
  public static final int le_bottomsheet_gridview_text = 2131755597;
  public static final int le_bottomsheet_gridview_text1 = 2131755595;
  public static final int le_bottomsheet_gridview_title = 2131755598;
  public static final int le_bottomsheet_img_line = 2131755608;
  public static final int le_bottomsheet_img_logo = 2131755610;
  public static final int le_bottomsheet_img_logo_tail = 2131755612;
  public static final int le_bottomsheet_img_tail = 2131755605;
  public static final int le_bottomsheet_layout_blank = 2131755571;
  /**
   * list_0 and list_1 are nine apart, 2131755616 and 2131755625, so the digit suffix cannot be
   * added to one id to reach the other.
   */
  public static final int le_bottomsheet_list_0 = 2131755616;
  public static final int le_bottomsheet_list_1 = 2131755625;
  public static final int le_bottomsheet_list_title = 2131755621;
  public static final int le_bottomsheet_list_title_tail = 2131755622;
  public static final int le_bottomsheet_list_title_tail_arrow = 2131755623;
  public static final int le_bottomsheet_listview_btn = 2131755618;
  public static final int le_bottomsheet_listview_gap = 2131755617;
  public static final int le_bottomsheet_listview_gap1 = 2131755619;
  public static final int le_bottomsheet_listview_item = 2131755603;
  public static final int le_bottomsheet_listview_item_chkbox = 2131755606;
  public static final int le_bottomsheet_listview_item_chkbox1 = 2131755607;
  public static final int le_bottomsheet_listview_item_logo = 2131755609;
  public static final int le_bottomsheet_listview_item_logo_chkbox = 2131755613;
  public static final int le_bottomsheet_listview_item_logo_chkbox1 = 2131755614;
  public static final int le_bottomsheet_listview_title_btn = 2131755627;
  public static final int le_bottomsheet_listview_title_btn_2 = 2131755620;
  public static final int le_bottomsheet_listview_title_gap = 2131755626;
  public static final int le_bottomsheet_listview_title_gap1 = 2131755628;
  public static final int le_bottomsheet_slidetop_icon = 2131755629;
  public static final int le_bottomsheet_subtext = 2131755630;
  public static final int le_bottomsheet_switchbutton_checkbox = 2131755575;
  public static final int le_bottomsheet_switchbutton_icon = 2131755572;
  public static final int le_bottomsheet_switchbutton_text = 2131755573;
  public static final int le_bottomsheet_text = 2131755604;
  public static final int le_bottomsheet_text_logo = 2131755611;
  public static final int le_bottomsheet_title_divideline = 2131755624;
  public static final int le_content_panel = 2131755640;
  /**
   * The date and time ids interleave by value rather than by field order: le_year_wrapper
   * 2131755631, le_year 2131755632, le_day_wrapper 2131755633, le_day 2131755634, le_hours_wrapper
   * 2131755635, le_am_pm 2131755636, le_hour 2131755637, le_mins 2131755638 and le_month
   * 2131755639 last.
   */
  public static final int le_day = 2131755634;
  public static final int le_day_wrapper = 2131755633;
  public static final int le_dialog = 2131755543;
  public static final int le_edit_image_right = 2131755656;
  public static final int le_edit_image_title = 2131755652;
  public static final int le_edit_text_content = 2131755654;
  public static final int le_edit_text_title = 2131755651;
  public static final int le_editor_clear_btn = 2131755655;
  public static final int le_editor_frame = 2131755650;
  public static final int le_editor_plate = 2131755653;
  public static final int le_fl_inner = 2131755674;
  public static final int le_header_title = 2131755025;
  public static final int le_hour = 2131755637;
  public static final int le_hours_wrapper = 2131755635;
  public static final int le_image_permission = 2131755026;
  public static final int le_item_arrow = 2131755027;
  public static final int le_item_checkbox = 2131755028;
  public static final int le_item_image = 2131755029;
  public static final int le_item_subtitle = 2131755030;
  public static final int le_item_switch = 2131755031;
  public static final int le_item_title = 2131755032;
  public static final int le_item_value = 2131755033;
  public static final int le_listview_back_id = 2131755034;
  public static final int le_listview_front_id = 2131755035;
  public static final int le_mins = 2131755638;
  public static final int le_month = 2131755639;
  /**
   * The negative, neutral and positive text ids are 2131755646, 2131755647 and 2131755648, in that
   * order.
   */
  public static final int le_negative_tv = 2131755646;
  public static final int le_neutral_tv = 2131755647;
  public static final int le_positive_tv = 2131755648;
  public static final int le_ptr_gridview = 2131755036;
  public static final int le_ptr_image = 2131755675;
  public static final int le_ptr_progress = 2131755676;
  public static final int le_ptr_sub_text = 2131755678;
  public static final int le_ptr_text = 2131755677;
  public static final int le_ptr_webview = 2131755037;
  public static final int le_radio_button = 2131755679;
  public static final int le_reflect_title = 2131755669;
  public static final int le_section_select = 2131755038;
  /**
   * The select_sim entries run from 2131755681 for sim1 to 2131755685 for cancel, and each sim id
   * is followed directly by its text id.
   */
  public static final int le_select_sim_cancel = 2131755685;
  public static final int le_select_sim_sim1 = 2131755681;
  public static final int le_select_sim_sim1_text = 2131755682;
  public static final int le_select_sim_sim2 = 2131755683;
  public static final int le_select_sim_sim2_text = 2131755684;
  public static final int le_title_panel = 2131755644;
  /**
   * Ordered by value, the topslide toast ids are text 2131755706, img 2131755707, btn 2131755708
   * and divider 2131755709, which differs from their name order.
   */
  public static final int le_topslide_toast_btn = 2131755708;
  public static final int le_topslide_toast_divider = 2131755709;
  public static final int le_topslide_toast_img = 2131755707;
  public static final int le_topslide_toast_text = 2131755706;
  public static final int le_undo = 2131755039;
  public static final int le_wizard_panel = 2131755645;
  public static final int le_year = 2131755632;
  public static final int le_year_wrapper = 2131755631;
  /**
   * left at 2131755083 and right at 2131755084 lie just above GRAVITY_END and GRAVITY_START but
   * are separate values, so code that accepts both left and start must test for both.
   */
  public static final int left = 2131755083;
  public static final int leftSpacer = 2131755559;
  public static final int left_layout = 2131755703;
  public static final int leloadingView = 2131755414;
  public static final int light = 2131755051;
  public static final int list = 2131755167;
  public static final int logo = 2131755412;
  /**
   * manualOnly, pullFromEnd and pullFromStart are 2131755099 to 2131755101, followed by flip and
   * rotate at 2131755102 and 2131755103.
   */
  public static final int manualOnly = 2131755099;
  public static final int map = 2131755057;
  public static final int maybe_cost = 2131755040;
  public static final int medium = 2131755052;
  public static final int message = 2131755409;
  public static final int message_layout = 2131755413;
  public static final int navigation_view_item_divider = 2131755558;
  /**
   * The four title and logo combinations take 2131755137 to 2131755140, in the order
   * noTitleAndLogo, onlyLogo, onlyTitle, titleAndLogo.
   */
  public static final int noTitleAndLogo = 2131755137;
  public static final int none = 2131755058;
  public static final int normal = 2131755053;
  /**
   * onDown, onLongPress and onMove are 2131755091 to 2131755093, directly after leSwipe at
   * 2131755090.
   */
  public static final int onDown = 2131755091;
  public static final int onLongPress = 2131755092;
  public static final int onMove = 2131755093;
  public static final int onlyLogo = 2131755138;
  public static final int onlyTitle = 2131755139;
  public static final int parentPanel = 2131755542;
  public static final int permission_info = 2131755042;
  public static final int permission_item = 2131755563;
  public static final int permission_remember_choice_checkbox = 2131755666;
  public static final int permission_remember_choice_text = 2131755667;
  public static final int permission_remember_layout = 2131755665;
  public static final int permission_text = 2131755664;
  public static final int permission_title = 2131755043;
  public static final int phone = 2131755059;
  /**
   * primaryBtn, secondBtn and thirdBtn are consecutive, 2131755567 to 2131755569, so here the
   * order of the names matches the order of the values.
   */
  public static final int primaryBtn = 2131755567;
  public static final int pullFromEnd = 2131755100;
  public static final int pullFromStart = 2131755101;
  public static final int real_content = 2131755689;
  public static final int red = 2131755122;
  public static final int reveal = 2131755086;
  public static final int right = 2131755084;
  public static final int rightSpacer = 2131755560;
  /**
   * back_iv, back_tv, center_tv, right_tv and right_iv take 2131755710 to 2131755714, so right_tv
   * at 2131755713 is lower than right_iv even though it is listed after it.
   */
  public static final int right_iv = 2131755714;
  public static final int right_layout = 2131755705;
  public static final int right_tv = 2131755713;
  public static final int rotate = 2131755103;
  public static final int scroll = 2131755704;
  public static final int scrollView = 2131755550;
  public static final int secondBtn = 2131755568;
  public static final int seekbar = 2131755672;
  public static final int select = 2131755045;
  public static final int select_dialog_listview = 2131755680;
  public static final int setup_le_switch = 2131755046;
  public static final int setup_name = 2131755047;
  public static final int setup_self = 2131755686;
  public static final int share_gv = 2131755701;
  public static final int share_icon = 2131755702;
  public static final int share_layout = 2131755688;
  public static final int share_title = 2131755699;
  public static final int simple_permission_title = 2131755048;
  /**
   * slider_group and stream_icon are 2131755797 and 2131755798, the highest values in this class;
   * with visible_panel at 2131755794 and the two adjust_volume ids they form one block from
   * 2131755794 to 2131755798.
   */
  public static final int slider_group = 2131755797;
  public static final int specail_devider = 2131755692;
  public static final int specail_layout = 2131755693;
  public static final int status = 2131755337;
  public static final int stream_icon = 2131755798;
  public static final int summary = 2131755670;
  public static final int swipeSwitch = 2131755087;
  public static final int switchWidget = 2131755673;
  public static final int text = 2131755649;
  public static final int textSpacerNoButtons = 2131755556;
  public static final int thirdBtn = 2131755569;
  public static final int thin = 2131755054;
  public static final int title = 2131755183;
  public static final int titleAndLogo = 2131755140;
  public static final int titleDivider = 2131755548;
  public static final int titleDividerTop = 2131755545;
  public static final int title_template = 2131755546;
  public static final int topPanel = 2131755544;
  public static final int tv_licence_content = 2131755657;
  public static final int tv_permission_content = 2131755641;
  public static final int url = 2131755060;
  public static final int vertical = 2131755069;
  /**
   * view1, view3 and view4 are 2131755690, 2131755696 and 2131755700; the digit in the name gives
   * no arithmetic link between them.
   */
  public static final int view1 = 2131755690;
  public static final int view3 = 2131755696;
  public static final int view4 = 2131755700;
  public static final int visible_panel = 2131755794;
  public static final int white = 2131755123;
  public static final int yellow = 2131755124;
}
