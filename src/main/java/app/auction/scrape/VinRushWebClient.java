/*
 * After each page finishes, injects the remote-config "vinrush_js" script with "$vin" replaced by
 * the vin and the margin trimmed at "|". Separately, every request whose URL contains the
 * remote-config "vinrush_url" is passed to dataCallback. Requests are never changed; the
 * superclass response is returned.
 */
package app.auction.scrape;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VinRushWebClient extends WebViewClient {
    public final String vin;
    public final Function1<String, Unit> dataCallback;

    public VinRushWebClient(String vin, Function1<? super String, Unit> dataCallback) {
        this.vin = vin;
        this.dataCallback = (Function1<String, Unit>) dataCallback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            String script = FirebaseRemoteConfig.getInstance().getString("vinrush_js");
            // trimMargin strips leading whitespace and the "|" prefix from each line, after the
            // vin has been put in.
            view.loadUrl(StringsKt.trimMargin(StringsKt.replace(script, "$vin", this.vin, false), "|"));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request throws here instead of being passed through.
        Objects.requireNonNull(request);
        String uri = request.getUrl().toString();
        String vinRushUrl = FirebaseRemoteConfig.getInstance().getString("vinrush_url");
        if (StringsKt.contains(uri, vinRushUrl, false)) {
            // WebView calls shouldInterceptRequest off the UI thread, so dataCallback runs on that
            // background thread.
            this.dataCallback.invoke(request.getUrl().toString());
        }
        return super.shouldInterceptRequest(view, request);
    }
}
