/*
 * Gives named attributes int keys as constants. Unlike the other key tables here, declaration
 * order does not follow value order: fields are sorted by name but their values are not, so no key
 * can be found by its position.
 */
package com.letv.loginsdk;

public final class R$attr {
	/**
	 * border_color is one above border_width (2130772001 versus 2130772000) though it is declared
	 * first, so code must name each field rather than step from one key to the next.
	 */
	public static final int border_color = 2130772001;
	public static final int border_width = 2130772000;
	public static final int buttonSize = 2130772292;
	public static final int cardBackgroundColor = 2130771989;
	public static final int cardCornerRadius = 2130771990;
	public static final int cardElevation = 2130771991;
	public static final int cardMaxElevation = 2130771992;
	public static final int cardPreventCornerOverlap = 2130771994;
	public static final int cardUseCompatPadding = 2130771993;
	public static final int circleCrop = 2130772263;
	public static final int colorScheme = 2130772293;
	/**
	 * The com_facebook_ keys fill 2130772353 to 2130772364 with no gaps: twelve distinct values,
	 * shuffled relative to the declarations.
	 */
	public static final int com_facebook_auxiliary_view_position = 2130772357;
	public static final int com_facebook_confirm_logout = 2130772359;
	public static final int com_facebook_foreground_color = 2130772353;
	public static final int com_facebook_horizontal_alignment = 2130772358;
	public static final int com_facebook_is_cropped = 2130772364;
	public static final int com_facebook_login_text = 2130772360;
	public static final int com_facebook_logout_text = 2130772361;
	public static final int com_facebook_object_id = 2130772354;
	public static final int com_facebook_object_type = 2130772355;
	public static final int com_facebook_preset_size = 2130772363;
	public static final int com_facebook_style = 2130772356;
	public static final int com_facebook_tooltip_mode = 2130772362;
	/**
	 * contentPadding and its four side variants take 2130771995 through 2130771999, with the bare
	 * key lowest and Bottom highest.
	 */
	public static final int contentPadding = 2130771995;
	public static final int contentPaddingBottom = 2130771999;
	public static final int contentPaddingLeft = 2130771996;
	public static final int contentPaddingRight = 2130771997;
	public static final int contentPaddingTop = 2130771998;
	public static final int emojiconAlignment = 2130772009;
	public static final int emojiconSize = 2130772008;
	public static final int emojiconTextLength = 2130772011;
	public static final int emojiconTextStart = 2130772010;
	public static final int emojiconUseSystemDefault = 2130772012;
	public static final int imageAspectRatio = 2130772262;
	public static final int imageAspectRatioAdjust = 2130772261;
	public static final int scopeUris = 2130772294;
}
