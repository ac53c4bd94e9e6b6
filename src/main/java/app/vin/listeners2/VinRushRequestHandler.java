package app.vin.listeners2;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

import j.Unit;
import j.l.Continuation;
import j.n.b.Function3;
import j.n.c.Intrinsics;
import j.n.c.Lambda;

/**
 * Handles the result of a Vin Rush request by parsing it into the list of parsed items
 * and resuming the continuation.
 */

public final class VinRushRequestHandler extends Lambda implements Function3 {
  // The list of parsed items from the response.
  public final List<ParsedItem> parsedItems;
  // The continuation to resume when the request has been handled.
  public final Continuation<List<ParsedItem>> continuation;

  public VinRushRequestHandler(Continuation<? super List<ParsedItem>> continuation, List<ParsedItem> parsedItems) {
    super(3);
    this.continuation = (Continuation<List<ParsedItem>>) (Continuation) continuation;
    this.parsedItems = parsedItems;
  }

  /**
   * Both handlers resume the same continuation, so only one of them may run for a given result.
   * The parser also fills the parsedItems list supplied by the caller.
   */
  @Override
  public Object g(Object obj, Object obj2, Object obj3) {
    FuelResultCheck: {
    }
    f.f.a.b.a result = (f.f.a.b.a) obj3;
    Intrinsics.f((f.f.a.a.b.w) obj, "<anonymous parameter 0>");
    Intrinsics.f((f.f.a.a.b.a0) obj2, "<anonymous parameter 1>");
    Intrinsics.f(result, "result");
    // Parse the response and add the parsed items to the list.
    e.u.a.J(
        result,
        new VinRushResponseParser(continuation, parsedItems, result)
    );
    // Handle any failures.
    e.u.a.j(result, new VinRushEmptyFallback(continuation));
    return Unit.a;
  }
}
