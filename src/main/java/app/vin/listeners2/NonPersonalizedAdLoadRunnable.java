package app.vin.listeners2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads non-personalized ads into the result activity and cancels the timer.
 */

public final class NonPersonalizedAdLoadRunnable implements Runnable {
  public final Ref.BooleanRef adsLoading;
  public final ResultActivity activity;
  public final Timer timer;

  public NonPersonalizedAdLoadRunnable(Ref.BooleanRef adsLoading, ResultActivity activity, Timer timer) {
    this.adsLoading = adsLoading;
    this.activity = activity;
    this.timer = timer;
  }

  /**
   * Same flow as AdLoadRunnable, except every request carries the extras bundle through
   * AdMobAdapter. The adsLoading flag makes the body run once. The timer is cancelled only then,
   * so while smallAdLoader is null each tick tries again.
   */
  @Override
  public final void run() {
    Ref.BooleanRef adsLoading = this.adsLoading;
    ResultActivity activity = this.activity;
    Timer timer = this.timer;
    Intrinsics.checkNotNullParameter(adsLoading, "$adsLoading");
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(timer, "$timer");
    // If ads are not loading yet and the smallAdLoader is not null, run the following
    if (!adsLoading.element && activity.smallAdLoader != null) {
      // Set the adsLoading flag to true
      adsLoading.element = true;
      // Prepare the top ad slot
      activity.prepareTopAdSlot();
      // If the topAdRequested flag is not true and the smallAdLoader is not null, run the following
      if (!activity.topAdRequested) {
        AdLoader loader = activity.smallAdLoader;
        // Setting topAdRequested before loading stops a later call from requesting the top slot
        // twice. A null loader leaves the flag clear.
        if (loader != null) {
          // Set the topAdRequested flag to true
          activity.topAdRequested = true;
          // Create a bundle of extra parameters for the ad request
          Bundle bundle = BundleKt.bundleOf(new Pair<>("npa", "1"));
          // Create a new AdRequest.Builder
          AdRequest.Builder builder = new AdRequest.Builder();
          // Add the bundle of extra parameters for the ad network extras to the builder
          builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
          // Build the AdRequest
          AdRequest request = builder.build();
          Intrinsics.checkNotNullExpressionValue(request, "Builder().addNetworkExtr\u2026ass.java, extras).build()");
          // Load the ad with the request
          loader.loadAd(request);
        }
      }
      // Prepare the bottom ad slot
      activity.prepareBottomAdSlot();
      // If the bottomAdRequested flag is not true and the bigAdLoader is not null, run the following
      if (!activity.bottomAdRequested) {
        AdLoader bottomAdLoader = activity.bigAdLoader;
        // Each request builds its own bundle and builder, so the bottom request carries the same
        // extras as the top one without sharing objects.
        if (bottomAdLoader != null) {
          // Set the bottomAdRequested flag to true
          activity.bottomAdRequested = true;
          // Create a bundle of extra parameters for the ad request
          Bundle bundle = BundleKt.bundleOf(new Pair<>("npa", "1"));
          // Create a new AdRequest.Builder
          AdRequest.Builder builder = new AdRequest.Builder();
          // Add the bundle of extra parameters for the ad network extras to the builder
          builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
          // Build the AdRequest
          AdRequest request = builder.build();
          Intrinsics.checkNotNullExpressionValue(request, "Builder().addNetworkExtr\u2026ass.java, extras).build()");
          // Load the ad with the request
          bottomAdLoader.loadAd(request);
        }
      }
      // If the showInterstitial flag is true, run the following
      if (activity.showInterstitial) {
        // The interstitial also gets the extras bundle. Unlike the slots, it has no requested flag
        // and depends only on the adsLoading guard.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("npa", "1"));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder().addNetworkExtr\u2026trasInterstitial).build()");
        // Load the ad
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstitial_id),
            request,
            new InterstitialLoadCallback(activity)
        );
      }
      // Cancel the timer
      timer.cancel();
    }
  }

}
