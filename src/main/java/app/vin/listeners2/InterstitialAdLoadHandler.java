/*
 * Stores a freshly loaded interstitial ad on the result activity, and clears the same field when
 * loading fails.
 */
package app.vin.listeners2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalralix.vincheck.activities.ResultActivity;

public final class InterstitialAdLoadHandler extends InterstitialAdLoadCallback {
    public final ResultActivity activity;

    public InterstitialAdLoadHandler(ResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Setting null on failure means an ad from an earlier load is not left in the field.
        activity.interstitialAd = null;
    }
}
