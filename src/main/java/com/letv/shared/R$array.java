/*
 * Holds integer identifiers for array resources as static final int constants, which the compiler
 * inlines into code that reads them, so edits here reach callers only after they are recompiled.
 */
package com.letv.shared;

public final class R$array {
    public static final int app_ops_labels = 2131427369;
    public static final int le_fontsize_enlarge_mode_normal = 2131427371;
    public static final int le_url_email_list = 2131427365;
    public static final int le_url_phone_list = 2131427366;
    public static final int le_url_web_list = 2131427367;
    public static final int select_name = 2131427378;
    public static final int select_switch_name = 2131427379;
    public static final int select_switch_value = 2131427380;
    public static final int select_value = 2131427381;
    public static final int sim_info_picker_color_values = 2131427382;
    /**
     * The 26 values run without gaps from 2131427357 to 2131427382 but are not declared in numeric
     * order; le_animals here is the lowest, while app_ops_labels above is 2131427369.
     */
    public static final int le_animals = 2131427357;
    public static final int le_chinesenumber = 2131427358;
    public static final int le_chineseten = 2131427359;
    public static final int le_gan = 2131427360;
    public static final int le_lunar_festival = 2131427361;
    public static final int le_lunar_month_name = 2131427362;
    public static final int le_solar_holiday = 2131427363;
    public static final int le_solar_term = 2131427364;
    public static final int le_zhi = 2131427368;
    public static final int le_days_31 = 2131427370;
    public static final int le_lunar_days_29 = 2131427372;
    public static final int le_lunar_days_30 = 2131427373;
    public static final int le_lunar_months = 2131427374;
    public static final int le_months = 2131427375;
    public static final int le_months_en = 2131427376;
    public static final int le_quick_contact_badge_background_color_lists = 2131427377;
}
