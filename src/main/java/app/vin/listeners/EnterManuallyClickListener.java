/*
 * Handles the manual-entry button: it logs btn_enter_manually through Analytics, gives a
 * clock-tick haptic on the tapped view, then opens EnterManuallyActivity from the MainActivity it
 * was built with, passing no extras.
 */
package app.vin.listeners;

import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.dalralix.vincheck.MainActivity;
import com.dalralix.vincheck.activities.EnterManuallyActivity;

import app.vin.analytics.Analytics;

public final class EnterManuallyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        Analytics.logEvent(activity, "btn_enter_manually");
        v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        activity.startActivity(new Intent(activity, EnterManuallyActivity.class));
    }

    public EnterManuallyClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
