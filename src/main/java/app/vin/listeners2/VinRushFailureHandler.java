package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Handles the failure of a Vin Rush request.
 */

public final class VinRushFailureHandler extends Lambda implements Function1 {
  // The activity that initiated the request.
  public final ResultActivity activity;

  public VinRushFailureHandler(ResultActivity activity) {
    super(1);
    this.activity = activity;
  }

  /**
   * Invokes the function.
   *
   * @param it The FuelError that occurred during the request.
   * @return The result of the function call.
   */

  @Override
  public Object invoke(Object it) {
    // Check that the given object is not null.
    Intrinsics.checkNotNullParameter((FuelError) it, "it");

    // Track the event "vd_vin_rush_throw_failure".
    this.activity.logEvent("vd_vin_rush_throw_failure", null);

    // Run a task on the UI thread to get the ResultActivity's UI ready for the failure.
    ResultActivity activity = this.activity;
    // The fallback is posted with runOnUiThread because views may only be changed on the main
    // thread. Tracking and the error report run on the calling thread.
    activity.runOnUiThread(new ResultNothingFoundFallbackRunnable(activity));

    // Report the error.
    FirebaseCrashlytics.getInstance().recordException(new Exception("failure vin rush"));
    // Return the result of the function call.
    return Unit.INSTANCE;
  }
}
