/*
 * Reports the result screen's ad lifecycle to analytics through the activity. Load, impression and
 * click each log a plain event, and each override still calls the AdListener base method. A load
 * failure is logged by ResultAdErrorLogger once Analytics.checkConnection supplies the connection
 * state.
 */
package app.vin.listeners2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dalralix.vincheck.activities.ResultActivity;
import app.vin.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class ResultAdListener extends AdListener {
    public final ResultActivity activity;

    public ResultAdListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        this.activity.logEvent("ads_clicked", null);
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "p0");
        final ResultActivity activity = this.activity;
        Analytics.checkConnection(activity, new ResultAdErrorLogger(activity, adError));
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdImpression() {
        this.activity.logEvent("ads_impression", null);
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        this.activity.logEvent("ads_loaded", null);
        super.onAdLoaded();
    }
}
