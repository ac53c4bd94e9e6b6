/*
 * Failure branch of a Fuel request. Whatever the FuelError is, it resumes the suspended caller
 * with an empty list of parsed items rather than an error, so a network failure reads as no
 * results.
 */
package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class EmptyResultCallback extends Lambda<Unit> implements Function1<FuelError, Unit> {
    public EmptyResultCallback(Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }

    @Override
    public Unit invoke(FuelError fuelError) {
        Intrinsics.checkNotNullParameter(fuelError, "it");
        continuation.resumeWith(new ArrayList());
        return Unit.INSTANCE;
    }

    /**
     * WebDecodeFunction gives this same continuation to the success path, and only the branch that
     * matches the result runs.
     */
    public final Continuation<List<ParsedItem>> continuation;
}
