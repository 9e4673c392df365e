/*
 * Maps interpolator resource names to eight IDs with type byte 0x07, from 0x7f070000 to
 * 0x7f070007, in name order. Each ID is passed to AnimationUtils.loadInterpolator to build the
 * interpolator the resource defines.
 */
package com.quadatec.android.videochat;

public final class R$interpolator {
    public static final int le_accelerate_decelerate_damping_interpolator=0x7f070000;
    public static final int le_accelerate_decelerate_interpolator=0x7f070001;
    public static final int le_bounce_interpolator=0x7f070002;
    public static final int le_c_interpolator=0x7f070003;
    public static final int le_d_interpolator=0x7f070004;
    public static final int le_damping_interpolator=0x7f070005;
    public static final int le_ease_in_quart_ease_out_cubic_interpolator=0x7f070006;
    /**
     * This field is at 0x0007, the last of the eight.
     */
    public static final int le_u_shape_interpolator=0x7f070007;
}
