/*
 * Stand-in for Google Mobile Ads' AdLoader (the public classes of play-services-ads are not served
 * here). There is no ad server: each load answers on the main thread with the native ad that a
 * test's own call handed to serveNativeAd, or fails with "No fill" when none was handed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static NativeAd servedAd;

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;
    private AdRequest lastRequest;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.onLoaded = builder.onLoaded;
        this.listener = builder.listener;
    }

    /** What the absent ad server answers from now on; null answers "No fill". */
    public static void serveNativeAd(NativeAd ad) {
        servedAd = ad;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        NativeAd ad = servedAd;
        // Posts the answer to the main looper instead of requesting an ad as the SDK does; the ad
        // is read at call time, so a later serveNativeAd leaves a pending answer unchanged.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                onLoaded.onNativeAdLoaded(ad);
                if (listener != null) listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError("No fill."));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The request of the last load, null before any. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Options are ignored here, unlike in the SDK.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
