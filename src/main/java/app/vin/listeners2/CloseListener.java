/*
 * Closes the full-screen image viewer on a click, after a click haptic on the tapped view.
 */
package app.vin.listeners2;

import android.view.View;
import android.view.HapticFeedbackConstants;

import com.dalralix.vincheck.activities.FullImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseListener implements View.OnClickListener {
    public final FullImageActivity activity;

    @Override
    public final void onClick(View view) {
        FullImageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        // finish returns to whatever screen is below in the back stack; no result is set before
        // it.
        activity.finish();
    }

    public CloseListener(FullImageActivity activity) {
        this.activity = activity;
    }
}
