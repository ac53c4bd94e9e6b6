/*
 * Success branch of a VIN lookup: it takes the HTML body from the stored Fuel result and parses it
 * into ParsedItem values with ResultActivity.parseHtml. It then resumes the waiting coroutine with
 * those items.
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

public final class VinLookupContinuation extends Lambda implements Function1 {
    public final Continuation<List<ParsedItem>> continuation;
    public final Result<String, FuelError> result;

    public VinLookupContinuation(Result<String, ? extends FuelError> fuelResult, Continuation<? super List<ParsedItem>> continuation) {
        super(1);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
        this.result = (Result<String, FuelError>) fuelResult;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        String it = (String) obj;
        // The string argument is only null-checked; the body is read from the stored result
        // instead.
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            // get() throws when the result holds an error. That exception, or any exception from
            // parsing, falls into the catch, which records it and resumes with an empty list, so
            // the coroutine is resumed on every path.
            String html = this.result.get();
            List items = ResultActivity.Companion.parseHtml(html);
            this.continuation.resumeWith(items);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            this.continuation.resumeWith(new ArrayList());
        }
        return Unit.INSTANCE;
    }
}
