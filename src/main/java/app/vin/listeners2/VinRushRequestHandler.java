package app.vin.listeners2;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

/**
 * Handles the result of a Vin Rush request by parsing it into the list of parsed items
 * and resuming the continuation.
 */

public final class VinRushRequestHandler extends Lambda<Unit> implements Function3<Request, Response, Result<String, FuelError>, Unit> {
  // The list of parsed items from the response.
  public final List<ParsedItem> parsedItems;
  // The continuation to resume when the request has been handled.
  public final Continuation<List<ParsedItem>> continuation;

  public VinRushRequestHandler(Continuation<? super List<ParsedItem>> continuation, List<ParsedItem> parsedItems) {
    super(3);
    this.continuation = (Continuation<List<ParsedItem>>) continuation;
    this.parsedItems = parsedItems;
  }

  /**
   * Both handlers resume the same continuation, so only one of them may run for a given result.
   * The parser also fills the parsedItems list supplied by the caller.
   */
  @Override
  public Unit invoke(Request request, Response response, Result<String, FuelError> fuelResult) {
    Result result = (Result) fuelResult;
    Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
    Intrinsics.checkNotNullParameter(result, "result");
    // Parse the response and add the parsed items to the list.
    ResultKt.success(
        result,
        new VinRushResponseParser(continuation, parsedItems, result)
    );
    // Handle any failures.
    ResultKt.failure(result, new VinRushEmptyFallback(continuation));
    return Unit.INSTANCE;
  }
}
