/*
 * Holds integer identifiers for animation resources as compile-time constants, one per field, so
 * other code can refer to each one by name instead of by its raw number. The class has no methods
 * and no mutable state. Each field is a static final int, so the Java compiler copies the value
 * into any class that reads it. A changed value here therefore reaches a caller only after that
 * caller is recompiled.
 */
package com.letv.shared;

/**
 * Being final with only static fields, it is used through its fields and never needs an instance.
 */
public final class R$anim {
    public static final int le_activity_finish_in = 2130968586;
    public static final int le_activity_finish_out = 2130968587;
    public static final int le_activity_start_in = 2130968588;
    public static final int le_activity_start_out = 2130968589;
    public static final int le_activity_temporary_appear_finish_in = 2130968590;
    public static final int le_activity_temporary_appear_finish_out = 2130968591;
    public static final int le_activity_temporary_appear_start_in = 2130968592;
    public static final int le_activity_temporary_appear_start_out = 2130968593;
    public static final int le_anim_activity_motionless = 2130968594;
    public static final int le_anim_finish_activity_bottom_out = 2130968595;
    public static final int le_anim_start_activity_bottom_in = 2130968596;
    public static final int le_anim_start_activity_bottom_out = 2130968597;
    public static final int le_bottomsheet_slide_top_in = 2130968598;
    public static final int le_bottomsheet_slide_top_out = 2130968599;
    /**
     * le_eg_name also exists in R$animator with a different value; the two are separate fields, so
     * code must name the class that matches the resource kind it loads.
     */
    public static final int le_eg_name = 2130968600;
    public static final int le_fullscreen_handler_enter = 2130968601;
    public static final int le_fullscreen_handler_exit = 2130968602;
    public static final int le_layout_anim_bottom_widget_slide_in = 2130968603;
    public static final int le_lock_screen_enter = 2130968606;
    public static final int le_lock_screen_exit = 2130968607;
    public static final int le_popup_enter_material = 2130968608;
    public static final int le_popup_exit_material = 2130968609;
    public static final int le_share_over_shoot = 2130968610;
    public static final int le_share_real_content_in = 2130968611;
    public static final int le_share_retain = 2130968612;
    public static final int le_share_slide_bottom_in = 2130968613;
    public static final int le_share_slide_bottom_out = 2130968614;
    public static final int le_task_close_enter = 2130968618;
    public static final int le_task_close_exit = 2130968619;
    public static final int le_task_open_enter = 2130968620;
    public static final int le_task_open_exit = 2130968621;
    public static final int le_topslidetoast_anim_toast_enter = 2130968622;
    public static final int le_topslidetoast_anim_toast_exit = 2130968623;
    public static final int le_wallpaper_close_enter = 2130968624;
    public static final int le_wallpaper_close_exit = 2130968625;
    public static final int le_wallpaper_open_enter = 2130968626;
    public static final int le_wallpaper_open_exit = 2130968627;
    public static final int leui_volume_adjust_anim_in = 2130968628;
    public static final int leui_volume_adjust_anim_out = 2130968629;
    /**
     * Values are not in source order: every number from 2130968586 to 2130968629 appears, with
     * 2130968604, 2130968605 and 2130968615 to 2130968617 declared at the end, and then the
     * numbers jump to 2130968641 and 2130968642 here.
     */
    public static final int recents_fade_in = 2130968641;
    public static final int recents_fade_out = 2130968642;
    /**
     * Every value in the class is distinct, so no two names resolve to the same identifier, and a
     * new entry needs a number not already used.
     */
    public static final int le_staggeredgridview_loading_anim = 2130968616;
    public static final int le_licence_slide_bottom_in = 2130968604;
    public static final int le_licence_slide_bottom_out = 2130968605;
    public static final int le_staggeredgridview_loading_layout_anim = 2130968617;
    public static final int le_staggeredgridview_fade_out_anim = 2130968615;
}
