package app.vin.listeners2;

import com.dalralix.vincheck.activities.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

/**
 * Handles the result of a vin rush request.
 * Parses the result and runs a function on the ResultActivity if a failure occurs.
 */
public final class VinRushResultHandler extends Lambda implements Function3 {
  /**
   * The ResultActivity to run the function on.
   */

  public final ResultActivity activity;

  public VinRushResultHandler(ResultActivity activity) {
    super(3);
    this.activity = activity;
  }

  /**
   * The request and response arguments are only checked, never read. The parse function and the
   * failure handler receive the same result and activity.
   */
  @Override
  public Object invoke(Object obj, Object obj2, Object obj3) {
    // Checks that the request, response, and result are not null
    Intrinsics.checkNotNullParameter((Request) obj, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter((Response) obj2, "<anonymous parameter 1>");
    Result result = (Result) obj3;
    Intrinsics.checkNotNullParameter(result, "result");
    // Parse the response
    ResultKt.success(result, new VinRushParseFunction(result, activity));
    // Handle any failures
    ResultKt.failure(result, new VinRushFailureHandler(activity));
    return Unit.INSTANCE;
  }
}
