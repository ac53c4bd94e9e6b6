package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import com.github.kittinunf.fuel.FuelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to ResultActivity.getDataVinRushCallback.
 */

public final class VinRushCallbackReference extends FunctionReferenceImpl implements Function1 {
  /**
   * Binds the given object as the receiver. invoke casts it back, so activity must be a ResultActivity.
   */
  public VinRushCallbackReference(Object activity) {
    super(1, activity, ResultActivity.class, "getDataVinRushCallback",
        "getDataVinRushCallback(Ljava/lang/String;)V", 0);
  }

  @Override
  public Object invoke(Object obj) {
    // vinRushStarted is set before the request is sent, so it stays true even when the request
    // later fails.
    String url = (String) obj;
    Intrinsics.checkNotNullParameter(url, "p0");
    // Get the ResultActivity from the object.
    ResultActivity activity = (ResultActivity) this.receiver;
    // Mark the Vin Rush service as started.
    activity.vinRushStarted = true;
    // Make an HTTP request to the given URL.
    FuelKt.httpGet(url, null)
        // Set the timeout to 5 seconds.
        .timeout(5000)
        // Register a callback to be invoked when the request completes.
        .responseString(new VinRushResultHandler(activity));
    return Unit.INSTANCE;
  }
}
