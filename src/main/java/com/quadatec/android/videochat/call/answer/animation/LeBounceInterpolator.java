/*
 * Maps animation progress onto a falling-and-bouncing curve: a parabola rising from 0 to 1, then
 * one shallow dip per bounce height, each dip starting and ending at 1. Both constructors go
 * through setBounceHeights, which copies the heights and precomputes normalized segment
 * boundaries. getInterpolation finds the first boundary above the input and passes its index to
 * segmentValue.
 */
package com.quadatec.android.videochat.call.answer.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.quadatec.android.videochat.R;

public class LeBounceInterpolator implements Interpolator {
    // interval boundary time sequence
    private float[] timeBounds;

    // bounce heights, each must be > 0
    private float[] bounceHeights;

    public LeBounceInterpolator(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.LeBounceInterpolator);
        // Reads the styleable's first attribute as text; each entry must parse as a float or
        // parseFloat throws NumberFormatException, and when the attribute is absent no heights are
        // set.
        CharSequence[] tmpBounceHeights = typedArray.getTextArray(0);
        typedArray.recycle();
        if (tmpBounceHeights != null) {
            float[] tmpFloatArray = new float[tmpBounceHeights.length];
            for (int i = 0; i < tmpFloatArray.length; ++i) {
                tmpFloatArray[i] = Float.parseFloat(tmpBounceHeights[i].toString());
            }
            setBounceHeights(tmpFloatArray);
        }
    }

    public LeBounceInterpolator(float[] bounceHeights) {
        setBounceHeights(bounceHeights);
    }

    private static float square(float value) {
        return value * value;
    }

    /**
     * calc the interpolated value of the segment section
     */
    private float segmentValue(int segmentIndex, float input) {
        if (segmentIndex == 0) {
            return square(input / timeBounds[0]);
        } else {
            // Each dip is a parabola centred between its two boundaries, with the same curvature
            // as the first drop; its half-width divided by timeBounds[0] squares to exactly the
            // height, so the value is 1 at both ends and 1 - height in the middle.
            float middle = (timeBounds[segmentIndex - 1] + timeBounds[segmentIndex]) / 2;
            return square((input - middle) / timeBounds[0]) + (1 - bounceHeights[segmentIndex - 1]);
        }
    }

    public static Interpolator createDefault() {
        float[] defaultBounceHeights = new float[2];
        // 第一段反弹高度
        defaultBounceHeights[0] = 0.1f;
        // 第二段反弹高度
        defaultBounceHeights[1] = 0.01f;

        return new LeBounceInterpolator(defaultBounceHeights);
    }

    private void setBounceHeights(float[] bounceHeights) {
        if (bounceHeights == null || bounceHeights.length == 0) {
            throw new IllegalArgumentException("input array should not be null or empty");
        }
        for (int i = 0; i < bounceHeights.length; ++i) {
            if (bounceHeights[i] <= 0) {
                throw new IllegalArgumentException("bounce height must > 0");
            }
        }

        this.bounceHeights = new float[bounceHeights.length];
        System.arraycopy(bounceHeights, 0, this.bounceHeights, 0, bounceHeights.length);

        // segment boundaries, normalized to [0, 1]: the first drop lasts 1.4142,
        // each following bounce lasts sqrt(8 * height)
        this.timeBounds = new float[this.bounceHeights.length + 1];
        // A bounce of height h lasts sqrt(8h) relative to the first drop, and t0 is the total that
        // scales boundaries into [0, 1]; with the defaults 0.1 and 0.01, t0 = 1.4142 + 0.8944 +
        // 0.2828 = 2.5914, giving bounds 0.5457, 0.8909 and 1.
        double t0 = 1.4142;
        for (int i = 0; i < this.bounceHeights.length; ++i) {
            t0 += Math.sqrt(8.0 * this.bounceHeights[i]);
        }
        double t1 = 1.4142;
        for (int i = 0; i < this.bounceHeights.length; ++i) {
            this.timeBounds[i] = (float) (t1 / t0);
            t1 += Math.sqrt(8.0 * this.bounceHeights[i]);
        }
        this.timeBounds[this.bounceHeights.length] = 1;
    }

    @Override
    public float getInterpolation(float input) {
        for (int i = 0; i < timeBounds.length; ++i) {
            if (input < timeBounds[i]) {
                return segmentValue(i, input);
            }
        }

        // Reached only for input of 1 or more, since the last bound is 1; negative input falls
        // into segment 0 and squares to a positive value.
        return 1;
    }
}
