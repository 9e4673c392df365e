/*
 * A SwitchPreference whose row binding rewires a switch found under this library's own
 * switchWidget id. The switch shows isChecked(), and user toggles are routed through the change
 * listener before the new state is stored.
 */
package com.letv.shared.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Checkable;
import android.widget.Switch;

import com.letv.shared.R;

public class LeSwitchPreference extends SwitchPreference {
    public LeSwitchPreference(Context context) {
        super(context);
    }

    public LeSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }

    public LeSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LeSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binds the created View to the preference's saved value.
     *
     * @param view        The View that shows the current preference value.
     */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // When the view is missing or not Checkable, the row keeps whatever the superclass bound.
        View checkableView = view.findViewById(R.id.switchWidget);
        if (checkableView != null && checkableView instanceof Checkable) {
            // The old listener is cleared first so that the setChecked below, for example on a
            // recycled row, does not fire a listener left over from an earlier bind.
            if (checkableView instanceof Switch) {
                ((Switch) checkableView).setOnCheckedChangeListener(null);
            }

            ((Checkable) checkableView).setChecked(isChecked());

            if (checkableView instanceof Switch) {
                final Switch switchView = (Switch) checkableView;
                switchView.setTextOn(getSwitchTextOn());
                switchView.setTextOff(getSwitchTextOff());

                switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // When the change listener rejects the toggle, the switch is flipped back
                        // on screen. Otherwise setChecked stores the new state on the preference.
                        if (!callChangeListener(isChecked)) {
                            compoundButton.setChecked(!isChecked);
                        } else {
                            setChecked(isChecked);
                        }
                    }
                });
            }
        }
    }
}
