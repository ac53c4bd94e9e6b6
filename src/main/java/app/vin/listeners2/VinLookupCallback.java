/*
 * Success branch of a VIN lookup. It reads the response body from the stored Fuel result, parses
 * it with ResultActivity.Companion.parseItems and resumes the waiting coroutine with those items.
 * The string passed to invoke is only null-checked; the body is read again from the result.
 */
package app.vin.listeners2;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.activities.ResultActivity;
import com.dalralix.vincheck.models.ParsedItem;

import java.util.ArrayList;
import java.util.List;
import com.github.kittinunf.result.Result;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VinLookupCallback extends Lambda implements Function1 {public final Result<String, FuelError> result; public final Continuation<List<ParsedItem>> continuation;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        try {
            String json = result.get();
            List<ParsedItem> items = ResultActivity.Companion.parseItems(json);
            this.continuation.resumeWith(items);
        } catch (final Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            this.continuation.resumeWith(new ArrayList());
        }
        return Unit.INSTANCE;
    }

    public VinLookupCallback(Result<String, ? extends FuelError> fuelResult, Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.result = (Result<String, FuelError>) fuelResult;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }
}
