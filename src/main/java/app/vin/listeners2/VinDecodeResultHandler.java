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

/**
 * Handles the decode response. Only the third argument, the result, is used.
 */
public final class VinDecodeResultHandler extends Lambda<Unit> implements Function3<Request, Response, Result<String, FuelError>, Unit> {public final boolean enabled; public final WebView webView; public final String vin; public final Context context; public final Continuation<List<ParsedItem>> continuation;

    @Override public Unit invoke(Request response_obj, Response response_data, Result<String, FuelError> result) {
        Result result2 = (Result) result;
        Intrinsics.checkNotNullParameter(response_obj, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response_data, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result2, "result");
        // Both callbacks share one continuation. VinFetchFailureCallback resumes it with an empty
        // list, while TokenExtractionCallback gets the webview flag and a fixed base URL.
        ResultKt.success(result2, new TokenExtractionCallback(this.enabled, result2, this.webView, this.vin, this.context, this.continuation, "https://en.vindecoder.pl/"));
        ResultKt.failure(result2, new VinFetchFailureCallback(this.continuation));
        return Unit.INSTANCE;
    }

    public VinDecodeResultHandler(boolean webviewEnabled, WebView web, String vin2, Context context2, Continuation<? super List<ParsedItem>> continuation,
                                  String _base_url) {
        super(3);
        this.enabled = webviewEnabled;
        this.webView = web;
        this.vin = vin2;
        this.context = context2;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
    }
}
