/* Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served); see AdLoader. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdClosed callbacks.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
