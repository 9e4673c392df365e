/*
 * Tests LeRadioButton drawn for real under native graphics. laidOut fixes its size at 200 by 60
 * pixels. checkedFill draws it into a bitmap of the same size and counts the pixels equal to
 * getTrackColorOn. A zero count before checking and a positive count after it show that the fill
 * follows the state. The other tests check that a second click keeps the button checked, that
 * leTextOnColor colours a button checked from XML, and that a long label with an unspecified
 * height makes the view tall enough for all its lines.
 */
package com.letv.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quadatec.android.videochat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A click checks the radio button, which then draws its tick; a second click leaves it checked.
 * Its fill, label colour and height follow its state and text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeRadioButtonTest {

    private static LeRadioButton laidOut(LeRadioButton radio) {
        // The EXACTLY specs force 200 by 60, the same size as the bitmap in checkedFill, so the
        // drawing falls inside the counted area.
        radio.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        radio.layout(0, 0, 200, 60);
        return radio;
    }

    /** How many pixels of the drawn button have the checked fill's colour. */
    private static int checkedFill(LeRadioButton radio) {
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        radio.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 60; y++) {
                // Counts only exact ARGB matches, so blended edge pixels do not count. The tests
                // only check whether the count is zero or positive.
                count += bitmap.getPixel(x, y) == radio.getTrackColorOn() ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void clickChecksAndNeverUnchecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeRadioButton radio = new LeRadioButton(activity);
        radio.setText("Video");
        laidOut(radio);

        radio.performClick();
        // Draws once between the two clicks into a throwaway bitmap. Only isChecked is asserted
        // after the second click.
        radio.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        radio.performClick();

        assertTrue(radio.isChecked());
    }

    @Test
    public void fillAndLabelColourFollowTheCheckedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeRadioButton radio = laidOut(new LeRadioButton(activity));
        assertEquals(0, checkedFill(radio));
        radio.setChecked(true);
        assertTrue(checkedFill(radio) > 0);

        LeRadioButton checkedInLayout = new LeRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "true").addAttribute(R.attr.leTextOnColor, "#ffff0000").build());
        assertEquals(0xffff0000, checkedInLayout.getCurrentTextColor());
    }

    @Test
    public void labelTallerThanTheBoxKeepsItsHeightInAScrollingList() {
        LeRadioButton radio = new LeRadioButton(Robolectric.buildActivity(Activity.class).setup().get());
        radio.setText("Video calls ring on every phone and television of this account");
        radio.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(radio.getLineCount() > 2);
        assertTrue(radio.getMeasuredHeight() >= radio.getLineCount() * radio.getLineHeight());
    }
}
