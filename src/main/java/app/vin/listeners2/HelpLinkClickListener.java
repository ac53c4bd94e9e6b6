/*
 * Opens the help page, whose address is the help_url string resource, in whatever app handles a
 * view intent, after a haptic tick on the pressed view.
 */
package app.vin.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.SettingsActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class HelpLinkClickListener implements View.OnClickListener {public final SettingsActivity activity;

    @Override public final void onClick(View v) {

        SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    activity.getString(R.string.help_url))));
        } catch (Exception e) {
            String msg = e.getLocalizedMessage();
            if (msg == null) {
                msg = "ERROR";
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public HelpLinkClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
