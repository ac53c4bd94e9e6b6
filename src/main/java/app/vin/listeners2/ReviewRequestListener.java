package app.vin.listeners2;

import com.google.android.play.core.review.ReviewInfo;
import com.dalralix.vincheck.activities.ResultActivity;
import com.google.android.play.core.tasks.OnCompleteListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the review-info request.
 */
public final class ReviewRequestListener implements OnCompleteListener {
    public final ResultActivity activity;

    public ReviewRequestListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // OnCompleteListener
    public final void a(f.g.b.f.a.g.p_2 request) {
        ResultActivity activity = this.activity;
        ResultActivity.Companion companion = ResultActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(request, "request");
        // reviewInfo is replaced only when d() is true. Otherwise only an event is logged and the
        // previous value stays.
        if (request.d()) {
            activity.reviewInfo = (ReviewInfo) request.c();
        } else {
            activity.logEvent("gr_request_error", null);
        }
    }
}
