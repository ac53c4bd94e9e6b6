/*
 * Error callback that completes a waiting coroutine with an empty list of parsed items when a Fuel
 * request fails, so the caller receives no items rather than an exception.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.github.kittinunf.fuel.core.FuelError;

public final class ParsedItemsErrorCallback extends Lambda implements Function1 {
    public final Continuation<List<ParsedItem>> continuation;

    public ParsedItemsErrorCallback(Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FuelError) obj, "it");
        // After its null check the FuelError is dropped. Resuming with a new ArrayList makes a
        // failed request look like a lookup with no matches.
        this.continuation.resumeWith(new ArrayList());
        return Unit.INSTANCE;
    }
}
