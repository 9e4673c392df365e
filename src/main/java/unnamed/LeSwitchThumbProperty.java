/*
 * Property adapter that exposes a LeSwitch's thumb position as a Float: get reads mThumbPosition,
 * and set unboxes the Float and passes it to setThumbPosition.
 */
package unnamed;

import android.util.Property;

import com.quadatec.android.videochat.view.LeSwitch;

public final class LeSwitchThumbProperty extends Property {
	public LeSwitchThumbProperty(Class type, String name) {
		super(type, name);
	}

	public Float getThumbPosition(LeSwitch v) {
		return v.mThumbPosition;
	}

	public void applyThumbPosition(LeSwitch v, float value) {
		v.setThumbPosition(value);
	}
	
	@Override
	public Object get(Object obj) {
		return getThumbPosition((LeSwitch) obj);
	}
	
	public final void applyThumbPosition(LeSwitch v, Float value) {
		applyThumbPosition(v, value.floatValue());
	}
	
	@Override
	public void set(Object obj, Object value) {
		// A null value throws NullPointerException when it is unboxed.
		applyThumbPosition((LeSwitch) obj, (Float) value);
	}
}
