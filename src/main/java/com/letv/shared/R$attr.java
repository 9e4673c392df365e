/*
 * Holds int constants in the shape of an Android generated R class, one per attribute name, each a
 * resource ID in the standard 0xPPTTEEEE layout. Every value here starts with 0x7F01, which is
 * package 0x7F and type 0x01, so only the low entry part differs between fields. For example,
 * 2130772341 is 0x7F010175, entry 0x175. No code runs in this class. Other code reads the fields,
 * and because they are compile-time constants, javac copies each number into the class that reads
 * it.
 */
package com.letv.shared;

/**
 * The class is final and has only static final int fields, so it keeps no instance state. Because
 * javac inlines each constant where it is read, a changed value here reaches other classes only
 * after they are recompiled with it. A stale copy would keep pointing at the old entry number.
 */
public final class R$attr {
	/**
	 * Fields are sorted by name in plain ASCII order, not by value, so these uppercase Leui_ names
	 * come before every lowercase one. The values do not follow that order: this first field is
	 * 0x7F010175 (2130772341) and the next is 0x7F010160 (2130772320). Keep the name order when
	 * inserting a field.
	 */
	public static final int Leui_AutoCompleteTextViewStyle = 2130772341;
	public static final int Leui_LeListViewStyle = 2130772320;
	public static final int Leui_LeSwitchStyle = 2130772322;
	public static final int Leui_LeTitleEditTextStyle = 2130772325;
	public static final int Leui_ModifiedGalleryStyle = 2130772324;
	public static final int Leui_PullToRefreshListView = 2130772323;
	public static final int Leui_SearchViewStyle = 2130772340;
	public static final int Leui_StaggeredGridViewStyle = 2130772321;
	/**
	 * The six ballsLoading fields use the consecutive IDs 2130771983 through 2130771988. By value
	 * their order is Color, Radius, Distance, Count, Duration, Gravity, not the alphabetical order
	 * of the fields. Moving a field line changes nothing, but editing a number changes which entry
	 * the name refers to.
	 */
	public static final int ballsLoadingColor = 2130771983;
	public static final int ballsLoadingCount = 2130771986;
	public static final int ballsLoadingDistance = 2130771985;
	public static final int ballsLoadingDuration = 2130771987;
	public static final int ballsLoadingGravity = 2130771988;
	public static final int ballsLoadingRadius = 2130771984;
	public static final int buttonBackground = 2130772077;
	public static final int buttonTextColor = 2130772073;
	public static final int centerTextViewText = 2130772388;
	public static final int centerTextViewTextColor = 2130772394;
	public static final int centerTextViewTextSize = 2130772397;
	public static final int checkedTextColor = 2130772193;
	public static final int circle_radius = 2130772084;
	public static final int corner_radius = 2130772085;
	public static final int description = 2130772066;
	public static final int dialogIcon = 2130772097;
	public static final int dialogLayout = 2130772092;
	public static final int dialogMessage = 2130772096;
	public static final int dialogTitle = 2130772095;
	/**
	 * The IDs entries (2130772132) and entryValues (2130772133) are separate from leEntries and
	 * leEntryValues (2130772130 and 2130772131) further down. Names that differ only by a prefix
	 * hold different numbers, so one cannot be used in place of the other.
	 */
	public static final int entries = 2130772132;
	public static final int entryValues = 2130772133;
	public static final int focusColor = 2130772102;
	public static final int hint = 2130772101;
	public static final int icon = 2130772064;
	public static final int isFullScreen = 2130772081;
	public static final int isShowInputMethed = 2130772080;
	public static final int isThemeLeui = 2130772350;
	public static final int layout_leHorizontalSpacing = 2130772109;
	public static final int layout_leNewLine = 2130772108;
	public static final int layout_leVerticalSpacing = 2130772110;
	/**
	 * The lc-prefixed fields fill every ID from 2130772013 to 2130772047 with no gap. The two
	 * exceptions are lcDropDownItemMatchTextColor (2130772342) and lcTextColorSearchUrl
	 * (2130772343), which sit far later. A shared prefix therefore does not guarantee a contiguous
	 * range, and a range test over 2130772013..2130772047 would miss those two.
	 */
	public static final int lcAlwaysShowCancel = 2130772046;
	public static final int lcBackground = 2130772024;
	public static final int lcCancelText = 2130772043;
	public static final int lcCancelTextColor = 2130772045;
	public static final int lcCancelTextSize = 2130772044;
	public static final int lcClearIcon = 2130772026;
	public static final int lcCursorColor = 2130772047;
	public static final int lcDropDownBackground = 2130772019;
	public static final int lcDropDownBlurRadius = 2130772018;
	public static final int lcDropDownCacheColorHint = 2130772020;
	public static final int lcDropDownDivider = 2130772021;
	public static final int lcDropDownDividerHeight = 2130772022;
	public static final int lcDropDownHeight = 2130772013;
	public static final int lcDropDownItemMatchTextColor = 2130772342;
	public static final int lcDropDownPaddingBottom = 2130772017;
	public static final int lcDropDownPaddingLeft = 2130772014;
	public static final int lcDropDownPaddingRight = 2130772015;
	public static final int lcDropDownPaddingTop = 2130772016;
	public static final int lcDropDownSelector = 2130772023;
	public static final int lcEditTextStyle = 2130772039;
	public static final int lcInputMargin = 2130772032;
	public static final int lcInputMarginBottom = 2130772036;
	public static final int lcInputMarginLeft = 2130772033;
	public static final int lcInputMarginRight = 2130772034;
	public static final int lcInputMarginTop = 2130772035;
	public static final int lcMatchColor = 2130772038;
	public static final int lcPopupBackground = 2130772040;
	public static final int lcPopupBlurRadius = 2130772041;
	public static final int lcPopupItemLayout = 2130772037;
	public static final int lcPopupListDivider = 2130772042;
	public static final int lcQueryHint = 2130772028;
	public static final int lcQueryHintColor = 2130772031;
	public static final int lcQueryTextColor = 2130772030;
	public static final int lcQueryTextSize = 2130772029;
	public static final int lcSearchIcon = 2130772025;
	public static final int lcSearchUnfocusAlpha = 2130772027;
	public static final int lcTextColorSearchUrl = 2130772343;
	/**
	 * The twelve leActivation fields fill 2130772052 through 2130772063 exactly. The last of them,
	 * leActivationClearSrc, is 2130772063, which is 0x7F01005F: 2130772063 minus 0x7F010000
	 * (2130771968) leaves entry 95, or 0x5F.
	 */
	public static final int leActivationClearSrc = 2130772063;
	public static final int leActivationEditorInnerMargin = 2130772053;
	public static final int leActivationEditorMargin = 2130772052;
	public static final int leActivationEditorTextColor = 2130772061;
	public static final int leActivationEditorTextSize = 2130772060;
	public static final int leActivationEditorWordBg = 2130772062;
	public static final int leActivationPerTextWidth = 2130772056;
	public static final int leActivationTextLength = 2130772055;
	public static final int leActivationTextPaddingBottom = 2130772054;
	public static final int leActivationTitleColor = 2130772059;
	public static final int leActivationTitleSize = 2130772058;
	public static final int leActivationTitleText = 2130772057;
	public static final int leAlertDialogStyle = 2130772339;
	public static final int leAlignTitleValue = 2130772125;
	public static final int leAlphabetLeftMargin = 2130771982;
	public static final int leAlphabetMaxOffset = 2130771980;
	public static final int leAlphabetTextSize = 2130771979;
	public static final int leAlphabetToastBg = 2130771976;
	public static final int leAlphabetWavesViewStyle = 2130772326;
	public static final int leAtten = 2130772091;
	public static final int leBounceHeight = 2130772083;
	public static final int leBoxArrowColor = 2130772366;
	public static final int leBoxArrowColorWithoutBorder = 2130772367;
	public static final int leBoxBorderColor = 2130772374;
	public static final int leBoxInnerPadding = 2130772371;
	public static final int leBoxIsTextOnRight = 2130772370;
	public static final int leBoxOnColor = 2130772365;
	public static final int leBoxSize = 2130772368;
	public static final int leBoxTrackColor = 2130772373;
	public static final int leBoxWithoutBorder = 2130772369;
	public static final int leCJKFontFamily = 2130772210;
	public static final int leCJKTextSize = 2130772211;
	/**
	 * leCJKTextWeight is 2130771969, which is 0x7F010001, entry 1 of type 0x01. It begins a
	 * gap-free run with leLinkType, leTextWeight, leMaxOffset and the other low entries that
	 * continues through the ballsLoading IDs up to 2130771988.
	 */
	public static final int leCJKTextWeight = 2130771969;
	public static final int leComponentMode = 2130772126;
	public static final int leCursorColor = 2130772213;
	public static final int leCursorWidth = 2130772214;
	public static final int leCycle = 2130772090;
	public static final int leDebugDraw = 2130772107;
	public static final int leDialogPreferenceStyle = 2130772329;
	public static final int leDialogStyle = 2130772338;
	public static final int leDivideTime = 2130772048;
	public static final int leDrawSelectorOnTop = 2130772296;
	public static final int leDropDownWidth = 2130772136;
	public static final int leEditDialogPreferenceStyle = 2130772328;
	public static final int leEditTextPreferenceStyle = 2130772327;
	public static final int leEnablePressToDragMode = 2130772206;
	public static final int leEnableSectionSelect = 2130772205;
	public static final int leEnableTextAlignAdjust = 2130772209;
	public static final int leEntries = 2130772130;
	public static final int leEntryValues = 2130772131;
	public static final int leExtend = 2130772049;
	public static final int leFactor = 2130772050;
	public static final int leFixCursorHeightToTextHeight = 2130772216;
	public static final int leGaussianBlurRadiusRatio = 2130772352;
	public static final int leGlowEnabledAnim = 2130772111;
	public static final int leGlowPressColor = 2130772112;
	public static final int leGlowPressScaleAlpha = 2130772114;
	public static final int leGlowPressScaleMultiple = 2130772113;
	public static final int leHeightAtDivide = 2130772100;
	public static final int leHorizontalSpacing = 2130772103;
	public static final int leImageDrawable = 2130772120;
	public static final int leImageHeight = 2130772128;
	public static final int leImageLayoutResId = 2130772121;
	public static final int leImageWidth = 2130772127;
	public static final int leInOutDivide = 2130772099;
	public static final int leIsLineCenterVertical = 2130772212;
	/**
	 * leDrawSelectorOnTop, leNumColumns, leSelector and this leItemMargin take the four adjacent
	 * IDs 2130772296 to 2130772299. The alphabetical order scatters them across this part of the
	 * class.
	 */
	public static final int leItemMargin = 2130772299;
	public static final int leItemPaddingTopBottom = 2130772129;
	public static final int leLinkColor = 2130772197;
	public static final int leLinkType = 2130771970;
	public static final int leListPreferenceMode = 2130772134;
	public static final int leListPreferenceStyle = 2130772333;
	public static final int leListTitleColorNormal = 2130772140;
	public static final int leListTitleColorSelected = 2130772141;
	public static final int leListViewMode = 2130772158;
	public static final int leMaxDropDownHeight = 2130772137;
	public static final int leMaxLineNum = 2130772106;
	public static final int leMaxOffset = 2130771972;
	public static final int leMaxOverScrollDistance = 2130772266;
	public static final int leMaxVisibleItems = 2130772098;
	public static final int leMoveCount = 2130771973;
	public static final int leNoYearWheel = 2130772007;
	public static final int leNumColumns = 2130772297;
	public static final int leOrientation = 2130772105;
	public static final int lePaddingTopBottom = 2130771981;
	public static final int lePasswordPreferenceStyle = 2130772332;
	public static final int lePinnedShadowDrawable = 2130772180;
	public static final int lePinnedShadowHeight = 2130772179;
	public static final int lePopAnimTime = 2130771974;
	public static final int lePopGravity = 2130772135;
	public static final int lePopListBackground = 2130772139;
	public static final int lePopupBackground = 2130772138;
	public static final int lePreferenceArrow = 2130772334;
	public static final int lePreferenceItemBackground = 2130772336;
	public static final int lePreferenceItemPressedBackground = 2130772337;
	public static final int lePreferenceSelectableItemBackground = 2130772335;
	public static final int leProgressbarStyle = 2130772344;
	/**
	 * The seventeen lePtr fields fill 2130772267 through 2130772283. By value,
	 * lePtrRefreshableViewLayout comes first at 2130772267 and lePtrRotateDrawableWhilePulling
	 * comes last at 2130772283, even though the names sort differently.
	 */
	public static final int lePtrAnimationStyle = 2130772280;
	public static final int lePtrDrawable = 2130772274;
	public static final int lePtrDrawableEnd = 2130772276;
	public static final int lePtrDrawableStart = 2130772275;
	public static final int lePtrHeaderBackground = 2130772269;
	public static final int lePtrHeaderSubTextColor = 2130772271;
	public static final int lePtrHeaderTextAppearance = 2130772278;
	public static final int lePtrHeaderTextColor = 2130772270;
	public static final int lePtrListViewExtrasEnabled = 2130772282;
	public static final int lePtrMode = 2130772272;
	public static final int lePtrOverScroll = 2130772277;
	public static final int lePtrRefreshableViewBackground = 2130772268;
	public static final int lePtrRefreshableViewLayout = 2130772267;
	public static final int lePtrRotateDrawableWhilePulling = 2130772283;
	public static final int lePtrScrollingWhileRefreshingEnabled = 2130772281;
	public static final int lePtrShowIndicator = 2130772273;
	public static final int lePtrSubHeaderTextAppearance = 2130772279;
	public static final int leRadioGroupPreferenceStyle = 2130772330;
	public static final int leRadioPreferenceMode = 2130772192;
	public static final int leRadioPreferenceStyle = 2130772331;
	public static final int leRequireGaussianBlur = 2130772351;
	public static final int leScrollEnableWhenLessContent = 2130772265;
	public static final int leSectionHightlightColor = 2130772199;
	public static final int leSelectedBg = 2130771975;
	public static final int leSelector = 2130772298;
	public static final int leSetionBoundWidth = 2130772203;
	public static final int leShowComponent = 2130772119;
	public static final int leShowImage = 2130772115;
	public static final int leShowSubTitle = 2130772117;
	public static final int leShowTitle = 2130772116;
	public static final int leShowValue = 2130772118;
	public static final int leSnapZoomMultiplier = 2130772215;
	/**
	 * The twelve leSort fields fill 2130772159 through 2130772170. leSortDragScrollStart holds the
	 * lowest of them, and leSortUseDefaultScrollListener holds the highest.
	 */
	public static final int leSortDragEnabled = 2130772165;
	public static final int leSortDragHandleId = 2130772168;
	public static final int leSortDragScrollStart = 2130772159;
	public static final int leSortDragStartMode = 2130772167;
	public static final int leSortDropAnimationDuration = 2130772164;
	public static final int leSortEnabled = 2130772166;
	public static final int leSortFloatAlpha = 2130772162;
	public static final int leSortFloatBackgroundColor = 2130772161;
	public static final int leSortMaxDragScrollSpeed = 2130772160;
	public static final int leSortSlideShuffleSpeed = 2130772163;
	public static final int leSortUseDefaultController = 2130772169;
	public static final int leSortUseDefaultScrollListener = 2130772170;
	public static final int leSpacing = 2130772264;
	public static final int leStatusBarIconColor = 2130772345;
	public static final int leSubTitleText = 2130772123;
	/**
	 * The fifteen leSwipe fields fill 2130772143 through 2130772157. leSwipeMode holds the lowest,
	 * and leSwipeOverOffsetEnabled holds the highest.
	 */
	public static final int leSwipeActionLeft = 2130772144;
	public static final int leSwipeActionRight = 2130772145;
	public static final int leSwipeAnimationTime = 2130772151;
	public static final int leSwipeBackView = 2130772156;
	public static final int leSwipeCloseAllItemsWhenMoveList = 2130772152;
	public static final int leSwipeDrawableChecked = 2130772153;
	public static final int leSwipeDrawableUnchecked = 2130772154;
	public static final int leSwipeFrontView = 2130772155;
	public static final int leSwipeLeftSwitchLine = 2130772148;
	public static final int leSwipeMode = 2130772143;
	public static final int leSwipeOffsetLeft = 2130772146;
	public static final int leSwipeOffsetRight = 2130772147;
	public static final int leSwipeOpenOnLongPress = 2130772150;
	public static final int leSwipeOverOffsetEnabled = 2130772157;
	public static final int leSwipeRightSwitchLine = 2130772149;
	public static final int leSwitchThumbAnimateTime = 2130772377;
	public static final int leSwitchTrackBg = 2130772376;
	public static final int leSwitchTrackColor = 2130772375;
	/**
	 * The seven leTabWidget and leTab fields fill 2130772379 through 2130772385. By value the
	 * order is Left, Right and Rec selectors, then the background selector, the text color, the
	 * counts and the text size.
	 */
	public static final int leTabCounts = 2130772384;
	public static final int leTabWidgetBgSelector = 2130772382;
	public static final int leTabWidgetLeftSelector = 2130772379;
	public static final int leTabWidgetRecSelector = 2130772381;
	public static final int leTabWidgetRightSelector = 2130772380;
	public static final int leTabWidgetTextColor = 2130772383;
	public static final int leTabWidgetTextSize = 2130772385;
	public static final int leTextOnColor = 2130772372;
	public static final int leTextSectionHandle = 2130772204;
	public static final int leTextSelectHandleLeft = 2130772207;
	public static final int leTextSelectHandleRight = 2130772208;
	public static final int leTextWeight = 2130771971;
	public static final int leTitleText = 2130772122;
	public static final int leToastOffset = 2130771977;
	public static final int leToastTextSize = 2130771978;
	public static final int leTopStrip = 2130772195;
	public static final int leTopStripHeight = 2130772196;
	public static final int leTopWidgetBg = 2130772391;
	public static final int leURLSelectedColor = 2130772200;
	public static final int leUnderlineColor = 2130772258;
	public static final int leUrlHightlightColor = 2130772198;
	public static final int leUrlPaddingHorizotal = 2130772201;
	public static final int leUrlPaddingVertical = 2130772202;
	public static final int leValueAtFactor = 2130772051;
	public static final int leValueText = 2130772124;
	public static final int leVerticalSpacing = 2130772104;
	/**
	 * Underscore (0x5F) sorts after uppercase V (0x56) and before lowercase c (0x63). That places
	 * the le_ names between leVerticalSpacing and leclearIconPadding, after every le name with an
	 * uppercase third letter. The lowercase forms such as leclearIconSize, leeditorHeight and
	 * leftLogo come after them.
	 */
	public static final int le_blur_radius = 2130772082;
	public static final int le_border_color = 2130772087;
	public static final int le_border_width = 2130772086;
	public static final int le_copy_iphone = 2130772189;
	public static final int le_copy_iphone_divider_width = 2130772190;
	/**
	 * The five le_lpv fields use 2130772174 through 2130772178, and the le_progress and le_zebra
	 * fields fill 2130772181 through 2130772188. lePinnedShadowHeight and lePinnedShadowDrawable
	 * (2130772179 and 2130772180) sit between the two runs.
	 */
	public static final int le_lpv_aspect = 2130772174;
	public static final int le_lpv_innerCircleColor = 2130772176;
	public static final int le_lpv_lineColor = 2130772175;
	public static final int le_lpv_outerCircleColor = 2130772178;
	public static final int le_lpv_ringColor = 2130772177;
	public static final int le_progress_background_color = 2130772182;
	public static final int le_progress_bar_height = 2130772186;
	public static final int le_progress_circle_radius = 2130772188;
	public static final int le_progress_color = 2130772181;
	public static final int le_progress_loading_color = 2130772183;
	public static final int le_progress_round_radius = 2130772187;
	public static final int le_progress_zebra_color = 2130772184;
	public static final int le_type = 2130772191;
	public static final int le_zebra_length = 2130772185;
	public static final int leclearIconPadding = 2130772251;
	public static final int leclearIconSize = 2130772250;
	public static final int leeditTextSize = 2130772247;
	/**
	 * The IDs from 2130772217 (leeditorBackground) to 2130772258 (leUnderlineColor) form one
	 * gap-free run of 42 entries. That run spans the leeditor, leicon, letitle, leimageRight,
	 * leclearIcon, letrack and lehint names, so it is not bounded by any one prefix.
	 */
	public static final int leeditorBackground = 2130772217;
	public static final int leeditorHeight = 2130772245;
	public static final int leeditorTextColor = 2130772248;
	public static final int leeditorWidth = 2130772246;
	/**
	 * This field opens a run that ends at rightMode (2130772399, which is 0x7F0101AF, entry 431).
	 * Within the run the left, center and right variants interleave by kind. The texts and logos
	 * take 2130772386 to 2130772390, leTopWidgetBg takes 2130772391, and then come the colors, the
	 * sizes and the left and right modes. Each kind is ordered left, right, center, except the
	 * text fields, which run left, center, right.
	 */
	public static final int leftLogo = 2130772387;
	public static final int leftMode = 2130772398;
	public static final int leftTextViewText = 2130772386;
	public static final int leftTextViewTextColor = 2130772392;
	public static final int leftTextViewTextSize = 2130772395;
	public static final int lehintText = 2130772257;
	public static final int lehintTextColor = 2130772249;
	public static final int leiconClear = 2130772218;
	public static final int leiconTitle = 2130772219;
	public static final int leimageRightHeight = 2130772241;
	public static final int leimageRightMarginBottom = 2130772236;
	public static final int leimageRightMarginLeft = 2130772233;
	public static final int leimageRightMarginRight = 2130772234;
	public static final int leimageRightMarginTop = 2130772235;
	public static final int leimageRightPaddingBottom = 2130772240;
	public static final int leimageRightPaddingLeft = 2130772237;
	public static final int leimageRightPaddingRight = 2130772238;
	public static final int leimageRightPaddingTop = 2130772239;
	public static final int leimageRightSrc = 2130772243;
	public static final int leimageRightWidth = 2130772242;
	public static final int leshowPwdVisibleSwitch = 2130772244;
	public static final int letitleHeight = 2130772231;
	public static final int letitleMarginBottom = 2130772226;
	public static final int letitleMarginLeft = 2130772223;
	public static final int letitleMarginRight = 2130772224;
	public static final int letitleMarginTop = 2130772225;
	public static final int letitlePaddingBottom = 2130772230;
	public static final int letitlePaddingLeft = 2130772227;
	public static final int letitlePaddingRight = 2130772228;
	public static final int letitlePaddingTop = 2130772229;
	public static final int letitleText = 2130772220;
	public static final int letitleTextColor = 2130772222;
	public static final int letitleTextSize = 2130772221;
	public static final int letitleWidth = 2130772232;
	public static final int letrack_margin = 2130772252;
	public static final int letrack_marginBottom = 2130772256;
	public static final int letrack_marginLeft = 2130772253;
	public static final int letrack_marginRight = 2130772254;
	public static final int letrack_marginTop = 2130772255;
	public static final int linearLayoutMaxHeight = 2130772259;
	public static final int linearLayoutMaxWidth = 2130772260;
	public static final int message = 2130772065;
	public static final int negativeButtonText = 2130772094;
	public static final int overlayLayout = 2130772142;
	public static final int positiveButtonText = 2130772093;
	public static final int primaryBackground = 2130772074;
	/**
	 * primaryText, secondText and thirdText are 2130772067 to 2130772069. The matching TextColor
	 * fields are 2130772070 to 2130772072, followed by buttonTextColor at 2130772073. The primary,
	 * second and third Background fields are 2130772074 to 2130772076, followed by
	 * buttonBackground at 2130772077.
	 */
	public static final int primaryText = 2130772067;
	public static final int primaryTextColor = 2130772070;
	public static final int rightLogo = 2130772390;
	public static final int rightMode = 2130772399;
	public static final int rightTextViewText = 2130772389;
	public static final int rightTextViewTextColor = 2130772393;
	public static final int rightTextViewTextSize = 2130772396;
	public static final int round_background = 2130772088;
	public static final int round_image = 2130772089;
	public static final int secondBackground = 2130772075;
	public static final int secondText = 2130772068;
	public static final int secondTextColor = 2130772071;
	public static final int simCardGravity = 2130772295;
	/**
	 * textAppearanceItemTitle, textAppearanceItemSummary and textAppearanceItemValues use the
	 * adjacent IDs 2130772346, 2130772347 and 2130772348, in that order by value.
	 */
	public static final int textAppearanceItemSummary = 2130772347;
	public static final int textAppearanceItemTitle = 2130772346;
	public static final int textAppearanceItemValues = 2130772348;
	public static final int textPressedColor = 2130772079;
	public static final int thirdBackground = 2130772076;
	public static final int thirdText = 2130772069;
	public static final int thirdTextColor = 2130772072;
	public static final int tintColor = 2130772078;
	/**
	 * uncheckedTextColor (2130772194) is adjacent to checkedTextColor (2130772193). It closes the
	 * class only because its leading lowercase u sorts after every other first letter used here.
	 */
	public static final int uncheckedTextColor = 2130772194;
}
