/*
 * Tests LeBottomSheet in style 5 with two buttons and a checkbox. Each button listener appends its
 * name and the checkbox state to heard, so heard shows which listener ran, in what order, and what
 * the checkbox held. One test checks that plain button clicks dismiss the sheet. The other
 * installs an OnShouldDismissListener that passes a key to the listener it is handed and returns
 * whether the sheet may close.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.letv.shared.R;

/**
 * The bottom sheet with buttons, as the call screen's invitation and the licence dialog set it up.
 */
@RunWith(RobolectricTestRunner.class)
public class LeBottomSheetTest {
    private LeBottomSheet sheet;
    /**
     * Written by both button listeners. JUnit builds a new test object for each test, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sheet = new LeBottomSheet(activity);
    }

    private void setUpButtons(LeBottomSheet.OnShouldDismissListener shouldDismiss) {
        // A title string "Invite" is passed, yet with style 5 the title view ends up GONE, as the
        // first test asserts.
        sheet.setStyle(5, v -> heard.add("confirm " + sheet.getCheckBox().isChecked()),
                v -> heard.add("cancel " + sheet.getCheckBox().isChecked()), shouldDismiss,
                new String[]{"Share", "Cancel"}, null, "Invite", "Remember", 0xff2395ee, false);
        sheet.show();
    }

    @Test
    public void buttonsReachTheirListenersWithTheCheckboxState() {
        setUpButtons(null);
        assertEquals(View.GONE, sheet.getTitle().getVisibility());

        sheet.getCheckBox().performClick();
        sheet.getBtn_confirm().performClick();
        assertFalse(sheet.isShowing());

        sheet.show();
        // This click turns the checkbox off again, so the cancel entry reads false: the checked
        // state survived the dismiss and the second show.
        sheet.getCheckBox().performClick();
        sheet.getBtn_cancel().performClick();

        assertEquals(List.of("confirm true", "cancel false"), heard);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shouldDismissListenerDecidesAndHandsKeysOn() {
        setUpButtons((listener, position, view) -> {
            listener.onClick(view.getId() == R.id.sheet_btn_confirm
                    ? LeLicenceDialog.KEY.BTN_AGREE : LeLicenceDialog.KEY.BTN_CANCEL);
            // Returns true only for position 1. The confirm click keeps the sheet open and the
            // cancel click closes it, so cancel is the button at position 1. Both listeners still
            // run, as heard shows.
            return position == 1;
        });

        sheet.getBtn_confirm().performClick();
        assertTrue(sheet.isShowing());
        sheet.getBtn_cancel().performClick();

        assertEquals(List.of("confirm false", "cancel false"), heard);
        assertFalse(sheet.isShowing());
    }
}
