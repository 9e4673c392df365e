/*
 * Shows short toasts from a resource id or a text, and converts dp to pixels.
 */
package com.letv.loginsdk.utils;

import android.content.Context;
import android.widget.Toast;

public class UITools {

    /**
     * The toast shown last, shared by every caller, so the next call can cancel it.
     */
    public static Toast mToast;

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId, boolean show) {
        if (show) {
            showToast(context, resId);
        }
    }

    /** Shows one toast at a time: a new text replaces the one on screen. */
    public static void showToast(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the toast from holding on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static int dip2Px(Context context, int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, which is 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
