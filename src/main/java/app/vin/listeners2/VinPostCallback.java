/*
 * Handles the response to the VIN POST. A successful body goes to a VinLookupContinuation together
 * with the continuation, and a failure goes to an EmptyLookupErrorLambda, so both outcomes reach
 * the same continuation.
 */
package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class VinPostCallback extends Lambda<Unit>
        implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
    public final Continuation<? super List<ParsedItem>> continuation;

    @Override
    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> result) {
        // success and failure each run their lambda only for the matching result kind, so only one
        // of the two lines acts per response; request and response are unused.
        ResultKt.success(result, new VinLookupContinuation(result, continuation));
        ResultKt.failure(result, new EmptyLookupErrorLambda(continuation));
        return Unit.INSTANCE;
    }

    public VinPostCallback(Continuation<? super List<ParsedItem>> continuation) {
        super(3);
        this.continuation = continuation;
    }
}
