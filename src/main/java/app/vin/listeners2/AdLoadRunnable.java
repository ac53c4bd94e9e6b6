package app.vin.listeners2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.activities.ResultActivity;

import java.util.Timer;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable task for loading ads.
 * Implements Runnable interface.
 */

public final class AdLoadRunnable implements Runnable {
  public final Ref.BooleanRef adsLoading;
  public final ResultActivity resultActivity;
  public final Timer timer;

  public AdLoadRunnable(
      Ref.BooleanRef adsLoading,
      ResultActivity resultActivity,
      Timer timer
  ) {
    this.adsLoading = adsLoading;
    this.resultActivity = resultActivity;
    this.timer = timer;
  }

  /**
   * Runs its body at most once per shared adsLoading flag. The first call that finds the flag
   * clear and smallAdLoader set does three things: it sets the flag, requests the ads and cancels
   * the timer. While smallAdLoader is null the timer is not cancelled, so later ticks try again.
   */
  @Override
  public final void run() {
    // Initialize variables.
    Ref.BooleanRef adsLoading = this.adsLoading;
    ResultActivity resultActivity = this.resultActivity;
    Timer timer = this.timer;
    Intrinsics.checkNotNullParameter(adsLoading, "$adsLoading");
    Intrinsics.checkNotNullParameter(resultActivity, "this$0");
    Intrinsics.checkNotNullParameter(timer, "$timer");
    // Check if ads are already loading or whether the ad loaders are initialized.
    if (!adsLoading.element && resultActivity.smallAdLoader != null) {
      // Set adsLoading to true to indicate that ads are being loaded.
      adsLoading.element = true;
      // Prepare the top ad slot.
      resultActivity.prepareTopAdSlot();
      // Check if the top ad has not been already requested.
      if (!resultActivity.topAdRequested) {
        // If the top ad loader is initialized, mark the top ad requested.
        AdLoader loader = resultActivity.smallAdLoader;
        // Each slot's requested flag is set just before its request, so a later call never sends a
        // second request for that slot. A null loader leaves the flag clear.
        if (loader != null) {
          resultActivity.topAdRequested = true;
          AdRequest.Builder builder = new AdRequest.Builder();
          loader.loadAd(builder.build());
        }
      }

      // Prepare the bottom ad slot.
      resultActivity.prepareBottomAdSlot();
      // Check if the bottom ad has not been already requested.
      if (!resultActivity.bottomAdRequested) {
        // If the bottom ad loader is initialized, mark the bottom ad requested.
        AdLoader loader = resultActivity.bigAdLoader;
        if (loader != null) {
          resultActivity.bottomAdRequested = true;
          AdRequest.Builder builder = new AdRequest.Builder();
          loader.loadAd(builder.build());
        }
      }
      // If showInterstitial is true, load the interstitial ad.
      if (resultActivity.showInterstitial) {
        // The interstitial has no requested flag of its own and relies only on the adsLoading
        // guard.
        String adUnitId = resultActivity.getString(R.string.interstitial_id);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        InterstitialAd.load(
            resultActivity,
            // Ad unit ID
            adUnitId,
            // Ad request
            request,
            // Callback for ad loading
            new InterstitialAdLoadHandler(resultActivity)
        );
      }
      // Cancel the timer.
      timer.cancel();
    }
  }
}
