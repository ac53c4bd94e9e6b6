/*
 * Checks the settings screen against the "settings" preferences. Each switch shows its stored
 * value, defaulting to on, and writes the flipped value when clicked. The scan flow in
 * MainActivity then reads these values, so a returned VIN plays no beep. The dark theme switch
 * changes AppCompat's night mode at once. The help link opens its address, or shows a toast when
 * no activity can handle it.
 */
package com.dalralix.vincheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalralix.vincheck.MainActivity;
import com.dalralix.vincheck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void eachSwitchShowsItsStoredValueAndStoresAChangeThatItsScreenReads() {
        // Only vibration is stored as off beforehand, so every other switch shows its default of
        // on.
        settings.edit().putBoolean("vibration_enabled", false).apply();
        SettingsActivity activity = start();
        // ids and keys are matched by index, and both arrays must stay the same length.
        int[] ids = {R.id.switch_two, R.id.switch_three, R.id.switch_four, R.id.switch_five, R.id.switch_six,
                R.id.switch_seven, R.id.switch_eight};
        String[] keys = {"beep_enabled", "vibration_enabled", "vin_scan_beta", "vin_read_beta", "tap_to_focus",
                "autofocus", "auctions_enabled"};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton toggle = activity.findViewById(ids[i]);
            boolean shown = !keys[i].equals("vibration_enabled");
            assertEquals(keys[i], shown, toggle.isChecked());
            toggle.performClick();
            // The default given to getBoolean is the value shown before the click, so the check
            // fails if the click never wrote anything.
            assertEquals(keys[i], !shown, settings.getBoolean(keys[i], shown));
        }

        // Camera permission lets MainActivity go straight to the reader.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main._binding.vinCard.performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult read = shadow.getNextStartedActivityForResult();
        // Started intents without a component are skipped until the reader's explicit intent is
        // found.
        while (read.intent.getComponent() == null) {
            read = shadow.getNextStartedActivityForResult();
        }
        shadow.receiveResult(read.intent, Activity.RESULT_OK, new Intent().putExtra("vin", "1HGCM82633A004352"));
        // beep_enabled was switched off in the loop above, so reading a VIN must not start the
        // beep.
        assertFalse(main.beepPlayer.isPlaying());
    }

    @Test
    public void darkThemeSwitchesTheNightModeAtOnce() {
        CompoundButton toggle = start().findViewById(R.id.switch_one);
        // Dark theme is off when nothing is stored.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(settings.getBoolean("darkTheme", false));
        toggle.performClick();
        // Switching it off returns to following the system, not to MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theHelpLinkOpensItsAddressAndWithoutABrowserSaysSo() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.subtitle_text).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.help_url), intent.getDataString());

        // With activity checking on, starting an intent that no activity can handle throws, and
        // that sends the click to the toast path.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.subtitle_text).performClick();
        // The toast carries the exception's message, which Robolectric makes the intent's action.
        assertEquals(Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
    }
}
