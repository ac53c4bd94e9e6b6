package app.vin.listeners2;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the dark theme switch under "darkTheme" and applies the matching mode.
 */
public final class DarkThemeToggleListener implements CompoundButton.OnCheckedChangeListener {public final SettingsActivity activity;

    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        final SettingsActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String toggle = isChecked ? "enable" : "disable";
        Analytics.logEvent(this$0, "change_theme", MapsKt.mapOf(new Pair<>("change_to", toggle)));
        final SharedPreferences sharedPreferences = this$0.sharedPreferences;
        if (sharedPreferences != null) {
            // apply() writes asynchronously. The value is saved before the mode changes.
            sharedPreferences.edit().putBoolean("darkTheme", isChecked).apply();
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                // When off, the mode is -1 on API 29 and later and 1 below that. When on, it is 2.
                if (Build.VERSION.SDK_INT >= 29) {
                    AppCompatDelegate.setDefaultNightMode(-1);
                } else {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
            }
            button.performHapticFeedback(4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }
    }
    public DarkThemeToggleListener(SettingsActivity settings) {
        this.activity = settings;
    }
}
