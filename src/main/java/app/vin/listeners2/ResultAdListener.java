package app.vin.listeners2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dalralix.vincheck.activities.ResultActivity;
import app.vin.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs each ad lifecycle event for the result screen before passing it on to the base listener.
 */
public final class ResultAdListener extends AdListener {
    public final ResultActivity activity;

    public ResultAdListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        ResultActivity.logEvent$default(this.activity, "ads_clicked", null, 2);
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        final ResultActivity activity = this.activity;
        // The error is logged only after the connection check reports back, so the entry records
        // whether the device was online.
        Analytics.checkConnection(activity, new ResultAdErrorLogger(activity, p0));
        super.onAdFailedToLoad(p0);
    }

    @Override
    public void onAdImpression() {
        ResultActivity.logEvent$default(this.activity, "ads_impression", null, 2);
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        ResultActivity.logEvent$default(this.activity, "ads_loaded", null, 2);
        super.onAdLoaded();
    }
}
