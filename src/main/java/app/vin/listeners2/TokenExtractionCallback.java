/*
 * Callback run after a form page has been fetched: it pulls the hidden token value out of the
 * response body and, 100 ms later on the main thread, posts the VIN with that token through
 * VinPostTask. Any failure leads to a fallback, whether it is test mode, a failed response or a
 * missing token. With a WebView, vd_pl_wv_start is logged and a VinDecoderPlCoroutine is launched;
 * without one, the continuation is resumed with an empty list. The string argument is not used.
 */
package app.vin.listeners2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.result.Result;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TokenExtractionCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final boolean isTest;
    public final Result<String, FuelError> response;
    public final WebView webView;
    public final String vin;
    public final Context context;
    public final Continuation<? super List<ParsedItem>> continuation;
    public final String path;

    @Override
    public Unit invoke(String it) {
        try {
            // Test mode forces the WebView fallback by throwing straight into the catch below.
            if (isTest) {
                throw new Exception("is test webView");
            }
            // The lazy group stops at the first closing quote, so name="token" value="ab12" yields
            // ab12.
            Pattern tokenRegex = Pattern.compile("name=\"token\" value=\"(.*?)\"");

            // response.get() throws when the fetch failed, which also leads to the fallback.
            Matcher matcher = tokenRegex.matcher(response.get());
            if (!matcher.find(0)) {
                // A page without the token is treated like any other failure.
                throw new NullPointerException();
            }

            String token = matcher.group(1);

            // Posting through a main-looper handler starts the POST from the main thread after a
            // 100 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new VinPostTask(
                            path,
                            token,
                            vin,
                            continuation
                    ), 100L
            );
        } catch (Exception e) {
            if (webView != null) {
                Bundle bundle = new Bundle();
                bundle.putString("vin", vin);
                FirebaseAnalytics.getInstance(context).logEvent("vd_pl_wv_start", bundle);
                // The bundle carrying the VIN is both logged and passed to the coroutine.
                BuildersKt.launch(
                        GlobalScope.INSTANCE,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new VinDecoderPlCoroutine(
                                vin,
                                context,
                                webView,
                                bundle,
                                continuation
                        )
                );
            } else {
                // Without a WebView there is no fallback, so the caller gets an empty result
                // instead of waiting forever.
                continuation.resumeWith(new ArrayList<>());
            }
        }
        return Unit.INSTANCE;
    }

    public TokenExtractionCallback(boolean isTest,
                                   Result<String, FuelError> response,
                                   WebView webView,
                                   String vin,
                                   Context context,
                                   Continuation<? super List<ParsedItem>> continuation,
                                   String path) {
        super(1);
        this.isTest = isTest;
        this.response = response;
        this.webView = webView;
        this.vin = vin;
        this.context = context;
        this.continuation = continuation;
        this.path = path;
    }
}
