/*
 * Failure branch of the VIN decoding request. Whatever the FuelError, the waiting coroutine is
 * resumed with an empty list, so callers see no items rather than an exception.
 */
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

public final class VinFetchFailureCallback extends Lambda implements Function1 {public final Continuation<List<ParsedItem>> continuation;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FuelError) obj, "it");
        // A continuation may be resumed only once, so this must be the only resume for that
        // request.
        this.continuation.resumeWith(new ArrayList());
        return Unit.INSTANCE;
    }

    public VinFetchFailureCallback(Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;}
}
