/*
 * Completion callback for a Fuel string request that delivers the outcome to a coroutine
 * continuation awaiting a list of parsed items. On success the whole result goes to
 * VinLookupCallback. On failure, ParsedItemsErrorHandler resumes the continuation with an empty
 * list.
 */
package app.vin.listeners2;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

public final class ParseResultHandler extends Lambda implements Function3 {
    public final Continuation<List<ParsedItem>> continuation;

    public ParseResultHandler(Continuation<? super List<ParsedItem>> continuation) {
        super(3);
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object first, Object second, Object third) {
        Request request = (Request) first;
        Response response = (Response) second;
        Result result = (Result) third;
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Both calls run every time, but ResultKt.success and ResultKt.failure each run their
        // handler only when the result matches that case. As a result, exactly one of the two
        // handlers resumes the continuation.
        ResultKt.success(result, new VinLookupCallback(result, this.continuation));
        ResultKt.failure(result, new ParsedItemsErrorHandler(this.continuation));
        return Unit.INSTANCE;
    }
}
