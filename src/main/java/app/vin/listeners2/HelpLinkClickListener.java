package app.vin.listeners2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.SettingsActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the help page in an external viewer with a VIEW intent.
 */
public final class HelpLinkClickListener implements View.OnClickListener {public final SettingsActivity activity;

    @Override public final void onClick(View v) {

        SettingsActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    this$0.getString(R.string.help_url))));
        } catch (Exception ex) {
            // Reached when no app can open the link. The exception message, or "ERROR" if it has
            // none, is shown as a toast and the exception is reported.
            Context cntx = this$0;
            String msg = ex.getLocalizedMessage();
            if (msg == null) {
                msg = "ERROR";
            }
            Toast toast = Toast.makeText(cntx, msg, Toast.LENGTH_SHORT);
            toast.show();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    public HelpLinkClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
