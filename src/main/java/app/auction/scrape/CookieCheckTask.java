/*
 * Delayed task from AuhioWebClient that chooses a script from the committed URL. An exact match on
 * the config url runs jsSearch with "@vin" replaced by the vin. A URL containing url2 runs jsRun.
 * Any other URL saves its cookies under "cookies_auhio" and runs jsReturnData. A null URL does
 * nothing.
 */
package app.auction.scrape;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.content.Context;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class CookieCheckTask implements Runnable {
    public final String url;
    public final AuhioWebClient owner;
    public final WebView webView;

    public CookieCheckTask(String url, AuhioWebClient owner, WebView webView) {
        this.url = url;
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void run() {
        String url = this.url;
        AuhioWebClient auhioWebClient = this.owner;
        WebView webView = this.webView;
        if (url != null) {
            // The exact match is checked before the contains test, so the config URL always gets
            // the search script, even if it also contains url2.
            if (Objects.equals(url, auhioWebClient.config.getUrl())) {
                if (webView != null) {
                    // Every "@vin" in jsSearch is replaced case-sensitively.
                    webView.loadUrl(StringsKt.replace(auhioWebClient.config.getJsSearch(), "@vin", auhioWebClient.vin, false));
                }
            } else if (StringsKt.contains(url, auhioWebClient.config.getUrl2(), false)) {
                if (webView != null) {
                    webView.loadUrl(auhioWebClient.config.getJsRun());
                }
            } else {
                // The cookie is saved even when the WebView is null; only the script load is
                // skipped.
                auhioWebClient.context.getSharedPreferences("cookies", Context.MODE_PRIVATE).edit().putString("cookies_auhio", CookieManager.getInstance().getCookie(url)).apply();
                if (webView != null) {
                    webView.loadUrl(auhioWebClient.config.getJsReturnData());
                }
            }
        }
    }
}
