/*
 * Handles the end of an auction page load in a WebView. It first stores that URL's cookies in the
 * private "cookies" preferences. It then runs a script inside the page, and the page's visible
 * text decides which page callback gets called.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Poctra's page: once loaded, its cookies are saved under "cookies_poctra" for the photo downloads
 * and its HTML goes to js.poctra, or an empty page to js.clearCache, which reloads it.
 */
public final class PoctraWebViewClient extends WebViewClient {
    public final Context context;

    public PoctraWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        context.getSharedPreferences("cookies", Context.MODE_PRIVATE).edit().putString("cookies_poctra", CookieManager.getInstance().getCookie(url)).apply();
        // Whitespace-only text counts as empty, because innerText is trimmed before the test.
        view.loadUrl("javascript:(function() {\n  if (document.body && document.body.innerText.trim()) js.poctra(document.documentElement.innerHTML);\n  else js.clearCache('');\n})()");
        super.onPageFinished(view, url);
    }
}
