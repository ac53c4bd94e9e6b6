/*
 * Delayed second step: loads the config's js2 script into the WebView unchanged.
 */
package app.auction.scrape;

import android.util.Log;
import android.webkit.WebView;

public final class BidFaxStep2Task implements Runnable {
    public final WebView webView;
    public final BidFaxWebClient owner;

    public BidFaxStep2Task(WebView webView, BidFaxWebClient owner) {
        this.webView = webView;
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebView view = this.webView;
        BidFaxWebClient bidFaxWebClient = this.owner;
        Log.d("bidFax", "loadUrl 2");
        // The WebView may be null in a client callback, in which case the task only logs.
        if (view != null) {
            view.loadUrl(bidFaxWebClient.config.getJs2());
        }
    }
}
