/*
 * Linear interpolator for the wave shift that, near the start of each cycle, pushes a pending
 * waveDuration change into the shift animator through updateShiftWave.
 */
package unnamed;

import android.view.animation.Interpolator;

class WaveShiftInterpolator implements Interpolator {
	final WaveHelper helper;

	WaveShiftInterpolator( WaveHelper helper ) {
		this.helper = helper;
	}

	@Override
	public float getInterpolation( float input ) {
		if( input <= helper.threshold && helper.lastWaveDuration != helper.waveDuration ){
			helper.updateShiftWave( helper.waveDuration, helper.shiftStart, helper.shiftEnd );
		}
		return input;
	}
}
