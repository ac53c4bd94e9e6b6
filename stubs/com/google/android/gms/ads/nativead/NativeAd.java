/* Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served); see AdLoader. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
