/*
 * Applies the dark theme switch from the settings screen. It logs a change_theme analytics event
 * whose change_to value is enable or disable, stores the choice under the darkTheme preference and
 * sets AppCompat's default night mode. It then gives a tick of haptic feedback on the switch.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;
import android.view.HapticFeedbackConstants;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DarkThemeToggleListener implements CompoundButton.OnCheckedChangeListener {public final SettingsActivity activity;

    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        final SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String toggle = isChecked ? "enable" : "disable";
        Analytics.logEvent(activity, "change_theme", MapsKt.mapOf(new Pair<>("change_to", toggle)));
        final SharedPreferences sharedPreferences = activity.sharedPreferences;
        if (sharedPreferences != null) {
            // The choice is saved before the mode changes because setDefaultNightMode can recreate
            // running activities. apply writes in the background and does not block the click.
            sharedPreferences.edit().putBoolean("darkTheme", isChecked).apply();
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                // When off, the mode follows the system on API 29 and later and is day below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
            button.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        } else {
            // A preferences object that was never set throws UninitializedPropertyAccessException
            // named sp, and the theme is left unchanged.
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
    }
    public DarkThemeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
