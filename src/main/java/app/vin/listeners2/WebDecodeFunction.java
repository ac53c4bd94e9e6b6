/*
 * Response handler for the Fuel request that fetches the decoder page. A success goes to
 * TokenFetchCallback with a fixed site root as the base URL. A failure goes to
 * EmptyResultCallback, which resumes the caller with an empty list. Both callbacks share one
 * continuation, and only the branch that matches the result runs.
 */
package app.vin.listeners2;

import android.content.Context;
import android.webkit.WebView;

import com.github.kittinunf.fuel.core.FuelError;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;
import com.github.kittinunf.result.ResultKt;

public final class WebDecodeFunction extends Lambda<Unit> implements Function3<Request, Response, Result<String, ? extends FuelError>, Unit> {
    public WebDecodeFunction(boolean tokenMissing, String vin, Context context, String baseUrl, Continuation<? super List<ParsedItem>> continuation, WebView webView) {
        super(3);
        this.tokenMissing = tokenMissing;
        this.vin = vin;
        this.context = context;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
        this.webView = webView;
    }

    @Override
    public Unit invoke(Request request, Response response, Result<String, ? extends FuelError> fuelResult) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(fuelResult, "result");
        // Request and response are only null-checked. Everything after this works from the result,
        // and TokenFetchCallback receives its body string on success.
        ResultKt.success(fuelResult, new TokenFetchCallback(tokenMissing, fuelResult, vin, this.context, "https://en.vindecoder.pl/", continuation, webView));
        ResultKt.failure(fuelResult, new EmptyResultCallback(continuation));
        return Unit.INSTANCE;
    }

    public final boolean tokenMissing;
    public final String vin;
    public final Context context;
    public final Continuation<List<ParsedItem>> continuation;
    public final WebView webView;
}
