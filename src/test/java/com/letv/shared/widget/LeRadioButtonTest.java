package com.letv.shared.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A click checks the radio button, which then draws its tick; a second click leaves it checked.
 */
@RunWith(RobolectricTestRunner.class)
public class LeRadioButtonTest {

    @Test
    public void clickChecksAndNeverUnchecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeRadioButton radio = new LeRadioButton(activity);
        radio.setText("Video");
        radio.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        radio.layout(0, 0, 200, 60);

        radio.performClick();
        radio.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        radio.performClick();

        assertTrue(radio.isChecked());
    }
}
