/*
 * Sets up a WebView for the BidFax scrape and starts it. It enables JavaScript, installs a
 * BidFaxWebClient that drives the page steps, and registers a JsBridge under the name "js". Only
 * the bridge's second argument is set, to a BidFaxCallback. Finally it loads the config URL. Page
 * data then goes from the bridge to the callback, which fills the Auction and resumes the
 * continuation.
 */
package app.auction.scrape;

import android.content.Context;
import android.webkit.WebView;

import com.dalralix.vincheck.models.Auction;
import com.dalralix.vincheck.models.RemoteRegexBidFax;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

public final class BidFaxLoader implements Runnable {
    public final WebView webView;
    public final Context context;
    public final String vin;
    public final RemoteRegexBidFax config;
    public final Ref.BooleanRef resumedFlag;
    public final Auction auction;
    public final Continuation<Auction> continuation;

    public BidFaxLoader(WebView webView, Context context, String vin, RemoteRegexBidFax config, Ref.BooleanRef resumedFlag, Auction auction, Continuation<? super Auction> continuation) {
        this.webView = webView;
        this.context = context;
        this.vin = vin;
        this.config = config;
        this.resumedFlag = resumedFlag;
        this.auction = auction;
        this.continuation = (Continuation<Auction>) continuation;
    }

    @Override
    public final void run() {
        WebView view = this.webView;
        Context ctx = this.context;
        String vinValue = this.vin;
        RemoteRegexBidFax rc = this.config;
        // JavaScript has to be on before loading, or neither the step scripts nor the bridge calls
        // would run.
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new BidFaxWebClient(ctx, vinValue, rc));
        JsBridge bridge = new JsBridge(null, new BidFaxCallback(this.resumedFlag, rc, this.auction, this.continuation), null, null, null, null, 61);
        // The bridge is added before loadUrl so that pages loaded from the first navigation on can
        // reach it as "js".
        view.addJavascriptInterface(bridge, "js");
        view.loadUrl(rc.getUrl());
    }
}
