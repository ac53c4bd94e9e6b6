/*
 * Failure callback for a Play Core task that records a gr_error event through the result
 * activity's logEvent with no parameters. The exception itself is neither logged nor rethrown.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.tasks.OnFailureListener;

public final class GrErrorFailureListener implements OnFailureListener {
    public final ResultActivity activity;

    public GrErrorFailureListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        ResultActivity resultActivity = this.activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        resultActivity.logEvent("gr_error", null);
    }
}
