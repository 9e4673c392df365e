/*
 * Tests LeListPreference against a live LeBottomSheet. setUp gives it two entries and the value
 * "low". pick clicks the preference, takes the newest dialog Robolectric recorded, runs the main
 * looper and clicks one row of the sheet's list. One test checks that the row sets both value and
 * entry and closes the sheet. The other has the change listener return false and checks that the
 * value stays "low".
 */
package com.letv.shared.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.letv.shared.R;
import com.letv.shared.widget.LeBottomSheet;

/**
 * A list preference in its default mode: a click opens the bottom sheet's list, and a row picks
 * the value.
 */
@RunWith(RobolectricTestRunner.class)
public class LeListPreferenceTest {
    private LeListPreference preference;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        preference = new LeListPreference(activity);
        preference.setEntries(new CharSequence[]{"Low", "High"});
        preference.setEntryValues(new CharSequence[]{"low", "high"});
        preference.setValue("low");
    }

    private LeBottomSheet pick(int row) {
        preference.onClick();
        LeBottomSheet sheet = (LeBottomSheet) ShadowDialog.getLatestDialog();
        // Runs the work posted to the main looper before the rows are looked up, so the list's
        // children exist when getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) sheet.findViewById(R.id.list);
        // Passes row as both position and id. With pick(1) that is the second entry, label "High"
        // and value "high".
        list.performItemClick(list.getChildAt(row), row, row);
        return sheet;
    }

    @Test
    public void rowInTheSheetPicksTheValue() {
        LeBottomSheet sheet = pick(1);

        assertEquals("high", preference.getValue());
        assertEquals("High", preference.getEntry());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void changeListenerCanVetoThePick() {
        preference.setOnPreferenceChangeListener((p, value) -> false);

        pick(1);

        assertEquals("low", preference.getValue());
    }
}
