/*
 * On every finished page, checks the URL. If it contains url1Condition, js1 runs the first time
 * only. Any other URL saves cookies under "cookies_bid" and runs js2 each time.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalralix.vincheck.models.RemoteRegexBid;

import kotlin.text.StringsKt;

public final class BidWebClient extends WebViewClient {
    public final Context context;
    public final RemoteRegexBid config;
    /**
     * Set even when the view is null, so js1 is never tried again on a later matching page.
     */
    public boolean loaded;

    public BidWebClient(Context context, RemoteRegexBid config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url != null) {
            if (StringsKt.contains(url, this.config.getUrl1Condition(), false)) {
                if (!this.loaded && view != null) {
                    // trimIndent removes the shared leading indentation from the script lines
                    // before it is loaded.
                    view.loadUrl(StringsKt.trimIndent(this.config.getJs1()));
                }
                this.loaded = true;
            } else {
                // Uses the same "cookies" preferences file as the other sources, under its own
                // key.
                this.context.getSharedPreferences("cookies", Context.MODE_PRIVATE).edit().putString("cookies_bid", CookieManager.getInstance().getCookie(url)).apply();
                if (view != null) {
                    view.loadUrl(StringsKt.trimIndent(this.config.getJs2()));
                }
            }
        }
        super.onPageFinished(view, url);
    }
}
