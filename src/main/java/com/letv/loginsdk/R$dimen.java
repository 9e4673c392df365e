/*
 * Binds named dimensions to int keys as compile-time constants whose value order matches name
 * order, with gaps between groups. The class holds no state beyond these final fields.
 */
package com.letv.loginsdk;

public final class R$dimen {
	/**
	 * _image_personal_head_circle_diameter sorts first because the underscore comes before the
	 * lower-case letters in character order, so it holds the lowest key, 2131492866.
	 */
	public static final int _image_personal_head_circle_diameter = 2131492866;
	public static final int activity_horizontal_margin = 2131492869;
	public static final int activity_vertical_margin = 2131492870;
	/**
	 * The cardview_ keys take consecutive values 2131492908 to 2131492910. The 22 com_facebook_
	 * keys then run from 2131492912 to 2131492933 in name order, leaving 2131492911 unused.
	 */
	public static final int cardview_compat_inset_shadow = 2131492908;
	public static final int cardview_default_elevation = 2131492909;
	public static final int cardview_default_radius = 2131492910;
	public static final int com_facebook_auth_dialog_corner_radius = 2131492912;
	public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131492913;
	public static final int com_facebook_button_corner_radius = 2131492914;
	public static final int com_facebook_likeboxcountview_border_radius = 2131492915;
	public static final int com_facebook_likeboxcountview_border_width = 2131492916;
	public static final int com_facebook_likeboxcountview_caret_height = 2131492917;
	public static final int com_facebook_likeboxcountview_caret_width = 2131492918;
	public static final int com_facebook_likeboxcountview_text_padding = 2131492919;
	public static final int com_facebook_likeboxcountview_text_size = 2131492920;
	public static final int com_facebook_likeview_edge_padding = 2131492921;
	public static final int com_facebook_likeview_internal_padding = 2131492922;
	public static final int com_facebook_likeview_text_size = 2131492923;
	public static final int com_facebook_profilepictureview_preset_size_large = 2131492924;
	public static final int com_facebook_profilepictureview_preset_size_normal = 2131492925;
	public static final int com_facebook_profilepictureview_preset_size_small = 2131492926;
	public static final int com_facebook_share_button_compound_drawable_padding = 2131492927;
	public static final int com_facebook_share_button_padding_bottom = 2131492928;
	public static final int com_facebook_share_button_padding_left = 2131492929;
	public static final int com_facebook_share_button_padding_right = 2131492930;
	public static final int com_facebook_share_button_padding_top = 2131492931;
	public static final int com_facebook_share_button_text_size = 2131492932;
	public static final int com_facebook_tooltip_horizontal_padding = 2131492933;
	/**
	 * letv_dimens_space_15 and line_height are adjacent at 2131493232 and 2131493233, far above
	 * the com_facebook_ keys. The s_size_font_ keys resume at 2131493257, with bar, text, tips and
	 * title on four consecutive values.
	 */
	public static final int letv_dimens_space_15 = 2131493232;
	public static final int line_height = 2131493233;
	public static final int s_size_font_bar = 2131493257;
	public static final int s_size_font_text = 2131493258;
	public static final int s_size_font_tips = 2131493259;
	public static final int s_size_font_title = 2131493260;
}
