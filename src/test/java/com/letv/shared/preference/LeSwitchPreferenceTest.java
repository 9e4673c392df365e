/*
 * Checks that LeSwitchPreference, once bound to a hand-built row holding a Switch with the id
 * R.id.switchWidget, follows that switch through its change listener. A listener that returns
 * false leaves both the preference and the switch checked. Clearing the listener lets the same
 * toggle through.
 */
package com.letv.shared.preference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.letv.shared.R;

/**
 * The switch in a bound row toggles the preference through its change listener, which may veto.
 */
@RunWith(RobolectricTestRunner.class)
public class LeSwitchPreferenceTest {

    @Test
    public void switchTogglesThroughTheChangeListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeSwitchPreference preference = new LeSwitchPreference(activity);
        LinearLayout row = new LinearLayout(activity);
        Switch widget = new Switch(activity);
        widget.setId(R.id.switchWidget);
        row.addView(widget);
        // The switch gets its id before binding, because binding looks for R.id.switchWidget
        // inside the row.
        preference.onBindView(row);

        widget.setChecked(true);
        assertTrue(preference.isChecked());

        preference.setOnPreferenceChangeListener((p, value) -> false);
        widget.setChecked(false);
        // A veto keeps the preference checked and also turns the switch itself back on, as the
        // next line asserts.
        assertTrue(preference.isChecked());
        assertTrue(widget.isChecked());

        preference.setOnPreferenceChangeListener(null);
        widget.setChecked(false);
        assertFalse(preference.isChecked());
    }
}
