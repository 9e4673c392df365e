/*
 * Exposes the answer screen helper's background alpha as an animatable float property: reads
 * return the helper's stored alpha through getAlpha, and writes pass the new value to the helper's
 * updateBackgroundColor through setAlpha.
 */
package unnamed;

import com.quadatec.android.videochat.call.answer.AnswerFragmentAnimHelper;

public final class AlphaProperty extends FloatProperty<AnswerFragmentAnimHelper> {
    public AlphaProperty(String name) {
        super(name);
    }

    public Float getAlpha(AnswerFragmentAnimHelper helper) {
        // The stored float alpha is boxed to a Float for the animator.
        return AnswerFragmentAnimHelper.getBackgroundAlpha(helper);
    }

    public void setAlpha(AnswerFragmentAnimHelper helper, float value) {
        // The primitive is boxed again because updateBackgroundColor takes a Float.
        helper.updateBackgroundColor(Float.valueOf(value));
    }

    @Override
    public void setFloatValue(AnswerFragmentAnimHelper helper, float value) {
        setAlpha(helper, value);
    }

    @Override
    public Float get(AnswerFragmentAnimHelper helper) {
        return getAlpha(helper);
    }
}
