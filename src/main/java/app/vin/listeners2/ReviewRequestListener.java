/*
 * Completion callback for an in-app review request. It stores the returned ReviewInfo on the
 * result activity for later use and logs an error event when the request fails.
 */
package app.vin.listeners2;

import com.google.android.play.core.review.ReviewInfo;
import com.dalralix.vincheck.activities.ResultActivity;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final ResultActivity activity;

    public ReviewRequestListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // OnCompleteListener
    public final void onComplete(Task<ReviewInfo> request) {
        ResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(request, "request");
        // reviewInfo is replaced only when the request succeeded. Otherwise only an event is logged and the
        // previous value stays.
        if (request.isSuccessful()) {
            activity.reviewInfo = request.getResult();
        } else {
            // Logged under this event name with null in place of parameters.
            activity.logEvent("gr_request_error", null);
        }
    }
}
