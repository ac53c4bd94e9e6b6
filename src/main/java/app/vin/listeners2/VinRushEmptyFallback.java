package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

import j.Unit;
import j.l.Continuation;
import j.n.b.Function1;
import j.n.c.Intrinsics;
import j.n.c.Lambda;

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
    Intrinsics.f((FuelError) it, "it");
    // Resume the continuation with an empty list
    continuation.resumeWith(new ArrayList());
    return Unit.a;
  }

  public VinRushEmptyFallback(Continuation<? super List<ParsedItem>> continuation) {
    super(1);
    this.continuation = (Continuation<List<ParsedItem>>) (Continuation) continuation;
  }
}
