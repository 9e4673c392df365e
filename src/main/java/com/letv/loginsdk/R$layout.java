/*
 * Gives each layout name used by the login SDK a fixed int value, as public static final int
 * fields of a final class with no methods, so the values can be read straight from the class and
 * cannot change at run time. Each field is a compile-time constant, so Java copies its value into
 * any class that reads it when that class is compiled. A changed value here therefore reaches
 * callers only once they are rebuilt too. The listing is not in numeric order: the superid group
 * sits in the middle, and entries after it hold lower values.
 */
package com.letv.loginsdk;

public final class R$layout {
    /**
     * The values are not consecutive: this field holds 2130903060 and the next holds 2130903062,
     * so 2130903061 has no name in this class. No ID should be reached by adding 1 to another.
     */
    public static final int activity_wxentry = 2130903060;
    public static final int address_area_popwindow = 2130903062;
    public static final int bind_mobile_activity = 2130903064;//绑定手机号页面
    public static final int choose_continent_area_item = 2130903070;
    public static final int choose_country_area_activity = 2130903071;//选择国家
    public static final int choose_country_area_item = 2130903072;
    /**
     * The four com_facebook_ fields take the consecutive values 2130903073 to 2130903076, right
     * after choose_country_area_item at 2130903072.
     */
    public static final int com_facebook_activity_layout = 2130903073;
    public static final int com_facebook_device_auth_dialog_fragment = 2130903074;
    public static final int com_facebook_login_fragment = 2130903075;
    public static final int com_facebook_tooltip_bubble = 2130903076;
    public static final int data_picker_popwindow = 2130903080;//地址选择器
    public static final int gender_popwindow = 2130903105;//性别选择器
    public static final int item_show_account_fragment = 2130903112;//点击更多账号列表项
    public static final int letv_login_activity = 2130903222;//登录页
    public static final int letv_register_activity = 2130903223;//注册页面
    public static final int letv_register_password_activity = 2130903224;//注册输入密码页
    public static final int letvloginsdk_new_user_guide = 2130903225;//当无第三方登录时第一次登录提示页
    public static final int letvloginsdk_third_part_login_popwindow = 2130903226;//第三方登陆弹框
    public static final int letvsdk_verify_pwd = 2130903227;//注册密码输入
    public static final int login_emailhint_listview = 2130903231;//输入邮箱时的列表
    public static final int login_sdk_dialog_view = 2130903232;//登录页面loading
    public static final int login_sdk_title_view = 2130903233;//每个页面的title
    public static final int message_login_activity = 2130903236;//手机号登陆
    public static final int message_login_authcode_activity = 2130903237;//输入验证号
    public static final int message_login_authcode_en_activity = 2130903238;//国外验证码页面
    public static final int message_regist_activity = 2130903239;//手机邮箱注册
    public static final int modify_nick_name_activity = 2130903246;//修改昵称
    public static final int personal_info_activity = 2130903247;//个人中心
    public static final int public_loading_layout = 2130903251;//公共loading
    public static final int select_head_pic_popwindow = 2130903253;//选择相册或拍照
    public static final int verficationcode_dialog_layout = 2130903290;//人机验证输入
    /**
     * This field and webview_activity below are two separate values, 2130903292 and 2130903293,
     * under the same note, so using one in place of the other selects a different layout.
     */
    public static final int webview_acitivity_layout = 2130903292;//webview
    public static final int webview_activity = 2130903293;//webview

    /** superid相关的布局  */
    public static final int superid_activity_agreeitem = 2130903269;//注册协议项目
    /**
     * Counting superid_activity_agreeitem above, the superid fields run without a gap from
     * 2130903269 to 2130903286 for superid_wiget_loading, eighteen values in listing order.
     */
    public static final int superid_activity_auth = 2130903270;//认证界面
    public static final int superid_activity_clippic = 2130903271;//图片裁剪
    public static final int superid_activity_countrypage = 2130903272;//国家选择
    public static final int superid_activity_edituserinfo = 2130903273;//用户信息修改
    public static final int superid_activity_facedete = 2130903274;//人脸识别
    public static final int superid_activity_secureemail = 2130903275;//安全邮箱修改
    public static final int superid_common_bar = 2130903276;//子页面的顶部文字和back按钮
    public static final int superid_item_countrypage = 2130903277;//国家选择页
    public static final int superid_pop_facelogin = 2130903278;//首页open
    public static final int superid_pop_faceregist = 2130903279;//注册open
    public static final int superid_pop_guideerror = 2130903280;//首页提示弹出框
    public static final int superid_pop_guidefakeid = 2130903281;//抢注提示弹出框
    public static final int superid_pop_guidelock = 2130903282;//冻结提示弹出框
    public static final int superid_pop_guiderebundle = 2130903283;//解约提示弹出框
    public static final int superid_pop_guideregerror = 2130903284;//4次尝试失败弹出框
    public static final int superid_pop_guidestart = 2130903285;//首页open
    public static final int superid_wiget_loading = 2130903286;//控件loading
    /**
     * These last fields follow the superid group but run from 2130903049 here up to 2130903288 for
     * toast_layout, so listing order says nothing about numeric order.
     */
    public static final int activity_letv_login_share = 2130903049;//微博单独分享
    public static final int activity_letv_third_login = 2130903050;//第三方登录
    public static final int mail_item = 2130903234;//输入邮箱时列表项
    /**
     * The six messenger_button_send_ fields take 2130903240 through 2130903245 in the order blue
     * large, round, small, then white large, round, small.
     */
    public static final int messenger_button_send_blue_large = 2130903240;
    public static final int messenger_button_send_blue_round = 2130903241;
    public static final int messenger_button_send_blue_small = 2130903242;
    public static final int messenger_button_send_white_large = 2130903243;
    public static final int messenger_button_send_white_round = 2130903244;
    public static final int messenger_button_send_white_small = 2130903245;
    public static final int toast_layout = 2130903288;
}
