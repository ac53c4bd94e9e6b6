/*
 * Callback for a string response that splits the outcome: a successful result goes to
 * FetchParsedItemsHandler with the VIN and continuation, and a failed one goes to
 * ParsedItemsErrorCallback with the continuation alone.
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

public final class ResponseHandler extends Lambda implements Function3 {
    public final String vin;
    public final Continuation<List<ParsedItem>> continuation;

    @Override
    public Object invoke(Object first, Object second, Object third) {
        Request request = (Request) first;
        Response response = (Response) second;
        Result result = (Result) third;
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // ResultKt.success and ResultKt.failure each run their handler only for the matching kind
        // of result, so calling both covers either outcome without a branch here.
        ResultKt.success(result, new FetchParsedItemsHandler(this.vin, this.continuation));
        ResultKt.failure(result, new ParsedItemsErrorCallback(this.continuation));
        return Unit.INSTANCE;
    }

    public ResponseHandler(String vin, Continuation<? super List<ParsedItem>> continuation) {
        // 3 is the arity reported by Lambda, matching the three arguments invoke takes.
        super(3);
        this.vin = vin;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }
}
