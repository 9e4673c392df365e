/*
 * Holds the attribute sets of a widget library as plain int data. Each set is an int[] of
 * attribute ids in ascending order. Beside it sits one int constant per attribute, giving that
 * attribute's position in the array. A reader pairs an array with the constants that share its
 * prefix, so a constant has meaning only against its own array. Some ids recur across sets under
 * the same name but at different positions, such as leStatusBarIconColor at 25 in Theme and 0 in
 * Window. There is no logic; all shared state is these static finals.
 */
package com.letv.shared;

/**
 * Declarations are sorted by name in ASCII order, so uppercase prefixes come before lowercase ones
 * like leCheckbox, and LeListPreferenceView comes before LeListPreference_ because 'V' sorts
 * before '_'. That order is not index order, so read each value instead of counting lines. The int
 * fields are compile-time constants that Java inlines into every class using them, so a changed
 * value reaches those classes only after they are recompiled.
 */
public final class R$styleable {
    /**
     * The eleven indices 0 to 10 cover all eleven entries of the array below. Values follow the
     * ascending id order, not the names: leMaxOffset is 0 though it is declared fifth, and
     * leAlphabetLeftMargin is 10 though it is declared first.
     */
    public static final int AlphabetWavesView_leAlphabetLeftMargin = 10;
    public static final int AlphabetWavesView_leAlphabetMaxOffset = 8;
    public static final int AlphabetWavesView_leAlphabetTextSize = 7;
    public static final int AlphabetWavesView_leAlphabetToastBg = 4;
    public static final int AlphabetWavesView_leMaxOffset = 0;
    public static final int AlphabetWavesView_leMoveCount = 1;
    public static final int AlphabetWavesView_lePaddingTopBottom = 9;
    public static final int AlphabetWavesView_lePopAnimTime = 2;
    public static final int AlphabetWavesView_leSelectedBg = 3;
    public static final int AlphabetWavesView_leToastOffset = 5;
    public static final int AlphabetWavesView_leToastTextSize = 6;
    /**
     * Every array here is ascending, and each index constant equals its attribute's position in
     * that array. Inserting an id shifts every later position; for example, a new id between the
     * first two entries would move leMoveCount from 1 to 2 and every index above it by one. Every
     * reader shares the same array object, so writing an element changes it for all of them.
     */
    public static final int[] AlphabetWavesView = new int[]{2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
    /**
     * Six indices 0 to 5 over six consecutive ids. Color is 0 and radius is 1 because of their
     * ids, not alphabetical order.
     */
    public static final int BallsLoadingProgressBar_ballsLoadingColor = 0;
    public static final int BallsLoadingProgressBar_ballsLoadingCount = 3;
    public static final int BallsLoadingProgressBar_ballsLoadingDistance = 2;
    public static final int BallsLoadingProgressBar_ballsLoadingDuration = 4;
    public static final int BallsLoadingProgressBar_ballsLoadingGravity = 5;
    public static final int BallsLoadingProgressBar_ballsLoadingRadius = 1;
    public static final int[] BallsLoadingProgressBar = new int[]{2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988};
    /**
     * A one-entry set, so 0 is its only valid index.
     */
    public static final int DateTimeWheel_leNoYearWheel = 0;
    public static final int[] DateTimeWheel = new int[]{2130772007};
    /**
     * The nine android_ indices 0 to 8 point at the nine smallest ids, which ascending order
     * places at the front. The lc indices 9 to 19 point at the library's own ids after them.
     */
    public static final int LcAutoCompleteTextView_android_completionHint = 0;
    public static final int LcAutoCompleteTextView_android_completionHintView = 1;
    public static final int LcAutoCompleteTextView_android_completionThreshold = 2;
    public static final int LcAutoCompleteTextView_android_dropDownAnchor = 6;
    public static final int LcAutoCompleteTextView_android_dropDownHorizontalOffset = 7;
    public static final int LcAutoCompleteTextView_android_dropDownSelector = 3;
    public static final int LcAutoCompleteTextView_android_dropDownVerticalOffset = 8;
    public static final int LcAutoCompleteTextView_android_dropDownWidth = 5;
    public static final int LcAutoCompleteTextView_android_inputType = 4;
    public static final int LcAutoCompleteTextView_lcDropDownBackground = 15;
    public static final int LcAutoCompleteTextView_lcDropDownBlurRadius = 14;
    public static final int LcAutoCompleteTextView_lcDropDownCacheColorHint = 16;
    public static final int LcAutoCompleteTextView_lcDropDownDivider = 17;
    public static final int LcAutoCompleteTextView_lcDropDownDividerHeight = 18;
    public static final int LcAutoCompleteTextView_lcDropDownHeight = 9;
    public static final int LcAutoCompleteTextView_lcDropDownPaddingBottom = 13;
    public static final int LcAutoCompleteTextView_lcDropDownPaddingLeft = 10;
    public static final int LcAutoCompleteTextView_lcDropDownPaddingRight = 11;
    public static final int LcAutoCompleteTextView_lcDropDownPaddingTop = 12;
    public static final int LcAutoCompleteTextView_lcDropDownSelector = 19;
    /**
     * Twenty entries, so 19 is the highest valid position. Any index meant for another set must
     * not be used against a result read from this array.
     */
    public static final int[] LcAutoCompleteTextView = new int[]{16843122, 16843123, 16843124, 16843125, 16843296, 16843362, 16843363, 16843436, 16843437, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023};
    /**
     * Six android_ indices 0 to 5 come before twenty-four lc indices 6 to 29, thirty in all. The
     * same framework id can sit at different positions: android_inputType is 3 here but 4 in
     * LcAutoCompleteTextView, while android_completionThreshold is 2 in both.
     */
    public static final int LcSearchView_android_completionThreshold = 2;
    public static final int LcSearchView_android_focusable = 0;
    public static final int LcSearchView_android_imeOptions = 4;
    public static final int LcSearchView_android_inputType = 3;
    public static final int LcSearchView_android_maxWidth = 1;
    public static final int LcSearchView_android_textCursorDrawable = 5;
    public static final int LcSearchView_lcAlwaysShowCancel = 28;
    public static final int LcSearchView_lcBackground = 6;
    public static final int LcSearchView_lcCancelText = 25;
    public static final int LcSearchView_lcCancelTextColor = 27;
    public static final int LcSearchView_lcCancelTextSize = 26;
    public static final int LcSearchView_lcClearIcon = 8;
    public static final int LcSearchView_lcCursorColor = 29;
    public static final int LcSearchView_lcEditTextStyle = 21;
    public static final int LcSearchView_lcInputMargin = 14;
    public static final int LcSearchView_lcInputMarginBottom = 18;
    public static final int LcSearchView_lcInputMarginLeft = 15;
    public static final int LcSearchView_lcInputMarginRight = 16;
    public static final int LcSearchView_lcInputMarginTop = 17;
    public static final int LcSearchView_lcMatchColor = 20;
    public static final int LcSearchView_lcPopupBackground = 22;
    public static final int LcSearchView_lcPopupBlurRadius = 23;
    public static final int LcSearchView_lcPopupItemLayout = 19;
    public static final int LcSearchView_lcPopupListDivider = 24;
    public static final int LcSearchView_lcQueryHint = 10;
    public static final int LcSearchView_lcQueryHintColor = 13;
    public static final int LcSearchView_lcQueryTextColor = 12;
    public static final int LcSearchView_lcQueryTextSize = 11;
    public static final int LcSearchView_lcSearchIcon = 7;
    public static final int LcSearchView_lcSearchUnfocusAlpha = 9;
    /**
     * lcAlwaysShowCancel at 28 and lcCursorColor at 29 take the last two positions. Their ids are
     * the highest here, even though the names sort early.
     */
    public static final int[] LcSearchView = new int[]{16842970, 16843039, 16843124, 16843296, 16843364, 16843618, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
    /**
     * Two ids at 0 and 1. They are separate from the two ids of the next interpolator set, so
     * neither set's indices read the other's attributes.
     */
    public static final int LeAccelerateDecelerateDampingInterpolator_leDivideTime = 0;
    public static final int LeAccelerateDecelerateDampingInterpolator_leExtend = 1;
    public static final int[] LeAccelerateDecelerateDampingInterpolator = new int[]{2130772048, 2130772049};
    public static final int LeAccelerateDecelerateInterpolator_leFactor = 0;
    public static final int LeAccelerateDecelerateInterpolator_leValueAtFactor = 1;
    public static final int[] LeAccelerateDecelerateInterpolator = new int[]{2130772050, 2130772051};
    /**
     * Three android_ indices 0 to 2 precede twelve library indices 3 to 14. android_inputType at 0
     * names the same id that LcSearchView reads at 3.
     */
    public static final int LeActivationEditText_android_fontFamily = 2;
    public static final int LeActivationEditText_android_imeOptions = 1;
    public static final int LeActivationEditText_android_inputType = 0;
    public static final int LeActivationEditText_leActivationClearSrc = 14;
    public static final int LeActivationEditText_leActivationEditorInnerMargin = 4;
    public static final int LeActivationEditText_leActivationEditorMargin = 3;
    public static final int LeActivationEditText_leActivationEditorTextColor = 12;
    public static final int LeActivationEditText_leActivationEditorTextSize = 11;
    public static final int LeActivationEditText_leActivationEditorWordBg = 13;
    public static final int LeActivationEditText_leActivationPerTextWidth = 7;
    public static final int LeActivationEditText_leActivationTextLength = 6;
    public static final int LeActivationEditText_leActivationTextPaddingBottom = 5;
    public static final int LeActivationEditText_leActivationTitleColor = 10;
    public static final int LeActivationEditText_leActivationTitleSize = 9;
    public static final int LeActivationEditText_leActivationTitleText = 8;
    public static final int[] LeActivationEditText = new int[]{16843296, 16843364, 16843692, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063};
    /**
     * Eighteen entries at 0 to 17, all library ids, with names that carry no le prefix. The three
     * text, three color and three background groups each take consecutive positions: texts 3 to 5,
     * colors 6 to 8, backgrounds 10 to 12.
     */
    public static final int LeBlankPage_buttonBackground = 13;
    public static final int LeBlankPage_buttonTextColor = 9;
    public static final int LeBlankPage_description = 2;
    public static final int LeBlankPage_icon = 0;
    public static final int LeBlankPage_isFullScreen = 17;
    public static final int LeBlankPage_isShowInputMethed = 16;
    public static final int LeBlankPage_message = 1;
    public static final int LeBlankPage_primaryBackground = 10;
    public static final int LeBlankPage_primaryText = 3;
    public static final int LeBlankPage_primaryTextColor = 6;
    public static final int LeBlankPage_secondBackground = 11;
    public static final int LeBlankPage_secondText = 4;
    public static final int LeBlankPage_secondTextColor = 7;
    public static final int LeBlankPage_textPressedColor = 15;
    public static final int LeBlankPage_thirdBackground = 12;
    public static final int LeBlankPage_thirdText = 5;
    public static final int LeBlankPage_thirdTextColor = 8;
    public static final int LeBlankPage_tintColor = 14;
    public static final int[] LeBlankPage = new int[]{2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081};
    /**
     * A one-entry set; 0 is its only index.
     */
    public static final int LeBlurView_le_blur_radius = 0;
    public static final int[] LeBlurView = new int[]{2130772082};
    public static final int LeBounceInterpolator_leBounceHeight = 0;
    public static final int[] LeBounceInterpolator = new int[]{2130772083};
    /**
     * android_scaleType at 0 is the only framework id here; the six library ids take 1 to 6.
     * le_border_width (3) precedes le_border_color (4) because of their ids.
     */
    public static final int LeCustomizedImageView_android_scaleType = 0;
    public static final int LeCustomizedImageView_circle_radius = 1;
    public static final int LeCustomizedImageView_corner_radius = 2;
    public static final int LeCustomizedImageView_le_border_color = 4;
    public static final int LeCustomizedImageView_le_border_width = 3;
    public static final int LeCustomizedImageView_round_background = 5;
    public static final int LeCustomizedImageView_round_image = 6;
    public static final int[] LeCustomizedImageView = new int[]{16843037, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089};
    /**
     * leCycle is 0 and leAtten is 1, following the ids even though leAtten is declared first.
     */
    public static final int LeDampingInterpolator_leAtten = 1;
    public static final int LeDampingInterpolator_leCycle = 0;
    public static final int[] LeDampingInterpolator = new int[]{2130772090, 2130772091};
    /**
     * Six consecutive ids. dialogLayout takes 0 and dialogIcon 5, so the positions do not follow
     * declaration order.
     */
    public static final int LeDialogPreference_dialogIcon = 5;
    public static final int LeDialogPreference_dialogLayout = 0;
    public static final int LeDialogPreference_dialogMessage = 4;
    public static final int LeDialogPreference_dialogTitle = 3;
    public static final int LeDialogPreference_negativeButtonText = 2;
    public static final int LeDialogPreference_positiveButtonText = 1;
    public static final int[] LeDialogPreference = new int[]{2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097};
    /**
     * One entry; leMaxVisibleItems is 0.
     */
    public static final int LeDropDown_leMaxVisibleItems = 0;
    public static final int[] LeDropDown = new int[]{2130772098};
    /**
     * leInOutDivide at 0 and leHeightAtDivide at 1, two entries.
     */
    public static final int LeEaseInOutInterpolator_leHeightAtDivide = 1;
    public static final int LeEaseInOutInterpolator_leInOutDivide = 0;
    public static final int[] LeEaseInOutInterpolator = new int[]{2130772099, 2130772100};
    /**
     * hint at 0 and focusColor at 1, two entries.
     */
    public static final int LeEditTextPreference_focusColor = 1;
    public static final int LeEditTextPreference_hint = 0;
    public static final int[] LeEditTextPreference = new int[]{2130772101, 2130772102};
    /**
     * A separate set, not part of LeFlowLayout. Its indices 0 to 2 address only the three-entry
     * array below. layout_leHorizontalSpacing (1) here names a different id from
     * LeFlowLayout_leHorizontalSpacing (0), so the two constants are not interchangeable.
     */
    public static final int LeFlowLayout_LayoutParams_layout_leHorizontalSpacing = 1;
    public static final int LeFlowLayout_LayoutParams_layout_leNewLine = 0;
    public static final int LeFlowLayout_LayoutParams_layout_leVerticalSpacing = 2;
    /**
     * Its ids come directly after LeFlowLayout's five. It is declared first only because its name
     * sorts earlier.
     */
    public static final int[] LeFlowLayout_LayoutParams = new int[]{2130772108, 2130772109, 2130772110};
    /**
     * Five indices 0 to 4 over five consecutive ids. The spacings take 0 and 1 and leDebugDraw
     * takes the last position.
     */
    public static final int LeFlowLayout_leDebugDraw = 4;
    public static final int LeFlowLayout_leHorizontalSpacing = 0;
    public static final int LeFlowLayout_leMaxLineNum = 3;
    public static final int LeFlowLayout_leOrientation = 2;
    public static final int LeFlowLayout_leVerticalSpacing = 1;
    public static final int[] LeFlowLayout = new int[]{2130772103, 2130772104, 2130772105, 2130772106, 2130772107};
    /**
     * Four consecutive ids at 0 to 3. leGlowPressScaleMultiple (2) comes before
     * leGlowPressScaleAlpha (3).
     */
    public static final int LeGlowDelegate_leGlowEnabledAnim = 0;
    public static final int LeGlowDelegate_leGlowPressColor = 1;
    public static final int LeGlowDelegate_leGlowPressScaleAlpha = 3;
    public static final int LeGlowDelegate_leGlowPressScaleMultiple = 2;
    public static final int[] LeGlowDelegate = new int[]{2130772111, 2130772112, 2130772113, 2130772114};
    /**
     * Twenty-two indices 0 to 21. The show flags take 0 to 4 and the texts 7 to 9. Positions 17 to
     * 21 hold ids that the list-preference sets also use: lePopGravity is 17 here, 7 in
     * LeListPreferenceView and 3 in LeListPreference, all naming one id. Reading a
     * LeListPreference result with LeItemView_lePopGravity would ask for position 17 of a
     * ten-entry result.
     */
    public static final int LeItemView_leAlignTitleValue = 10;
    public static final int LeItemView_leComponentMode = 11;
    public static final int LeItemView_leDropDownWidth = 18;
    public static final int LeItemView_leEntries = 15;
    public static final int LeItemView_leEntryValues = 16;
    public static final int LeItemView_leImageDrawable = 5;
    public static final int LeItemView_leImageHeight = 13;
    public static final int LeItemView_leImageLayoutResId = 6;
    public static final int LeItemView_leImageWidth = 12;
    public static final int LeItemView_leItemPaddingTopBottom = 14;
    public static final int LeItemView_leListTitleColorNormal = 20;
    public static final int LeItemView_leListTitleColorSelected = 21;
    public static final int LeItemView_leMaxDropDownHeight = 19;
    public static final int LeItemView_lePopGravity = 17;
    public static final int LeItemView_leShowComponent = 4;
    public static final int LeItemView_leShowImage = 0;
    public static final int LeItemView_leShowSubTitle = 2;
    public static final int LeItemView_leShowTitle = 1;
    public static final int LeItemView_leShowValue = 3;
    public static final int LeItemView_leSubTitleText = 8;
    public static final int LeItemView_leTitleText = 7;
    public static final int LeItemView_leValueText = 9;
    /**
     * The ids run consecutively through position 16, then jump: entry 17 is 4 above entry 16, and
     * entry 20 is 3 above entry 19. So an index cannot be worked out by subtracting the first id
     * here, unlike the consecutive sets.
     */
    public static final int[] LeItemView = new int[]{2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772135, 2130772136, 2130772137, 2130772140, 2130772141};
    /**
     * Seven android_ indices 0 to 6 are ordered by id, which puts entryValues at 6, after
     * widgetLayout at 5. The library indices 7 to 12 follow.
     */
    public static final int LeListPreferenceView_android_entries = 1;
    public static final int LeListPreferenceView_android_entryValues = 6;
    public static final int LeListPreferenceView_android_icon = 0;
    public static final int LeListPreferenceView_android_layout = 2;
    public static final int LeListPreferenceView_android_summary = 4;
    public static final int LeListPreferenceView_android_title = 3;
    public static final int LeListPreferenceView_android_widgetLayout = 5;
    public static final int LeListPreferenceView_leDropDownWidth = 8;
    public static final int LeListPreferenceView_leListTitleColorNormal = 10;
    public static final int LeListPreferenceView_leListTitleColorSelected = 11;
    public static final int LeListPreferenceView_leMaxDropDownHeight = 9;
    public static final int LeListPreferenceView_lePopGravity = 7;
    public static final int LeListPreferenceView_overlayLayout = 12;
    /**
     * Thirteen entries. Positions 7 to 11 reuse LeItemView's ids 17 to 21, and overlayLayout at 12
     * is the only id here found in neither LeItemView nor LeListPreference.
     */
    public static final int[] LeListPreferenceView = new int[]{16842754, 16842930, 16842994, 16843233, 16843241, 16843243, 16843256, 2130772135, 2130772136, 2130772137, 2130772140, 2130772141, 2130772142};
    /**
     * Ten indices 0 to 9. entries and entryValues here are library ids at 0 and 1, distinct from
     * the android_entries and android_entryValues ids in LeListPreferenceView.
     */
    public static final int LeListPreference_entries = 0;
    public static final int LeListPreference_entryValues = 1;
    public static final int LeListPreference_leDropDownWidth = 4;
    public static final int LeListPreference_leListPreferenceMode = 2;
    public static final int LeListPreference_leListTitleColorNormal = 8;
    public static final int LeListPreference_leListTitleColorSelected = 9;
    public static final int LeListPreference_leMaxDropDownHeight = 5;
    public static final int LeListPreference_lePopGravity = 3;
    public static final int LeListPreference_lePopupBackground = 6;
    public static final int LeListPreference_lePopListBackground = 7;
    public static final int[] LeListPreference = new int[]{2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141};
    /**
     * Swipe attributes take 0 to 14, and leListViewMode with the sort and drag attributes take 15
     * to 27. leSwipeMode sits at 0 even though its name sorts near the end of the swipe group.
     */
    public static final int LeListView_leListViewMode = 15;
    public static final int LeListView_leSortDragEnabled = 22;
    public static final int LeListView_leSortDragHandleId = 25;
    public static final int LeListView_leSortDragScrollStart = 16;
    public static final int LeListView_leSortDragStartMode = 24;
    public static final int LeListView_leSortDropAnimationDuration = 21;
    public static final int LeListView_leSortEnabled = 23;
    public static final int LeListView_leSortFloatAlpha = 19;
    public static final int LeListView_leSortFloatBackgroundColor = 18;
    public static final int LeListView_leSortMaxDragScrollSpeed = 17;
    public static final int LeListView_leSortSlideShuffleSpeed = 20;
    public static final int LeListView_leSortUseDefaultController = 26;
    public static final int LeListView_leSortUseDefaultScrollListener = 27;
    public static final int LeListView_leSwipeActionLeft = 1;
    public static final int LeListView_leSwipeActionRight = 2;
    public static final int LeListView_leSwipeAnimationTime = 8;
    public static final int LeListView_leSwipeBackView = 13;
    public static final int LeListView_leSwipeCloseAllItemsWhenMoveList = 9;
    public static final int LeListView_leSwipeDrawableChecked = 10;
    public static final int LeListView_leSwipeDrawableUnchecked = 11;
    public static final int LeListView_leSwipeFrontView = 12;
    public static final int LeListView_leSwipeLeftSwitchLine = 5;
    public static final int LeListView_leSwipeMode = 0;
    public static final int LeListView_leSwipeOffsetLeft = 3;
    public static final int LeListView_leSwipeOffsetRight = 4;
    public static final int LeListView_leSwipeOpenOnLongPress = 7;
    public static final int LeListView_leSwipeOverOffsetEnabled = 14;
    public static final int LeListView_leSwipeRightSwitchLine = 6;
    public static final int[] LeListView = new int[]{2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173};
    /**
     * Five consecutive ids at 0 to 4. The aspect takes 0 and the four colors 1 to 4, in id order
     * rather than name order.
     */
    public static final int LeLockPatternView_le_lpv_aspect = 0;
    public static final int LeLockPatternView_le_lpv_innerCircleColor = 2;
    public static final int LeLockPatternView_le_lpv_lineColor = 1;
    public static final int LeLockPatternView_le_lpv_outerCircleColor = 4;
    public static final int LeLockPatternView_le_lpv_ringColor = 3;
    public static final int[] LeLockPatternView = new int[]{2130772174, 2130772175, 2130772176, 2130772177, 2130772178};
    /**
     * leePinnedShadowHeight is 0 and the drawable is 1, following the ids.
     */
    public static final int LePinnedScrollView_lePinnedShadowDrawable = 1;
    public static final int LePinnedScrollView_lePinnedShadowHeight = 0;
    public static final int[] LePinnedScrollView = new int[]{2130772179, 2130772180};
    /**
     * Eleven indices 0 to 10. le_type takes the last position and le_progress_color the first.
     */
    public static final int LeProgressBar_le_copy_iphone = 8;
    public static final int LeProgressBar_le_copy_iphone_divider_width = 9;
    public static final int LeProgressBar_le_progress_background_color = 1;
    public static final int LeProgressBar_le_progress_bar_height = 5;
    public static final int LeProgressBar_le_progress_circle_radius = 7;
    public static final int LeProgressBar_le_progress_color = 0;
    public static final int LeProgressBar_le_progress_loading_color = 2;
    public static final int LeProgressBar_le_progress_round_radius = 6;
    public static final int LeProgressBar_le_progress_zebra_color = 3;
    public static final int LeProgressBar_le_type = 10;
    public static final int LeProgressBar_le_zebra_length = 4;
    public static final int[] LeProgressBar = new int[]{2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191};
    /**
     * Indices 0 to 2 take consecutive ids. Index 3 reuses the id at position 2 of leCheckbox, so
     * both sets read leBoxArrowColorWithoutBorder, each at its own position.
     */
    public static final int LeRadioPreference_checkedTextColor = 1;
    public static final int LeRadioPreference_leBoxArrowColorWithoutBorder = 3;
    public static final int LeRadioPreference_leRadioPreferenceMode = 0;
    public static final int LeRadioPreference_uncheckedTextColor = 2;
    public static final int[] LeRadioPreference = new int[]{2130772192, 2130772193, 2130772194, 2130772367};
    /**
     * Two ids: the strip at 0 and its height at 1.
     */
    public static final int LeTabWidget_leTopStrip = 0;
    public static final int LeTabWidget_leTopStripHeight = 1;
    public static final int[] LeTabWidget = new int[]{2130772195, 2130772196};
    /**
     * Twenty-three indices 0 to 22. leCJKTextWeight, leLinkType and leTextWeight take 0 to 2
     * because their ids are the three smallest library ids in this class, below
     * AlphabetWavesView's first entry. The other twenty follow at 3 to 22.
     */
    public static final int LeTextView_leCJKFontFamily = 16;
    public static final int LeTextView_leCJKTextSize = 17;
    public static final int LeTextView_leCJKTextWeight = 0;
    public static final int LeTextView_leCursorColor = 19;
    public static final int LeTextView_leCursorWidth = 20;
    public static final int LeTextView_leEnablePressToDragMode = 12;
    public static final int LeTextView_leEnableSectionSelect = 11;
    public static final int LeTextView_leEnableTextAlignAdjust = 15;
    public static final int LeTextView_leFixCursorHeightToTextHeight = 22;
    public static final int LeTextView_leIsLineCenterVertical = 18;
    public static final int LeTextView_leLinkColor = 3;
    public static final int LeTextView_leLinkType = 1;
    public static final int LeTextView_leSectionHightlightColor = 5;
    public static final int LeTextView_leSetionBoundWidth = 9;
    public static final int LeTextView_leSnapZoomMultiplier = 21;
    public static final int LeTextView_leTextSectionHandle = 10;
    public static final int LeTextView_leTextSelectHandleLeft = 13;
    public static final int LeTextView_leTextSelectHandleRight = 14;
    public static final int LeTextView_leTextWeight = 2;
    public static final int LeTextView_leURLSelectedColor = 6;
    public static final int LeTextView_leUrlHightlightColor = 4;
    public static final int LeTextView_leUrlPaddingHorizotal = 7;
    public static final int LeTextView_leUrlPaddingVertical = 8;
    public static final int[] LeTextView = new int[]{2130771969, 2130771970, 2130771971, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216};
    /**
     * Four android_ indices 0 to 3 precede forty-two library indices 4 to 45. Names mix casing
     * (leeditorHeight, letitleText, leUnderlineColor) and must be used exactly as declared.
     * Related names are not adjacent: lehintText is 44 while lehintTextColor is 36.
     */
    public static final int LeTitleEditText_android_focusable = 0;
    public static final int LeTitleEditText_android_imeOptions = 3;
    public static final int LeTitleEditText_android_inputType = 2;
    public static final int LeTitleEditText_android_maxWidth = 1;
    public static final int LeTitleEditText_leUnderlineColor = 45;
    public static final int LeTitleEditText_leclearIconPadding = 38;
    public static final int LeTitleEditText_leclearIconSize = 37;
    public static final int LeTitleEditText_leeditTextSize = 34;
    public static final int LeTitleEditText_leeditorBackground = 4;
    public static final int LeTitleEditText_leeditorHeight = 32;
    public static final int LeTitleEditText_leeditorTextColor = 35;
    public static final int LeTitleEditText_leeditorWidth = 33;
    public static final int LeTitleEditText_lehintText = 44;
    public static final int LeTitleEditText_lehintTextColor = 36;
    public static final int LeTitleEditText_leiconClear = 5;
    public static final int LeTitleEditText_leiconTitle = 6;
    public static final int LeTitleEditText_leimageRightHeight = 28;
    public static final int LeTitleEditText_leimageRightMarginBottom = 23;
    public static final int LeTitleEditText_leimageRightMarginLeft = 20;
    public static final int LeTitleEditText_leimageRightMarginRight = 21;
    public static final int LeTitleEditText_leimageRightMarginTop = 22;
    public static final int LeTitleEditText_leimageRightPaddingBottom = 27;
    public static final int LeTitleEditText_leimageRightPaddingLeft = 24;
    public static final int LeTitleEditText_leimageRightPaddingRight = 25;
    public static final int LeTitleEditText_leimageRightPaddingTop = 26;
    public static final int LeTitleEditText_leimageRightSrc = 30;
    public static final int LeTitleEditText_leimageRightWidth = 29;
    public static final int LeTitleEditText_leshowPwdVisibleSwitch = 31;
    public static final int LeTitleEditText_letitleHeight = 18;
    public static final int LeTitleEditText_letitleMarginBottom = 13;
    public static final int LeTitleEditText_letitleMarginLeft = 10;
    public static final int LeTitleEditText_letitleMarginRight = 11;
    public static final int LeTitleEditText_letitleMarginTop = 12;
    public static final int LeTitleEditText_letitlePaddingBottom = 17;
    public static final int LeTitleEditText_letitlePaddingLeft = 14;
    public static final int LeTitleEditText_letitlePaddingRight = 15;
    public static final int LeTitleEditText_letitlePaddingTop = 16;
    public static final int LeTitleEditText_letitleText = 7;
    public static final int LeTitleEditText_letitleTextColor = 9;
    public static final int LeTitleEditText_letitleTextSize = 8;
    public static final int LeTitleEditText_letitleWidth = 19;
    public static final int LeTitleEditText_letrack_margin = 39;
    public static final int LeTitleEditText_letrack_marginBottom = 43;
    public static final int LeTitleEditText_letrack_marginLeft = 40;
    public static final int LeTitleEditText_letrack_marginRight = 41;
    public static final int LeTitleEditText_letrack_marginTop = 42;
    /**
     * The largest array here, with forty-six ids. Its first two entries equal LcSearchView's first
     * two, so android_focusable (0) and android_maxWidth (1) match across both sets, while
     * imeOptions is 3 here and 4 there.
     */
    public static final int[] LeTitleEditText = new int[]{16842970, 16843039, 16843296, 16843364, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256, 2130772257, 2130772258};
    /**
     * Height at 0 and width at 1, two entries.
     */
    public static final int LimitedHeightLinearLayout_linearLayoutMaxHeight = 0;
    public static final int LimitedHeightLinearLayout_linearLayoutMaxWidth = 1;
    public static final int[] LimitedHeightLinearLayout = new int[]{2130772259, 2130772260};
    /**
     * Three consecutive ids: leSpacing 0, the scroll flag 1, the over-scroll distance 2.
     */
    public static final int ModifiedGallery_leMaxOverScrollDistance = 2;
    public static final int ModifiedGallery_leScrollEnableWhenLessContent = 1;
    public static final int ModifiedGallery_leSpacing = 0;
    public static final int[] ModifiedGallery = new int[]{2130772264, 2130772265, 2130772266};
    /**
     * Seventeen indices 0 to 16 over consecutive ids. The layout and background of the refreshable
     * view take 0 and 1, and the drawable-rotation flag takes 16.
     */
    public static final int PullToRefresh_lePtrAnimationStyle = 13;
    public static final int PullToRefresh_lePtrDrawable = 7;
    public static final int PullToRefresh_lePtrDrawableEnd = 9;
    public static final int PullToRefresh_lePtrDrawableStart = 8;
    public static final int PullToRefresh_lePtrHeaderBackground = 2;
    public static final int PullToRefresh_lePtrHeaderSubTextColor = 4;
    public static final int PullToRefresh_lePtrHeaderTextAppearance = 11;
    public static final int PullToRefresh_lePtrHeaderTextColor = 3;
    public static final int PullToRefresh_lePtrListViewExtrasEnabled = 15;
    public static final int PullToRefresh_lePtrMode = 5;
    public static final int PullToRefresh_lePtrOverScroll = 10;
    public static final int PullToRefresh_lePtrRefreshableViewBackground = 1;
    public static final int PullToRefresh_lePtrRefreshableViewLayout = 0;
    public static final int PullToRefresh_lePtrRotateDrawableWhilePulling = 16;
    public static final int PullToRefresh_lePtrScrollingWhileRefreshingEnabled = 14;
    public static final int PullToRefresh_lePtrShowIndicator = 6;
    public static final int PullToRefresh_lePtrSubHeaderTextAppearance = 12;
    public static final int[] PullToRefresh = new int[]{2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283};
    /**
     * One entry; simCardGravity is 0.
     */
    public static final int SimCardView_simCardGravity = 0;
    public static final int[] SimCardView = new int[]{2130772295};
    /**
     * Four consecutive ids: selector-on-top 0, column count 1, selector 2, item margin 3.
     */
    public static final int StaggeredGridView_leDrawSelectorOnTop = 0;
    public static final int StaggeredGridView_leItemMargin = 3;
    public static final int StaggeredGridView_leNumColumns = 1;
    public static final int StaggeredGridView_leSelector = 2;
    public static final int[] StaggeredGridView = new int[]{2130772296, 2130772297, 2130772298, 2130772299};
    /**
     * The named indices 0 to 28 address a consecutive run of ids, so each index equals its id
     * minus the first entry. leStatusBarIconColor at 25 reads the same id as
     * Window_leStatusBarIconColor at 0.
     */
    public static final int Theme_Leui_AutoCompleteTextViewStyle = 21;
    public static final int Theme_Leui_LeListViewStyle = 0;
    public static final int Theme_Leui_LeSwitchStyle = 2;
    public static final int Theme_Leui_LeTitleEditTextStyle = 5;
    public static final int Theme_Leui_ModifiedGalleryStyle = 4;
    public static final int Theme_Leui_PullToRefreshListView = 3;
    public static final int Theme_Leui_SearchViewStyle = 20;
    public static final int Theme_Leui_StaggeredGridViewStyle = 1;
    public static final int Theme_lcDropDownItemMatchTextColor = 22;
    public static final int Theme_lcTextColorSearchUrl = 23;
    public static final int Theme_leAlertDialogStyle = 19;
    public static final int Theme_leAlphabetWavesViewStyle = 6;
    public static final int Theme_leDialogPreferenceStyle = 9;
    public static final int Theme_leDialogStyle = 18;
    public static final int Theme_leEditDialogPreferenceStyle = 8;
    public static final int Theme_leEditTextPreferenceStyle = 7;
    public static final int Theme_leListPreferenceStyle = 13;
    public static final int Theme_lePasswordPreferenceStyle = 12;
    public static final int Theme_lePreferenceArrow = 14;
    public static final int Theme_lePreferenceItemBackground = 16;
    public static final int Theme_lePreferenceItemPressedBackground = 17;
    public static final int Theme_lePreferenceSelectableItemBackground = 15;
    public static final int Theme_leProgressbarStyle = 24;
    public static final int Theme_leRadioGroupPreferenceStyle = 10;
    public static final int Theme_leRadioPreferenceStyle = 11;
    public static final int Theme_leStatusBarIconColor = 25;
    public static final int Theme_textAppearanceItemSummary = 27;
    public static final int Theme_textAppearanceItemTitle = 26;
    public static final int Theme_textAppearanceItemValues = 28;
    /**
     * The entries are consecutive, so entry k is the first entry plus k. For example, position 19
     * (leAlertDialogStyle) is exactly 19 above position 0.
     */
    public static final int[] Theme = new int[]{2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343, 2130772344, 2130772345, 2130772346, 2130772347, 2130772348, 2130772349};
    /**
     * One entry; isThemeLeui is 0.
     */
    public static final int ThemeLeui_isThemeLeui = 0;
    public static final int[] ThemeLeui = new int[]{2130772350};
    /**
     * leRequireGaussianBlur at 0 and leGaussianBlurRadiusRatio at 1, two entries.
     */
    public static final int View_leGaussianBlurRadiusRatio = 1;
    public static final int View_leRequireGaussianBlur = 0;
    public static final int[] View = new int[]{2130772351, 2130772352};
    /**
     * The single entry is the id at Theme position 25. This one-entry set can read that attribute
     * without the other Theme positions.
     */
    public static final int Window_leStatusBarIconColor = 0;
    public static final int[] Window = new int[]{2130772345};
    /**
     * Ten indices 0 to 9 over consecutive ids. The lowercase prefix places this set after every
     * uppercase one. leBoxArrowColorWithoutBorder (2) shares its id with LeRadioPreference's index
     * 3.
     */
    public static final int leCheckbox_leBoxArrowColor = 1;
    public static final int leCheckbox_leBoxArrowColorWithoutBorder = 2;
    public static final int leCheckbox_leBoxBorderColor = 9;
    public static final int leCheckbox_leBoxInnerPadding = 6;
    public static final int leCheckbox_leBoxIsTextOnRight = 5;
    public static final int leCheckbox_leBoxOnColor = 0;
    public static final int leCheckbox_leBoxSize = 3;
    public static final int leCheckbox_leBoxTrackColor = 8;
    public static final int leCheckbox_leBoxWithoutBorder = 4;
    public static final int leCheckbox_leTextOnColor = 7;
    public static final int[] leCheckbox = new int[]{2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374};
    /**
     * Track color 0, track background 1, thumb animation time 2, in the id order of the array
     * below.
     */
    public static final int leSwitch_leSwitchThumbAnimateTime = 2;
    public static final int leSwitch_leSwitchTrackBg = 1;
    public static final int leSwitch_leSwitchTrackColor = 0;
    public static final int[] leSwitch = new int[]{2130772375, 2130772376, 2130772377, 2130772378};
    /**
     * Seven indices 0 to 6. The left, right and rectangle selectors take 0 to 2, and leTabCounts
     * at 5 sits between text color (4) and text size (6).
     */
    public static final int leTopTabWidget_leTabCounts = 5;
    public static final int leTopTabWidget_leTabWidgetBgSelector = 3;
    public static final int leTopTabWidget_leTabWidgetLeftSelector = 0;
    public static final int leTopTabWidget_leTabWidgetRecSelector = 2;
    public static final int leTopTabWidget_leTabWidgetRightSelector = 1;
    public static final int leTopTabWidget_leTabWidgetTextColor = 4;
    public static final int leTopTabWidget_leTabWidgetTextSize = 6;
    public static final int[] leTopTabWidget = new int[]{2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385};
    /**
     * Fourteen indices 0 to 13 over consecutive ids. Texts, then logos and background, then
     * colors, sizes and the two modes. The left, right and center entries of one kind are not
     * always in that order: center text is 2 and right text is 3.
     */
    public static final int leTopWidget_centerTextViewText = 2;
    public static final int leTopWidget_centerTextViewTextColor = 8;
    public static final int leTopWidget_centerTextViewTextSize = 11;
    public static final int leTopWidget_leTopWidgetBg = 5;
    public static final int leTopWidget_leftLogo = 1;
    public static final int leTopWidget_leftMode = 12;
    public static final int leTopWidget_leftTextViewText = 0;
    public static final int leTopWidget_leftTextViewTextColor = 6;
    public static final int leTopWidget_leftTextViewTextSize = 9;
    public static final int leTopWidget_rightLogo = 4;
    public static final int leTopWidget_rightMode = 13;
    public static final int leTopWidget_rightTextViewText = 3;
    public static final int leTopWidget_rightTextViewTextColor = 7;
    public static final int leTopWidget_rightTextViewTextSize = 10;
    /**
     * Last set; its ids are the highest in this class, running from the array's first entry to 13
     * above it.
     */
    public static final int[] leTopWidget = new int[]{2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397, 2130772398, 2130772399};
}
