/*
 * Base for Float properties whose subclasses write only a primitive setter. set unboxes the value
 * and passes it to setFloatValue, so a null value throws.
 */
package unnamed;

import android.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setFloatValue(T object, float value);

    public final void setValue(T object, Float value) {
        setFloatValue(object, value.floatValue());
    }

    @Override
    public void set(T object, Float value) {
        setValue(object, value);
    }
}
