/*
 * Opens LeLicenceDialog of type 14 through its chained setters, then reads back the dialog
 * Robolectric recorded last. Each listener appends one word to heard, so each test can check which
 * of agree, exit and outside fired, and that nothing else did. touchOutside sends an
 * ACTION_OUTSIDE event straight to the dialog and then runs the main looper so posted dismiss work
 * completes. The last test uses type 12 and sets no listeners.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.letv.shared.R;

/**
 * The licence dialog as LaunchActivity opens it at the first start: type 14, shown, with its
 * agree, exit and touch-outside listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class LeLicenceDialogTest {
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog open() {
        // show() returns the object the setters chain on, so the listeners are attached after the
        // dialog is already showing.
        new LeLicenceDialog(activity, "Video Chat", 14).show()
                .setOnAgreeListener(v -> heard.add("agree"))
                .setOnCancelListener(v -> heard.add("exit"))
                .setOnTouchOutCancelListener(d -> heard.add("outside"));
        // Read right after show, so the latest dialog is the licence sheet and not one shown
        // earlier.
        return ShadowDialog.getLatestDialog();
    }

    private static void touchOutside(Dialog dialog) {
        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE alone marks the touch as outside the window; the coordinates 0,0 and meta
        // state 0 play no part.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeReachesItsListenerAndCloses() {
        Dialog dialog = open();
        String content = ((TextView) dialog.findViewById(R.id.le_bottomsheet_default_content)).getText().toString();
        // content is the assertion message, so a failure prints the whole text when either phrase
        // is missing.
        assertTrue(content, content.contains("Video Chat") && content.contains("your contacts and the network"));

        dialog.findViewById(R.id.sheet_btn_confirm).performClick();

        assertEquals(List.of("agree"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitReachesItsListenerAndCloses() {
        Dialog dialog = open();

        dialog.findViewById(R.id.sheet_btn_cancel).performClick();

        assertEquals(List.of("exit"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void touchOutsideReachesItsOwnListener() {
        Dialog dialog = open();

        touchOutside(dialog);

        assertEquals(List.of("outside"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTouchOutListenerTouchOutsideKeepsItOpen() {
        new LeLicenceDialog(activity, "Video Chat", 12).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        touchOutside(dialog);

        assertTrue(dialog.isShowing());
        // Until a listener is set, a button only closes the sheet.
        dialog.findViewById(R.id.sheet_btn_confirm).performClick();
        assertFalse(dialog.isShowing());
    }
}
