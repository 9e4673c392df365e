/*
 * Holds one int ID per animation resource, in the form Android resource APIs accept in place of a
 * name string. Every constant in the class shares the upper half 0x7f04, and the lower half counts
 * up by one in declaration order. It runs from alpha_out at 0x0000 to slide_right_out at 0x0048,
 * so no value is skipped or repeated.
 */
package com.quadatec.android.videochat;

/**
 * The class has no constructor and no methods. Each field is a static final int with a constant
 * initializer, so Java copies the value into every class that reads it when that class is
 * compiled. Changing a number here without rebuilding those readers leaves them holding the old
 * ID.
 */
public final class R$anim {
    /**
     * IDs follow the alphabetical order of the names, one step apart: alpha_out is 0x7f040000 and
     * dialog_alpha_in is 0x7f040001. That pattern is only what the values show, so readers should
     * refer to the names rather than compute a neighbour's ID.
     */
    public static final int alpha_out = 0x7f040000;
    public static final int dialog_alpha_in = 0x7f040001;
    public static final int dialog_alpha_out = 0x7f040002;
    public static final int dialog_enter = 0x7f040003;
    public static final int dialog_exit = 0x7f040004;
    public static final int dialog_list_head_progress_action = 0x7f040005;
    public static final int fade_in = 0x7f040006;
    public static final int fade_out = 0x7f040007;
    public static final int in_from_left = 0x7f040008;
    public static final int in_from_right = 0x7f040009;
    public static final int le_activity_finish_in = 0x7f04000a;
    public static final int le_activity_finish_out = 0x7f04000b;
    public static final int le_activity_start_in = 0x7f04000c;
    public static final int le_activity_start_out = 0x7f04000d;
    public static final int le_activity_temporary_appear_finish_in = 0x7f04000e;
    public static final int le_activity_temporary_appear_finish_out = 0x7f04000f;
    public static final int le_activity_temporary_appear_start_in = 0x7f040010;
    public static final int le_activity_temporary_appear_start_out = 0x7f040011;
    public static final int le_anim_activity_motionless = 0x7f040012;
    public static final int le_anim_finish_activity_bottom_out = 0x7f040013;
    public static final int le_anim_start_activity_bottom_in = 0x7f040014;
    public static final int le_anim_start_activity_bottom_out = 0x7f040015;
    public static final int le_bottomsheet_slide_top_in = 0x7f040016;
    public static final int le_bottomsheet_slide_top_out = 0x7f040017;
    /**
     * The name le_eg_name also appears in R$animator, where its value is 0x7f050006. The two are
     * different IDs, so the class a caller reads it from decides which resource is meant.
     */
    public static final int le_eg_name = 0x7f040018;
    public static final int le_fullscreen_handler_enter = 0x7f040019;
    public static final int le_fullscreen_handler_exit = 0x7f04001a;
    public static final int le_layout_anim_bottom_widget_slide_in = 0x7f04001b;
    public static final int le_licence_slide_bottom_in = 0x7f04001c;
    public static final int le_licence_slide_bottom_out = 0x7f04001d;
    public static final int le_lock_screen_enter = 0x7f04001e;
    public static final int le_lock_screen_exit = 0x7f04001f;
    public static final int le_popup_enter_material = 0x7f040020;
    public static final int le_popup_exit_material = 0x7f040021;
    public static final int le_share_over_shoot = 0x7f040022;
    public static final int le_share_real_content_in = 0x7f040023;
    public static final int le_share_retain = 0x7f040024;
    public static final int le_share_slide_bottom_in = 0x7f040025;
    public static final int le_share_slide_bottom_out = 0x7f040026;
    public static final int le_staggeredgridview_fade_out_anim = 0x7f040027;
    public static final int le_staggeredgridview_loading_anim = 0x7f040028;
    public static final int le_staggeredgridview_loading_layout_anim = 0x7f040029;
    public static final int le_task_close_enter = 0x7f04002a;
    public static final int le_task_close_exit = 0x7f04002b;
    public static final int le_task_open_enter = 0x7f04002c;
    public static final int le_task_open_exit = 0x7f04002d;
    public static final int le_topslidetoast_anim_toast_enter = 0x7f04002e;
    public static final int le_topslidetoast_anim_toast_exit = 0x7f04002f;
    public static final int le_wallpaper_close_enter = 0x7f040030;
    public static final int le_wallpaper_close_exit = 0x7f040031;
    public static final int le_wallpaper_open_enter = 0x7f040032;
    public static final int le_wallpaper_open_exit = 0x7f040033;
    /**
     * The leui_ names sort after every le_ name because the underscore character comes before the
     * letter u. That is why they follow le_wallpaper_open_exit at 0x7f040033 with 0x34 and 0x35.
     */
    public static final int leui_volume_adjust_anim_in = 0x7f040034;
    public static final int leui_volume_adjust_anim_out = 0x7f040035;
    public static final int out_to_left = 0x7f040036;
    public static final int out_to_right = 0x7f040037;
    public static final int pip_end_alpha = 0x7f040038;
    public static final int pip_pushdown_out = 0x7f040039;
    public static final int pip_pushup_in = 0x7f04003a;
    public static final int pophidden_anim = 0x7f04003b;
    public static final int popshow_anim = 0x7f04003c;
    public static final int popwin_enter = 0x7f04003d;
    public static final int popwin_exit = 0x7f04003e;
    public static final int popwindow_fade_in = 0x7f04003f;
    public static final int popwindow_fade_out = 0x7f040040;
    public static final int recents_fade_in = 0x7f040041;
    public static final int recents_fade_out = 0x7f040042;
    public static final int slide_in_right = 0x7f040043;
    public static final int slide_in_right_below = 0x7f040044;
    public static final int slide_left_in = 0x7f040045;
    public static final int slide_left_out = 0x7f040046;
    public static final int slide_right_in = 0x7f040047;
    /**
     * Last and highest entry at 0x7f040048, 72 steps after alpha_out, for 73 constants in all.
     */
    public static final int slide_right_out = 0x7f040048;
}
