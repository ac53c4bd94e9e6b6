package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Failure counterpart of VinRushResponseParser: resumes with an empty list, so the awaiting caller
 * always receives a list. A continuation may be resumed only once.
 */
public final class VinRushEmptyFallback extends Lambda implements Function1 {

  // Continuation object to resume when the result of the vin rush is ready
  public final Continuation<List<ParsedItem>> continuation;

  /**
   * Resumes the continuation with an empty list when the request fails.
   */

  @Override
  public Object invoke(Object it) {
    // Checks the object is not null
    Intrinsics.checkNotNullParameter((FuelError) it, "it");
    // Resume the continuation with an empty list
    continuation.resumeWith(new ArrayList());
    return Unit.INSTANCE;
  }

  public VinRushEmptyFallback(Continuation<? super List<ParsedItem>> continuation) {
    super(1);
    this.continuation = (Continuation<List<ParsedItem>>) continuation;
  }
}
