/*
 * On click, logs vd_close_auctions, gives a clock-tick haptic, hides the result screen's header
 * and stores false under auctions_enabled in the given preferences, so the choice outlasts the
 * current screen.
 */
package app.vin.listeners2;

import android.content.SharedPreferences;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.dalralix.vincheck.activities.ResultActivity;

public final class AuctionsDisableClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(View view) {
        activity.logEvent("vd_close_auctions", null);
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        activity._binding.header.getRoot().setVisibility(View.GONE);
        // apply() writes in the background, and the header is already hidden whether or not that
        // write has finished.
        preferences.edit().putBoolean("auctions_enabled", false).apply();
    }

    public AuctionsDisableClickListener(ResultActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
