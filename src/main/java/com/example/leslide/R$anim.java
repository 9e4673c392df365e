/*
 * Constant integer IDs for animation resources, referred to by name wherever an animation is
 * needed by ID. Each value is fixed at build time, and all fourteen are distinct, so no two names
 * resolve to the same animation.
 */
package com.example.leslide;

public final class R$anim {
	public static final int le_activity_finish_in = 2130968586;
	public static final int le_activity_finish_out = 2130968587;
	public static final int le_activity_start_in = 2130968588;
	public static final int le_activity_start_out = 2130968589;
	public static final int le_task_close_enter = 2130968618;
	public static final int le_task_close_exit = 2130968619;
	public static final int le_task_open_enter = 2130968620;
	public static final int le_task_open_exit = 2130968621;
	public static final int le_wallpaper_close_enter = 2130968624;
	public static final int le_wallpaper_close_exit = 2130968625;
	public static final int le_wallpaper_open_enter = 2130968626;
	public static final int le_wallpaper_open_exit = 2130968627;
	public static final int slide_in_right = 2130968643;
	public static final int slide_in_right_below = 2130968644;
}
