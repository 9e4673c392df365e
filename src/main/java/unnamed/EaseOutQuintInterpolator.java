/*
 * Ease-out quintic curve for animations that maps t to 1 + (t - 1)^5. So 0 gives 0, 1 gives 1, and
 * 0.5 gives 1 - 0.03125 = 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float result;
        result = 1.0f + ((input = input - 1.0f) * input * input * input * input);
        return result;
    }
}
