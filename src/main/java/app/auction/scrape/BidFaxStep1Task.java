/*
 * Delayed first step: runs the config's js1 script in the WebView, with the owner's vin put in
 * place of "vin".
 */
package app.auction.scrape;

import android.util.Log;
import android.webkit.WebView;

import kotlin.text.StringsKt;

public final class BidFaxStep1Task implements Runnable {
    public final BidFaxWebClient owner;
    public final WebView webView;

    public BidFaxStep1Task(BidFaxWebClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void run() {
        BidFaxWebClient bidFaxWebClient = this.owner;
        WebView view = this.webView;
        Log.d("bidFax", "loadUrl " + bidFaxWebClient.vin);
        if (view != null) {
            // This is a plain, case-sensitive substring replace, so every "vin" in js1 is
            // replaced, including one that sits inside a longer word.
            view.loadUrl(StringsKt.replace(bidFaxWebClient.config.getJs1(), "vin", bidFaxWebClient.vin, false));
        }
    }
}
