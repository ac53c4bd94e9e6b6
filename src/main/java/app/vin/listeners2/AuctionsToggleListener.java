/*
 * Handles the auctions switch on the settings screen: each change is first logged as a
 * change_auctions analytics event with enable or disable, then written to the activity's
 * preferences under auctions_enabled.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.view.HapticFeedbackConstants;

import app.vin.analytics.Analytics;
import com.dalralix.vincheck.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuctionsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Analytics.logToggle("change_to", isChecked ? "enable" : "disable", activity, "change_auctions");
        SharedPreferences preferences = activity.sharedPreferences;
        // When the activity's preferences are still null, nothing is saved and an
        // UninitializedPropertyAccessException naming sp is thrown; the throw null after it is
        // never reached.
        if (preferences != null) {
            Analytics.saveToggle(preferences, "auctions_enabled", isChecked, btn, HapticFeedbackConstants.CLOCK_TICK);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sp");
        throw null;
    }

    public AuctionsToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
