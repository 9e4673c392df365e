/*
 * Drives LeSlide through touch events on the decor view of SlideActivity, which attaches it with
 * an edge-only config before setting its content. swipe sends a down, five evenly spaced moves and
 * an up along y=200, then lets a second of looper time pass. Three cases follow: a fast swipe from
 * x=5 finishes the activity, a swipe starting at x=100 lies beyond the edge zone, and a slow
 * 55-pixel swipe does not finish and leaves the content untranslated.
 */
package com.letv.shared.widget.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Swipe-back with the settings that BaseSlideActivity gives it: 2400 px/s, from a 32 dp left edge.
 */
@RunWith(RobolectricTestRunner.class)
public class LeSlideTest {

    public static class SlideActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // LeSlide.attach comes before setContentView. slowShortSwipeSlidesBack later finds the
            // content view two ViewGroup levels below the decor.
            LeSlide.attach(this, new LeSlideConfig.Builder().velocityThreshold(2400).edge(true)
                    .touchSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                            getResources().getDisplayMetrics())).build());
            setContentView(new View(this));
        }
    }

    private SlideActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SlideActivity.class).setup().get();
    }

    /** A horizontal swipe from x0 to x1, taking the given time. */
    private void swipe(float x0, float x1, long millis) {
        View decor = activity.getWindow().getDecorView();
        long t = 1000;
        int steps = 5;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 200, 0));
        for (int i = 1; i <= steps; i++) {
            // The down time stays 1000 while each move's event time is t + millis*i/steps. For
            // swipe(5, 150, 30) the moves land at x 34, 63, 92, 121, 150 and times 1006 to 1030,
            // which is 145 px in 30 ms, about 4833 px/s, well above 2400.
            decor.dispatchTouchEvent(MotionEvent.obtain(1000, t + millis * i / steps, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(1000, t + millis, MotionEvent.ACTION_UP, x1, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fastSwipeFromTheEdgeFinishesTheActivity() {
        swipe(5, 150, 30);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeAwayFromTheEdgeDoesNothing() {
        swipe(100, 250, 30);

        assertFalse(activity.isFinishing());
    }

    @Test
    public void slowShortSwipeSlidesBack() {
        swipe(5, 60, 2000);

        assertFalse(activity.isFinishing());
        View slid = ((ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0)).getChildAt(0);
        // swipe(5, 60, 2000) moves 55 px in 2 s, 27.5 px/s. It neither finishes the activity nor
        // leaves the content offset once the looper second has passed.
        assertEquals(0f, slid.getTranslationX(), 0f);
    }
}
