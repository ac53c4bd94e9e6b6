/*
 * Error branch of a lookup: on a FuelError it resumes the waiting coroutine with an empty list, so
 * callers see a failed request as no items rather than as an exception.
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

public final class EmptyLookupErrorLambda extends Lambda implements Function1 {
    public final Continuation<List<ParsedItem>> continuation;

    public EmptyLookupErrorLambda(Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        FuelError it = (FuelError) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The error is only null-checked; its details are dropped here.
        this.continuation.resumeWith(new ArrayList());
        return Unit.INSTANCE;
    }
}
