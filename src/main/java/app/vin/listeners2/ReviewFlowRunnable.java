package app.vin.listeners2;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Launches the in-app review flow when reviewInfo is set. It then tracks "ea_confirmed_show_gr" in
 * every run that does not throw.
 */
public final class ReviewFlowRunnable implements Runnable {
    public final ResultActivity activity;

    public ReviewFlowRunnable(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void run() {
        ResultActivity resultActivity = this.activity;
        ResultActivity.Companion companion = ResultActivity.companion;
        Intrinsics.checkNotNullParameter(resultActivity, "this$0");
        // With no reviewInfo nothing is launched, but the event is still tracked.
        if (resultActivity.reviewInfo != null) {
            f.g.b.f.a.e.e_2 reviewManager = resultActivity.manager;
            if (reviewManager != null) {
                ReviewInfo reviewInfo = resultActivity.reviewInfo;
                Intrinsics.checkNotNull(reviewInfo);
                f.g.b.f.a.g.p_2 task;
                // Here the task completes at once with null, and no activity is started.
                if (reviewInfo.c()) {
                    task = new f.g.b.f.a.g.p_2<>();
                    task.f(null);
                } else {
                    // Otherwise the flow runs in PlayCoreDialogWrapperActivity. It receives the
                    // confirmation intent, the current system UI flags, and a receiver tied to the
                    // completion source whose task is awaited.
                    Intent intent = new Intent(resultActivity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", reviewInfo.a());
                    intent.putExtra("window_flags", resultActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    f.g.b.f.a.g.m_2 taskCompletionSource = new f.g.b.f.a.g.m_2();
                    intent.putExtra("result_receiver", new f.g.b.f.a.e.d_2(reviewManager.b, taskCompletionSource));
                    resultActivity.startActivity(intent);
                    task = taskCompletionSource.a;
                }
                GrErrorFailureListener grErrorFailureListener = new GrErrorFailureListener(resultActivity);
                Objects.requireNonNull(task);
                task.b(f.g.b.f.a.g.d_2.a, grErrorFailureListener);
                task.a(new ExperimentRequestListener(resultActivity));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("manager");
                throw null;
            }
        }
        // A null manager throws before this line, so the event is not tracked then.
        resultActivity.trackEvent("ea_confirmed_show_gr", null);
    }
}
