/*
 * Launches the in-app review flow for the result screen when the activity already holds a
 * ReviewInfo. It attaches GrErrorFailureListener, which runs on the main thread, and
 * ExperimentRequestListener, which runs on completion. Without a ReviewInfo no flow starts. The
 * ea_confirmed_show_gr event is logged in both cases.
 */
package app.vin.listeners2;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowRunnable implements Runnable {
    public final ResultActivity activity;

    public ReviewFlowRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ResultActivity resultActivity = this.activity;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        // A null reviewInfo skips the launch without error, while a present reviewInfo with a null
        // manager throws an uninitialized-property exception.
        if (resultActivity.reviewInfo != null) {
            ReviewManager reviewManager = resultActivity.manager;
            if (reviewManager != null) {
                ReviewInfo reviewInfo = resultActivity.reviewInfo;
                Intrinsics.checkNotNull(reviewInfo);
                Task task = reviewManager.launchReviewFlow(resultActivity, reviewInfo);
                GrErrorFailureListener grErrorFailureListener = new GrErrorFailureListener(resultActivity);
                Objects.requireNonNull(task);
                // Failures are delivered on the main thread; the complete listener below fires for
                // success and failure alike.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, grErrorFailureListener);
                task.addOnCompleteListener(new ExperimentRequestListener(resultActivity));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("manager");
                throw null;
            }
        }
        // Reached on both branches, so the event does not tell whether a flow was actually
        // launched.
        resultActivity.logEvent("ea_confirmed_show_gr", null);
    }
}
