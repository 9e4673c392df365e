/*
 * Shapes time into one half sine arch: from 0 to the amplitude the output rises to 1 and falls
 * back. For example, amplitude 0.5 gives 1 at 0.25. Past the amplitude the output is 0.
 */
package unnamed;

import android.animation.TimeInterpolator;

public class SineInterpolator implements TimeInterpolator {
    private final float amplitude;

    public SineInterpolator(float amplitude) {
        this.amplitude = Math.abs(amplitude);
    }

    @Override
    public float getInterpolation(float input) {
        return (double)input > (double)this.amplitude ? 0.0F : (float)Math.sin((double)(input / this.amplitude) * 3.141592653589793D);
    }
}
