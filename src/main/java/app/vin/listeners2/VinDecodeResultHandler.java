/*
 * Fuel response handler for a VIN decoding request whose parsed items are delivered through a
 * coroutine continuation. On a successful kittinunf Result, ResultKt.success runs
 * TokenExtractionCallback with the stored flag, web view, VIN, context, continuation and the
 * decoder site's base address. On a failed one, ResultKt.failure runs VinFetchFailureCallback,
 * which resumes the continuation with an empty list. Only one of the two fires for a given result.
 */
package app.vin.listeners2;

import android.content.Context;
import android.webkit.WebView;

import com.dalralix.vincheck.models.ParsedItem;

import java.util.List;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VinDecodeResultHandler extends Lambda<Unit> implements Function3<Request, Response, Result<String, FuelError>, Unit> {public final boolean enabled; public final WebView webView; public final String vin; public final Context context; public final Continuation<List<ParsedItem>> continuation;

    @Override public Unit invoke(Request request, Response response, Result<String, FuelError> result) {
        Result result2 = (Result) result;
        // The request and response are not used beyond these null checks; only the result decides
        // what happens.
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result2, "result");
        ResultKt.success(result2, new TokenExtractionCallback(this.enabled, result2, this.webView, this.vin, this.context, this.continuation, "https://en.vindecoder.pl/"));
        ResultKt.failure(result2, new VinFetchFailureCallback(this.continuation));
        return Unit.INSTANCE;
    }

    public VinDecodeResultHandler(boolean enabled, WebView webView, String vin, Context context, Continuation<? super List<ParsedItem>> continuation,
                                  String baseUrl) {
        super(3);
        this.enabled = enabled;
        this.webView = webView;
        this.vin = vin;
        this.context = context;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }
}
