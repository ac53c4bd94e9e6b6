/*
 * Delayed task that BidFaxWebClient schedules for pages other than its two step URLs. It saves
 * CookieManager's cookie string for that URL under "cookies_bidFax" in the "cookies" preferences,
 * then loads the config's js3 script into the WebView.
 */
package app.auction.scrape;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.content.Context;

public final class BidFaxCookieTask implements Runnable {
    public final BidFaxWebClient owner;
    public final String url;
    public final WebView webView;

    public BidFaxCookieTask(BidFaxWebClient owner, String url, WebView webView) {
        this.owner = owner;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void run() {
        BidFaxWebClient bidFaxWebClient = this.owner;
        String url = this.url;
        WebView webView = this.webView;
        // apply() writes asynchronously, so the cookie is not on disk at the moment this line
        // returns.
        bidFaxWebClient.context.getSharedPreferences("cookies", Context.MODE_PRIVATE).edit().putString("cookies_bidFax", CookieManager.getInstance().getCookie(url)).apply();
        Log.d("bidFax", "loadUrl 2 return data");
        // The WebView comes from the client callback and may be null; in that case only the cookie
        // is saved.
        if (webView != null) {
            webView.loadUrl(bidFaxWebClient.config.getJs3());
        }
    }
}
