/*
 * Gives the 15 animator resources their int IDs, all sharing the upper half 0x7f05 and counting up
 * in name order from 0x0000 to 0x000e.
 */
package com.quadatec.android.videochat;

public final class R$animator {
    public static final int answer_blue_cover_alpha = 0x7f050000;
    public static final int answer_blue_cover_enter_alpha = 0x7f050001;
    public static final int answer_enter_translation_y = 0x7f050002;
    public static final int answer_exit_translation_y = 0x7f050003;
    public static final int answer_fragment_float = 0x7f050004;
    public static final int call_btn_bottom_in = 0x7f050005;
    /**
     * Uses the same name as R$anim, where it is 0x7f040018; this is a separate ID.
     */
    public static final int le_eg_name = 0x7f050006;
    public static final int slide_bottom_in = 0x7f050007;
    public static final int slide_bottom_in_all = 0x7f050008;
    public static final int slide_bottom_out = 0x7f050009;
    public static final int slide_bottom_out_all = 0x7f05000a;
    public static final int slide_text_enter_alpha = 0x7f05000b;
    public static final int slide_text_exit_alpha = 0x7f05000c;
    public static final int slide_text_float_alpha = 0x7f05000d;
    public static final int wifi_connect_cicle_scale = 0x7f05000e;
}
