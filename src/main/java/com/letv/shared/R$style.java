/*
 * Holds named int constants for style, theme, animation, text appearance and widget entries, one
 * per public static final field, with no methods and no other state. Callers read a field and pass
 * its number on. Each field is a compile-time constant, so the number is copied into any calling
 * class when that class is compiled. Editing a value here therefore reaches callers only after
 * they are rebuilt as well. Fields are declared in name order, not value order, so reading down
 * the list does not give rising numbers.
 */
package com.letv.shared;

/**
 * The class is final so it cannot be subclassed, and it declares no constructor. Every member is
 * static, so no instance is ever needed to read a value.
 */
public final class R$style {
    /**
     * Every value in this class is distinct, so any field can serve as a map key or a switch case
     * label without clashing with another field of this class.
     */
    public static final int AlertDialog_DeviceDefault_Leui = 2131558407;
    public static final int AlertDialog_Leui = 2131558408;
    public static final int Animation = 2131558409;
    public static final int Animation_Leui = 2131558410;
    public static final int Animation_Leui_Dialog = 2131558411;
    public static final int Animation_RecentApplications = 2131558412;
    /**
     * Values jump from 2131558412 to 2131558421 here, so the numbers are not a dense range. Code
     * must not derive one constant by adding an offset to another.
     */
    public static final int DialogWindowTitle_Material_Leui = 2131558421;
    public static final int DialogWindowTitle_Material_Light_Leui = 2131558422;
    public static final int LeAnimation = 2131558428;
    public static final int LeAnimation_LeFullscreenHandler = 2131558429;
    public static final int Preference = 2131558446;
    /**
     * These two sort before Preference_Category by name yet hold higher numbers. Preference is
     * 2131558446 and Preference_Category is 2131558447, so the Preference_ group fills 447 through
     * 465 in the last digits, and these two take 466 and 467.
     */
    public static final int PreferenceFragmentList = 2131558466;
    public static final int PreferenceHeaderList = 2131558467;
    public static final int Preference_Category = 2131558447;
    public static final int Preference_Leui = 2131558448;
    public static final int Preference_Leui_Category = 2131558449;
    public static final int Preference_Leui_CheckboxPreference = 2131558450;
    public static final int Preference_Leui_DialogPreference = 2131558451;
    public static final int Preference_Leui_DialogPreference_EditTextPreference = 2131558452;
    public static final int Preference_Leui_DialogPreference_YesNoPreference = 2131558453;
    public static final int Preference_Leui_Information = 2131558454;
    public static final int Preference_Leui_LeDialogPreference = 2131558455;
    public static final int Preference_Leui_LeEditDialogPreference = 2131558456;
    public static final int Preference_Leui_LeEditTextPreference = 2131558457;
    public static final int Preference_Leui_LeListPreference = 2131558458;
    public static final int Preference_Leui_LePassWordPreference = 2131558459;
    public static final int Preference_Leui_LeRadioGroupPreference = 2131558460;
    public static final int Preference_Leui_LeRadioPreference = 2131558461;
    public static final int Preference_Leui_PreferenceScreen = 2131558462;
    public static final int Preference_Leui_RingtonePreference = 2131558463;
    public static final int Preference_Leui_SeekBarPreference = 2131558464;
    public static final int Preference_Leui_SwitchPreference = 2131558465;
    /**
     * The sixteen TextAppearance fields run without gaps from 2131558469 to 2131558484, following
     * the Preference_ group's last value of 2131558465.
     */
    public static final int TextAppearance_Leui = 2131558469;
    public static final int TextAppearance_Leui_ItemSummary = 2131558470;
    public static final int TextAppearance_Leui_ItemTitle = 2131558471;
    public static final int TextAppearance_Leui_ItemValues = 2131558472;
    public static final int TextAppearance_Leui_Large = 2131558473;
    public static final int TextAppearance_Leui_Medium = 2131558474;
    public static final int TextAppearance_Leui_Small = 2131558475;
    public static final int TextAppearance_Leui_Widget = 2131558476;
    public static final int TextAppearance_Leui_Widget_Button = 2131558477;
    public static final int TextAppearance_Leui_Widget_TextView = 2131558478;
    public static final int TextAppearance_Leui_Widget_TextView_SpinnerDropdownItem = 2131558479;
    public static final int TextAppearance_Leui_Widget_TextView_SpinnerItem = 2131558480;
    public static final int TextAppearance_Material_DialogWindowTitle_Leui = 2131558481;
    public static final int TextAppearance_Material_Subhead_Leui = 2131558482;
    public static final int TextAppearance_Material_Widget_ActionBar_Menu_Leui = 2131558483;
    public static final int TextAppearance_Material_Widget_ActionBar_Title_Leui = 2131558484;
    /**
     * The eleven Theme fields continue the run from 2131558485 to 2131558495.
     */
    public static final int Theme_DeviceDefault_Dialog = 2131558485;
    public static final int Theme_DeviceDefault_Dialog_Alert = 2131558486;
    public static final int Theme_DeviceDefault_Dialog_Alert_Leui = 2131558487;
    public static final int Theme_DeviceDefault_Dialog_Leui = 2131558488;
    public static final int Theme_Dialog_AppError_Leui = 2131558489;
    public static final int Theme_Dialog_RecentApplications_Leui = 2131558490;
    public static final int Theme_Leui = 2131558491;
    public static final int Theme_Leui_Dialog = 2131558492;
    public static final int Theme_Leui_Dialog_Alert = 2131558493;
    public static final int Theme_Leui_Wallpaper = 2131558494;
    public static final int Theme_Leui_Wallpaper_NoTitleBar = 2131558495;
    /**
     * This is 2131558498, three past the last Theme value, so 2131558496 and 2131558497 belong to
     * no field in this class.
     */
    public static final int VolumeAdjustAnim = 2131558498;
    public static final int Widget_Holo_CompoundButton = 2131558499;
    public static final int Widget_Holo_CompoundButton_Switch = 2131558500;
    public static final int Widget_Leui = 2131558501;
    /**
     * The Widget_LeuiCommon fields sort between Widget_Leui and Widget_Leui_Checkbox by name, but
     * they hold 2131558533 to 2131558538. That range comes after the whole Widget_Leui_ group,
     * which spans 2131558502 to 2131558532.
     */
    public static final int Widget_LeuiCommon = 2131558533;
    public static final int Widget_LeuiCommon_AutoCompleteTextView = 2131558534;
    public static final int Widget_LeuiCommon_AutoCompleteTextView_Light = 2131558535;
    public static final int Widget_LeuiCommon_SearchView = 2131558536;
    public static final int Widget_LeuiCommon_SearchView_Light = 2131558537;
    public static final int Widget_LeuiCommon_SearchView_Transparent = 2131558538;
    public static final int Widget_Leui_Checkbox = 2131558502;
    public static final int Widget_Leui_DropDownItem = 2131558503;
    public static final int Widget_Leui_DropDownItem_Spinner = 2131558504;
    public static final int Widget_Leui_EditText = 2131558505;
    public static final int Widget_Leui_EditText_Dark = 2131558506;
    public static final int Widget_Leui_EditText_Dark_Dialog = 2131558507;
    public static final int Widget_Leui_EditText_Light = 2131558508;
    public static final int Widget_Leui_EditText_Light_Dialog = 2131558509;
    public static final int Widget_Leui_EditText_Multiline = 2131558510;
    public static final int Widget_Leui_ExpandableListView = 2131558511;
    public static final int Widget_Leui_ExpandableListView_White = 2131558512;
    public static final int Widget_Leui_LeListView = 2131558513;
    public static final int Widget_Leui_LeProgressbarStyle = 2131558514;
    public static final int Widget_Leui_ListPopupWindow = 2131558515;
    public static final int Widget_Leui_ListView = 2131558516;
    public static final int Widget_Leui_ListView_DropDown = 2131558517;
    public static final int Widget_Leui_ListView_White = 2131558518;
    public static final int Widget_Leui_ModifiedGalleryStyle = 2131558519;
    public static final int Widget_Leui_PopupMenu = 2131558520;
    public static final int Widget_Leui_PopupWindow = 2131558521;
    public static final int Widget_Leui_ProgressbarStyle = 2131558522;
    public static final int Widget_Leui_PullToRefreshBase = 2131558523;
    public static final int Widget_Leui_PullToRefreshBase_PullToRefreshListView = 2131558524;
    public static final int Widget_Leui_Seekbar = 2131558525;
    public static final int Widget_Leui_Spinner = 2131558526;
    public static final int Widget_Leui_StaggeredGridView = 2131558527;
    public static final int Widget_Leui_Switch = 2131558528;
    public static final int Widget_Leui_TextView = 2131558529;
    public static final int Widget_Leui_TextView_ListSeparator = 2131558530;
    public static final int Widget_Leui_TextView_SpinnerItem = 2131558531;
    public static final int Widget_Leui_leListPreferenceViewStyle = 2131558532;
    /**
     * The Material widget fields hold 2131558539 to 2131558543.
     * Widget_Material_Light_Button_ButtonBar_ is declared last among them with 2131558541, between
     * Widget_Material_Button_ButtonBar_ at 540 and Widget_Material_Light_ButtonBar at 542.
     * Trailing underscores in these names are part of the identifiers as written.
     */
    public static final int Widget_Material_ActionBar_Leui = 2131558539;
    public static final int Widget_Material_Button_ButtonBar_ = 2131558540;
    public static final int Widget_Material_Light_ButtonBar = 2131558542;
    public static final int Widget_Material_Light_ButtonBar_AlertDialog = 2131558543;
    public static final int Widget_Material_Light_Button_ButtonBar_ = 2131558541;
    /**
     * Fields whose names start with a lowercase letter come after all uppercase names. Here the
     * numbers jump from 2131558544 to 2131558557 for the le-prefixed group that follows.
     */
    public static final int actionButtonStyle_Leui = 2131558544;
    public static final int leActionBarBottomSliderTheme = 2131558557;
    public static final int leBottomSheetAnimationStyleTop = 2131558558;
    public static final int leBottomSheetThemeTop = 2131558559;
    public static final int leDialogWindowTitle = 2131558560;
    public static final int leLicenceDialogTheme = 2131558561;
    public static final int leLicenceDialogThemeIn = 2131558562;
    public static final int leLicenceWindowAnimationStyle = 2131558563;
    public static final int leLicenceWindowAnimationStyleIn = 2131558564;
    public static final int leShareActivityTheme = 2131558565;
    public static final int leShareDialogStyle = 2131558566;
    public static final int leShareWindowAnimationStyle = 2131558567;
    public static final int leTopSlideToast = 2131558568;
    /**
     * The my-prefixed fields take 2131558582 to 2131558584, the highest values in this class.
     */
    public static final int myAlertDialog = 2131558582;
    public static final int myDialogWindowTitle = 2131558583;
    public static final int myPreferenceFragment = 2131558584;
    /**
     * This holds the smallest value in the class, 2131558403, which is four below
     * AlertDialog_DeviceDefault_Leui. It is declared last only because its lowercase name sorts
     * after the others.
     */
    public static final int windowAnimationStyle_Leui = 2131558403;
}
