package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * A three-argument Fuel response handler; super(3) gives its arity.
 */
public final class VinPostCallback extends Lambda<Unit>
        implements Function3<Request, Response, Result<byte[], FuelError>, Unit> {
    public final Continuation<? super List<ParsedItem>> continuation;

    @Override
    public Unit invoke(Request request, Response response, Result<byte[], FuelError> result) {
        // Both calls get the same result and continuation. A continuation may be resumed only
        // once.
        e.u.a.J(result, new VinLookupContinuation(result, continuation));
        e.u.a.j(result, new EmptyLookupErrorLambda(continuation));
        return Unit.INSTANCE;
    }

    public VinPostCallback(Continuation<? super List<ParsedItem>> continuation) {
        super(3);
        this.continuation = continuation;
    }
}
