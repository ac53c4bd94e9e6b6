package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;

import j.Unit;
import j.n.b.Function1;
import j.n.c.Intrinsics;
import j.n.c.Lambda;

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
    Intrinsics.f((FuelError) it, "it");

    // Track the event "vd_vin_rush_throw_failure".
    ResultActivity.trackEvent(this.activity, "vd_vin_rush_throw_failure", null, 2);

    // Run a task on the UI thread to get the ResultActivity's UI ready for the failure.
    ResultActivity activity = this.activity;
    // The fallback is posted with runOnUiThread because views may only be changed on the main
    // thread. Tracking and the error report run on the calling thread.
    activity.runOnUiThread(new ResultNothingFoundFallbackRunnable(activity));

    // Report the error.
    f.g.e.t.i_2.a().b(new Exception("failure vin rush"));
    // Return the result of the function call.
    return Unit.a;
  }
}
