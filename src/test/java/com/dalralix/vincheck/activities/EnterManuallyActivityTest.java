/*
 * Drives the manual VIN entry screen through its view binding. One test types a 16-character VIN,
 * which is rejected with an error and no navigation, and then a 17-character VIN, which opens
 * ResultActivity with it and finishes this screen. The other test passes a VIN in the starting
 * intent, checks that it fills the field, and checks that tapping the image empties the field.
 */
package com.dalralix.vincheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterManuallyActivityTest {
    @Test
    public void seventeenCharactersOpenTheReportAndOthersShowTheError() {
        EnterManuallyActivity activity = Robolectric.buildActivity(EnterManuallyActivity.class).setup().get();
        // Sixteen characters, one short of a full VIN, so the click must take the error path.
        activity._binding.input.setText("1HGCM82633A00435");
        activity._binding.button.performClick();
        assertEquals("Vin not valid", activity._binding.inputLayout.getError().toString());
        // A null next activity shows that the rejected input started nothing, and the screen stays
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity._binding.input.setText("1HGCM82633A004352");
        activity._binding.button.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1HGCM82633A004352", report.getStringExtra("vin"));
        // The screen finishes right after starting the report, so it does not stay on the back
        // stack beneath it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReadVinArrivesInTheFieldAndClearEmptiesIt() {
        Intent intent = new Intent().putExtra("vin", "1HGCM82633A004352");
        EnterManuallyActivity activity = Robolectric.buildActivity(EnterManuallyActivity.class, intent).setup().get();
        assertEquals("1HGCM82633A004352", activity._binding.input.getText().toString());
        // The image view works as the clear control for the input field.
        activity._binding.image.performClick();
        assertEquals("", activity._binding.input.getText().toString());
    }
}
