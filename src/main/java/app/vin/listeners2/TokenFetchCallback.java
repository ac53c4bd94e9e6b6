/*
 * Success branch of the Fuel request for the decoder page. It pulls the form token out of the
 * fetched page and, 100 ms later on the main thread, passes it with the VIN and the continuation
 * to SubmitVinTask. If the token was flagged missing, is not on the page, or any step throws, it
 * logs vd_pl_wv_start with the VIN instead. It then launches VinDecoderPlSslErrorCoroutine in
 * GlobalScope with the web view and the same continuation. This callback never resumes the
 * continuation itself; one of the two paths receives it.
 */
package app.vin.listeners2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.github.kittinunf.fuel.core.FuelError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.github.kittinunf.result.Result;

public final class TokenFetchCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public TokenFetchCallback(boolean tokenMissing, Result<String, ? extends FuelError> fuelResult, String vin, Context context, String baseUrl, Continuation<? super List<ParsedItem>> continuation, WebView webView) {
        super(1);
        this.tokenMissing = tokenMissing;
        this.fuelResult = (Result<String, FuelError>) fuelResult;
        this.vin = vin;
        this.context = context;
        this.baseUrl = baseUrl;
        this.continuation = (Continuation<List<ParsedItem>>) continuation;
        this.webView = webView;
    }

    @Override
    public Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            if (tokenMissing) throw new Exception("token is null exception");
            // The lazy group stops at the first closing quote, so value="abc" gives the token abc,
            // and an empty value gives an empty token.
            Pattern pattern = Pattern.compile("name=\"token\" value=\"(.*?)\"");
            // The page is read from fuelResult, not from it. get() on a failed result throws,
            // which also ends in the fallback.
            Matcher matcher = pattern.matcher(this.fuelResult.get());
            // no token on the page: handled by the web view fallback below
            if (!matcher.find(0)) {
                throw new NullPointerException();
            }
            final String token = matcher.group(1);
            new Handler(Looper.getMainLooper()).postDelayed(new SubmitVinTask(this.baseUrl, token, this.vin, this.continuation), 100L);
        } catch (final Exception exception) {
            final Bundle bundle = new Bundle();
            bundle.putString("vin", this.vin);
            FirebaseAnalytics.getInstance(this.context).logEvent("vd_pl_wv_start", bundle);
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VinDecoderPlSslErrorCoroutine(this.vin, this.context, this.webView, bundle, this.continuation));
        }
        return Unit.INSTANCE;
    }

    public final boolean tokenMissing;
    public final Result<String, FuelError> fuelResult;
    public final String vin;
    public final Context context;
    public final String baseUrl;
    public final Continuation<List<ParsedItem>> continuation;
    public final WebView webView;
}
