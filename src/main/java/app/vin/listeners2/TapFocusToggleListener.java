/*
 * Handles the tap-to-focus switch on the settings screen. It logs a change_tap_focus event with
 * change_to set to enable or disable. It then hands the preferences, the tap_to_focus key, the new
 * state, the switch and the CLOCK_TICK haptic constant to Analytics.saveToggle.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.view.HapticFeedbackConstants;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TapFocusToggleListener implements CompoundButton.OnCheckedChangeListener {public final SettingsActivity activity;

    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Analytics.logToggle("change_to", isChecked ? "enable" : "disable", activity, "change_tap_focus");
        SharedPreferences sharedPreferences = activity.sharedPreferences;
        if (sharedPreferences != null) {
            Analytics.saveToggle(sharedPreferences, "tap_to_focus", isChecked, button, HapticFeedbackConstants.CLOCK_TICK);
        } else {
            // Preferences never set on the activity raise UninitializedPropertyAccessException
            // named sp, and nothing is saved.
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
    }
    public TapFocusToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
