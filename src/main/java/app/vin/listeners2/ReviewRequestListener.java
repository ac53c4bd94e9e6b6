package app.vin.listeners2;

import com.google.android.play.core.review.ReviewInfo;
import com.dalralix.vincheck.activities.ResultActivity;

/**
 * Callback for the review-info request.
 */
public final class ReviewRequestListener implements f.g.b.f.a.g.a {
    public final ResultActivity activity;

    public ReviewRequestListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // f.g.b.f.a.g.a
    public final void a(f.g.b.f.a.g.p_2 request) {
        ResultActivity activity = this.activity;
        ResultActivity.Companion companion = ResultActivity.Companion;
        j.n.c.k_2.f(activity, "this$0");
        j.n.c.k_2.f(request, "request");
        // reviewInfo is replaced only when d() is true. Otherwise only an event is logged and the
        // previous value stays.
        if (request.d()) {
            activity.reviewInfo = (ReviewInfo) request.c();
        } else {
            activity.logEvent("gr_request_error", null);
        }
    }
}
