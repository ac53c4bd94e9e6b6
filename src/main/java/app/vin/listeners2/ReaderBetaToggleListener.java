/*
 * Reacts to the reader beta switch on the settings screen. It logs change_reader with enable or
 * disable, then stores the state under vin_read_beta in the activity's shared preferences, with a
 * clock-tick haptic on the switch.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.view.HapticFeedbackConstants;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderBetaToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public ReaderBetaToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Analytics.logToggle("change_to", isChecked ? "enable" : "disable", settingsActivity, "change_reader");
        SharedPreferences sharedPreferences = settingsActivity.sharedPreferences;
        // The preferences must be set before the switch fires. If they are null, an
        // UninitializedPropertyAccessException naming sp is thrown, after the event has already
        // been logged.
        if (sharedPreferences != null) {
            Analytics.saveToggle(sharedPreferences, "vin_read_beta", isChecked, compoundButton, HapticFeedbackConstants.CLOCK_TICK);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
    }
}
