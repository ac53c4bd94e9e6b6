package app.vin.listeners2;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;

/**
 * Saves the dark theme switch under "darkTheme" and applies the matching mode.
 */
public final class DarkThemeToggleListener implements CompoundButton.OnCheckedChangeListener {public final SettingsActivity activity;

    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        final SettingsActivity this$0 = this.activity;
        int i = SettingsActivity.DEFAULT_FLAG;
        j.n.c.k_2.f(this$0, "this$0");
        String toggle = isChecked ? "enable" : "disable";
        Analytics.logEventWithParams(this$0, "change_theme", h.c.x.a.H(new j.d_2<>("change_to", toggle)));
        final SharedPreferences sharedPreferences = this$0.sharedPreferences;
        if (sharedPreferences != null) {
            // apply() writes asynchronously. The value is saved before the mode changes.
            sharedPreferences.edit().putBoolean("darkTheme", isChecked).apply();
            if (isChecked) {
                e.b.c.p_2.A(2);
            } else {
                // When off, the mode is -1 on API 29 and later and 1 below that. When on, it is 2.
                if (Build.VERSION.SDK_INT >= 29) {
                    e.b.c.p_2.A(-1);
                } else {
                    e.b.c.p_2.A(1);
                }
            }
            button.performHapticFeedback(4);
        } else {
            j.n.c.k_2.m("sp");
            throw null;
        }
    }
    public DarkThemeToggleListener(SettingsActivity settings) {
        this.activity = settings;
    }
}
