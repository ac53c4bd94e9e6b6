/*
 * Logs the gr_experiment_request event on the result screen when a Play Core task completes,
 * whatever its outcome. The task is only null-checked, and its result and exception are never
 * read.
 */
package app.vin.listeners2;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExperimentRequestListener implements OnCompleteListener {
    public ExperimentRequestListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ResultActivity resultActivity = activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        resultActivity.logEvent("gr_experiment_request", null);
    }

    public final ResultActivity activity;
}
