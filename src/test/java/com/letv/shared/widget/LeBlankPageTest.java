/*
 * Builds an LeBlankPage from a hand-made attribute set and checks that two attributes reach their
 * views. message becomes the text of getMsgView, and textPressedColor becomes the primary button's
 * colour for the pressed and enabled state.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.letv.shared.R;

/**
 * A blank page shows its message, and its textPressedColor reaches the pressed state of the
 * buttons' own text colours.
 */
@RunWith(RobolectricTestRunner.class)
public class LeBlankPageTest {

    @Test
    public void showsMessageAndTintsPressedButtonText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.message, "No contacts yet")
                .addAttribute(R.attr.textPressedColor, "#ffff0000")
                .build();

        LeBlankPage page = new LeBlankPage(activity, attrs);

        assertEquals("No contacts yet", page.getMsgView().getText().toString());
        // 0 is the fallback colour, so if the list has no pressed entry the result is 0, not
        // 0xffff0000, and the assertion fails.
        assertEquals(0xffff0000, page.getPrimaryBtn().getTextColors().getColorForState(
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
    }
}
